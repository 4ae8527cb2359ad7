/*
 * Exposes twelve views of the fragment_setting_live layout: four dividers, a back image, three
 * switch widgets from the shared widget package, two text views and two plain views. It adds
 * static factories that inflate the layout or bind an inflated view. Overloads lacking a component
 * use DataBindingUtil's default and forward to the full ones, which have DataBindingUtil create
 * the concrete subclass. The fields are public and final and are assigned once in the constructor,
 * so callers reach the views directly through them.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * DataBinding for fragment_setting_live.xml
 */
public abstract class FragmentSettingLiveBinding extends android.databinding.ViewDataBinding {
  /**
   * The divider and plain View fields have no more specific type, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
    public final android.view.View divider1;
  @NonNull
    public final android.view.View divider2;
  @NonNull
    public final android.view.View divider3;
  @NonNull
    public final android.view.View divider4;
  @NonNull
    public final android.widget.ImageView ivBack;
  @NonNull
    public final com.evveno.coschoolbase.widget.CustomSwitchCompat switchCamera;
  @NonNull
    public final com.evveno.coschoolbase.widget.CustomSwitchCompat switchMicroPhone;
  @NonNull
    public final com.evveno.coschoolbase.widget.CustomSwitchCompat switchOritention;
  @NonNull
    public final android.widget.TextView tvExit;
  @NonNull
    public final android.widget.TextView tvSound;
  @NonNull
    public final android.view.View viewBottom;
  @NonNull
    public final android.view.View viewTitle;

  /**
   * Many parameters share a type (six Views, three switches, two text views) and are bound by
   * position, so the subclass must pass them in exactly this order; a swap still compiles but
   * gives a field the wrong view.
   */
  protected FragmentSettingLiveBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount
        , android.view.View divider1
        , android.view.View divider2
        , android.view.View divider3
        , android.view.View divider4
        , android.widget.ImageView ivBack
        , com.evveno.coschoolbase.widget.CustomSwitchCompat switchCamera
        , com.evveno.coschoolbase.widget.CustomSwitchCompat switchMicroPhone
        , com.evveno.coschoolbase.widget.CustomSwitchCompat switchOritention
        , android.widget.TextView tvExit
        , android.widget.TextView tvSound
        , android.view.View viewBottom
        , android.view.View viewTitle
    ) {
    super(bindingComponent, root, localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.ivBack = ivBack;
    this.switchCamera = switchCamera;
    this.switchMicroPhone = switchMicroPhone;
    this.switchOritention = switchOritention;
    this.tvExit = tvExit;
    this.tvSound = tvSound;
    this.viewBottom = viewBottom;
    this.viewTitle = viewTitle;
  }


  @NonNull
  public static FragmentSettingLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSettingLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // root provides layout parameters even if attachToRoot is false.
    return android.databinding.DataBindingUtil.<FragmentSettingLiveBinding>inflate(inflater, R.layout.fragment_setting_live, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static FragmentSettingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSettingLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // No parent is given, so the root has no parent-derived layout parameters until it is added
    // somewhere.
    return android.databinding.DataBindingUtil.<FragmentSettingLiveBinding>inflate(inflater, R.layout.fragment_setting_live, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentSettingLiveBinding bind(@NonNull View view) {
    // Shortcut for bind that uses the default component.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSettingLiveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding class to create for view; the cast assumes
    // the result is this layout's binding.
    return (FragmentSettingLiveBinding)bind(bindingComponent, view, R.layout.fragment_setting_live);
  }
}
