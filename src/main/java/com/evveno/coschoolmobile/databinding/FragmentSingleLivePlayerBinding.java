/*
 * Exposes the player view of the fragment_single_live_player layout and offers static factories
 * that either inflate that layout or attach to a root that was already inflated. Every factory
 * ends in DataBindingUtil with R.layout.fragment_single_live_player, and DataBindingUtil returns
 * the concrete subclass for that layout, so the casts back to this type hold. The shorter
 * overloads only fill in the default DataBindingComponent, a null parent or attachToRoot false.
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

import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolmobile.R;

/**
 * Binding for fragment_single_live_player: the single-stream live player. It has no variables;
 * SinglePlayerFragment drives the player view directly.
 */
public abstract class FragmentSingleLivePlayerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CNCVideoViewEx cvveMediaplayerVideoView;

    /**
     * The subclass passes the player view it found in the inflated tree, so the final field is set
     * once, before any binding pass runs.
     */
    protected FragmentSingleLivePlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CNCVideoViewEx cvveMediaplayerVideoView
        ) {
        // localFieldCount sizes the base class's table of observed objects; the subclass passes 0
        // because it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.cvveMediaplayerVideoView = cvveMediaplayerVideoView;
    }

    @NonNull
    public static FragmentSingleLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSingleLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSingleLivePlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_single_live_player, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentSingleLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSingleLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the layout's root params have no container to resolve against until
        // the view is attached.
        return (FragmentSingleLivePlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_single_live_player, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSingleLivePlayerBinding bind(@NonNull View view) {
        // Uses the default component, so adapters installed with
        // DataBindingUtil.setDefaultComponent still apply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSingleLivePlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated fragment_single_live_player layout.
        return (FragmentSingleLivePlayerBinding)bind(bindingComponent, view, R.layout.fragment_single_live_player);
    }
}
