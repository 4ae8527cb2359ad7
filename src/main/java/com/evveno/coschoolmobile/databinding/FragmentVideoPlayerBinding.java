/*
 * Gives typed access to the three views of the fragment_video_player layout: the player, its media
 * controller and the videoLayout FrameLayout. The binding is created either by inflating that
 * layout or by attaching to a root that was already inflated. The static inflate and bind
 * overloads all reach DataBindingUtil with R.layout.fragment_video_player, which picks the
 * concrete subclass for this layout, so the casts back to this type hold. The shorter overloads
 * only fill in the default DataBindingComponent, a null parent or attachToRoot false. Callers work
 * the player and controller through the public fields.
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

import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolbase.cdn.controller.CNCMediaController;
import com.evveno.coschoolmobile.R;

/**
 * Binding for fragment_video_player: the replay player view, its media controller and the root
 * FrameLayout that holds them. It declares no variables.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CNCMediaController mediaController;
    /**
     * Final and set once in the constructor from the view the subclass found.
     */
    @NonNull
    public final FrameLayout videoLayout;
    @NonNull
    public final CNCVideoViewEx videoView;

    /**
     * Each view argument is stored as given in a final field, so the references stay fixed for the
     * binding's lifetime.
     */
    protected FragmentVideoPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CNCMediaController mediaController
        , FrameLayout videoLayout
        , CNCVideoViewEx videoView
        ) {
        // localFieldCount tells the base class how many observable objects the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.mediaController = mediaController;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the view
        // itself.
        return (FragmentVideoPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_video_player, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the layout's root params have no container to resolve against.
        return (FragmentVideoPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_video_player, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View view) {
        // Uses the default component, so adapters installed with
        // DataBindingUtil.setDefaultComponent still apply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated fragment_video_player layout.
        return (FragmentVideoPlayerBinding)bind(bindingComponent, view, R.layout.fragment_video_player);
    }
}
