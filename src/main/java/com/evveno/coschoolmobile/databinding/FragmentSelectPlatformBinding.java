/*
 * Exposes five views of the fragment_select_platform layout: a picker container with its wheel
 * view, and three text views. It also offers static factories that inflate the layout or bind an
 * existing view. Factories without a component argument use DataBindingUtil's default and forward
 * to the full overloads, where DataBindingUtil creates the concrete subclass and the protected
 * constructor stores each view once.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * DataBinding for fragment_select_platform.xml
 */
public abstract class FragmentSelectPlatformBinding extends android.databinding.ViewDataBinding {
  @NonNull
    public final android.widget.TextView cancelTv;
  @NonNull
    public final android.widget.TextView confirmTv;
  @NonNull
    public final android.widget.TextView loadingTv;
  @NonNull
    public final android.widget.LinearLayout platformsPickerLl;
  @NonNull
    public final com.evveno.coschoolbase.widget.wheelview.WheelView platformsWv;

  /**
   * The three text view parameters share a type and are matched by position only, so the subclass
   * must pass them in this order; a mistake would compile and wire the wrong view.
   */
  protected FragmentSelectPlatformBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount
        , android.widget.TextView cancelTv
        , android.widget.TextView confirmTv
        , android.widget.TextView loadingTv
        , android.widget.LinearLayout platformsPickerLl
        , com.evveno.coschoolbase.widget.wheelview.WheelView platformsWv
    ) {
    super(bindingComponent, root, localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.loadingTv = loadingTv;
    this.platformsPickerLl = platformsPickerLl;
    this.platformsWv = platformsWv;
  }


  @NonNull
  public static FragmentSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // root is used for layout parameters whether or not attachToRoot is true.
    return android.databinding.DataBindingUtil.<FragmentSelectPlatformBinding>inflate(inflater, R.layout.fragment_select_platform, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static FragmentSelectPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so callers add the root themselves.
    return android.databinding.DataBindingUtil.<FragmentSelectPlatformBinding>inflate(inflater, R.layout.fragment_select_platform, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentSelectPlatformBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectPlatformBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id selects the binding class the base creates; the cast assumes view was inflated
    // from that layout.
    return (FragmentSelectPlatformBinding)bind(bindingComponent, view, R.layout.fragment_select_platform);
  }
}
