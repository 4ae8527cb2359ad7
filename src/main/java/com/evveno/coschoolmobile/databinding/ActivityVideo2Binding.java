/*
 * Gives typed access to the activity_video2 layout. Its inflate overloads and bind overloads all
 * finish in DataBindingUtil and pass the default component when none is given. The returned
 * binding holds the FrameLayout container as a public field set once in the constructor.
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
import android.widget.FrameLayout;

import com.evveno.coschoolmobile.R;

/**
 * Binding for activity_video2. It exposes the container that Video2Activity fills with
 * VideoPlayerFragment, and declares no variables.
 */
public abstract class ActivityVideo2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout flVideoPlayer;

    /**
     * The subclass passes the container it looked up by id in slot 1.
     */
    protected ActivityVideo2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout flVideoPlayer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flVideoPlayer = flVideoPlayer;
    }

    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic call yields a ViewDataBinding that is cast here; a binding of another class
        // for this layout id would throw ClassCastException.
        return (ActivityVideo2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video2, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null root means the inflated root gets no parent layout parameters.
        return (ActivityVideo2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video2, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityVideo2Binding bind(@NonNull View view) {
        // bind wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideo2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_video2 layout.
        return (ActivityVideo2Binding)bind(bindingComponent, view, R.layout.activity_video2);
    }
}
