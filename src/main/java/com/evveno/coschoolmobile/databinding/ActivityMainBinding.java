/*
 * Declares the typed holder for the activity_main layout. It exposes the container frame and the
 * top row, and keeps three bindable values: a checked position, a position listener and a show
 * flag. The static inflate overloads build the layout through DataBindingUtil, and the bind
 * overloads wrap a view that is already inflated. Setters are abstract, so the subclass stores
 * each value and schedules the view refresh, while the getters only read the protected fields.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.PosSelectedListener;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerFl;

    @NonNull
    public final LinearLayout lrTop;

    /**
     * Selected option index; the subclass compares it with 0, 1, 2 and 3 to choose which option is
     * shown checked, so any other value leaves all four unchecked.
     */
    @Bindable
    protected int mCheckedPos;

    /**
     * Receives the position chosen on each click; while null, clicks are ignored.
     */
    @Bindable
    protected PosSelectedListener mHandler;

    @Bindable
    protected boolean mShowMyOrg;

    /**
     * The caller supplies views already located in the layout, so both fields are set once here
     * and never change.
     */
    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout containerFl
        , LinearLayout lrTop
        ) {
        super(bindingComponent, root, localFieldCount);
        this.containerFl = containerFl;
        this.lrTop = lrTop;
    }

    /**
     * Implementations store the value and request a rebind, so views change on the next binding
     * pass rather than inside this call.
     */
    public abstract void setCheckedPos(int CheckedPos);

    public int getCheckedPos() {
        return mCheckedPos;
    }

    public abstract void setHandler(@Nullable PosSelectedListener Handler);

    @Nullable
    public PosSelectedListener getHandler() {
        return mHandler;
    }

    public abstract void setShowMyOrg(boolean ShowMyOrg);

    public boolean getShowMyOrg() {
        return mShowMyOrg;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent(), which makes
        // this form equal to the four-argument one given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a hierarchy or set as content.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_main layout, because the result is cast to this
        // type.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
