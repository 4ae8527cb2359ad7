/*
 * Provides typed entry points to the activity_test layout. Four inflate overloads and two bind
 * overloads all end in DataBindingUtil and fill in the default component when none is passed. The
 * binding that comes back carries the layout's WebView as a public field. The constructor only
 * hands the view and the local field count to ViewDataBinding.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evveno.coschoolmobile.R;

/**
 * Binding for activity_test, the web page that shows tests, exams and homework sheets. Only the
 * WebView is exposed; the back button calls onBackClick from the layout.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {

    // views
    @NonNull
    public final WebView webview;

    /**
     * The subclass passes the WebView it found in its slot table.
     */
    protected ActivityTestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webview
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webview = webview;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns a plain ViewDataBinding that is cast here; a binding of another
        // class for this layout id would throw ClassCastException.
        return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null root means no parent layout parameters are applied to the inflated root.
        return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        // bind wraps an already inflated view rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_test layout.
        return (ActivityTestBinding)bind(bindingComponent, view, R.layout.activity_test);
    }
}
