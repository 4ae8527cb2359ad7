/*
 * Holds final references to the seven views of the fragment_select_area layout and offers static
 * factories that inflate that layout or attach to an already inflated view. Every factory without
 * a component argument forwards to its counterpart with DataBindingUtil's default component, and
 * each ends in DataBindingUtil, which builds the concrete binding subclass. The protected
 * constructor sets the fields once, when the subclass calls it with views found in the inflated
 * tree.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * DataBinding for fragment_select_area.xml
 */
public abstract class FragmentSelectAreaBinding extends android.databinding.ViewDataBinding {
  @NonNull
    public final android.widget.LinearLayout areaPickerLl;
  @NonNull
    public final android.widget.TextView areasLoadingTv;
  @NonNull
    public final android.widget.TextView cancelTv;
  @NonNull
    public final android.widget.TextView confirmTv;
  @NonNull
    public final com.evveno.coschoolbase.widget.wheelview.WheelView dayWv;
  @NonNull
    public final com.evveno.coschoolbase.widget.wheelview.WheelView monthWv;
  @NonNull
    public final com.evveno.coschoolbase.widget.wheelview.WheelView yearWv;

  /**
   * localFieldCount goes to the base class as the number of observable fields tracked; the
   * subclass passes zero. Views are passed by position and the three wheel views share a type, so
   * a swapped argument would still compile but would wire the wrong field.
   */
  protected FragmentSelectAreaBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount
        , android.widget.LinearLayout areaPickerLl
        , android.widget.TextView areasLoadingTv
        , android.widget.TextView cancelTv
        , android.widget.TextView confirmTv
        , com.evveno.coschoolbase.widget.wheelview.WheelView dayWv
        , com.evveno.coschoolbase.widget.wheelview.WheelView monthWv
        , com.evveno.coschoolbase.widget.wheelview.WheelView yearWv
    ) {
    super(bindingComponent, root, localFieldCount);
    this.areaPickerLl = areaPickerLl;
    this.areasLoadingTv = areasLoadingTv;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.dayWv = dayWv;
    this.monthWv = monthWv;
    this.yearWv = yearWv;
  }


  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Even when attachToRoot is false, root is still passed so that layout parameters can be
    // generated from it.
    return android.databinding.DataBindingUtil.<FragmentSelectAreaBinding>inflate(inflater, R.layout.fragment_select_area, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes no parent and no attach, so the root view has no parent-derived layout parameters
    // until it is added somewhere.
    return android.databinding.DataBindingUtil.<FragmentSelectAreaBinding>inflate(inflater, R.layout.fragment_select_area, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentSelectAreaBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentSelectAreaBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding class to create for view before the cast.
    return (FragmentSelectAreaBinding)bind(bindingComponent, view, R.layout.fragment_select_area);
  }
}
