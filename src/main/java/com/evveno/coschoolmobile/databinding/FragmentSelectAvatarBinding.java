/*
 * Exposes the three text views of the fragment_select_avatar layout, plus static helpers that
 * inflate the layout or bind an existing view. Overloads without a component use DataBindingUtil's
 * default one and forward to the full versions, which let DataBindingUtil create the concrete
 * subclass.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * DataBinding for fragment_select_avatar.xml
 */
public abstract class FragmentSelectAvatarBinding extends android.databinding.ViewDataBinding {
  @NonNull
    public final android.widget.TextView cancelTv;
  @NonNull
    public final android.widget.TextView selectFromPhotosTv;
  @NonNull
    public final android.widget.TextView takeAPhotoTv;

  /**
   * The three text views share a type and are passed by position, so their order here and in the
   * subclass call must agree; a swap compiles but wires the wrong view.
   */
  protected FragmentSelectAvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount
        , android.widget.TextView cancelTv
        , android.widget.TextView selectFromPhotosTv
        , android.widget.TextView takeAPhotoTv
    ) {
    super(bindingComponent, root, localFieldCount);
    this.cancelTv = cancelTv;
    this.selectFromPhotosTv = selectFromPhotosTv;
    this.takeAPhotoTv = takeAPhotoTv;
  }


  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // root supplies layout parameters even when attachToRoot is false.
    return android.databinding.DataBindingUtil.<FragmentSelectAvatarBinding>inflate(inflater, R.layout.fragment_select_avatar, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root carries no parent-derived layout parameters.
    return android.databinding.DataBindingUtil.<FragmentSelectAvatarBinding>inflate(inflater, R.layout.fragment_select_avatar, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id lets the base class pick the binding class for view before the cast.
    return (FragmentSelectAvatarBinding)bind(bindingComponent, view, R.layout.fragment_select_avatar);
  }
}
