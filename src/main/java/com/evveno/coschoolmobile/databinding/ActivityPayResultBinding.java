/*
 * Declares typed references to the views of the activity_pay_result layout, namely a guideline, a
 * result image, a title bar and four text views. It also offers static factories that inflate or
 * bind that layout through DataBindingUtil. A concrete subclass supplies the views through the
 * protected constructor, and callers read them as public final fields.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvSelectCourse;

  @NonNull
  public final TextView tvViewCourse;

  @NonNull
  public final TextView tvViewOrderList;

  /**
   * Parameters follow the field order, and a subclass must pass the views in these exact
   * positions; the four TextViews could be swapped without a compile error.
   */
  protected ActivityPayResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView ivResult, TitleView titleView,
      TextView tvPayStatus, TextView tvSelectCourse, TextView tvViewCourse,
      TextView tvViewOrderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivResult = ivResult;
    this.titleView = titleView;
    this.tvPayStatus = tvPayStatus;
    this.tvSelectCourse = tvSelectCourse;
    this.tvViewCourse = tvViewCourse;
    this.tvViewOrderList = tvViewOrderList;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null until one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. The cast holds because the layout
    // id selects this binding type.
    return (ActivityPayResultBinding)DataBindingUtil.<ActivityPayResultBinding>inflate(inflater, R.layout.activity_pay_result, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (ActivityPayResultBinding)DataBindingUtil.<ActivityPayResultBinding>inflate(inflater, R.layout.activity_pay_result, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree of activity_pay_result rather than inflating a new one.
    return (ActivityPayResultBinding)bind(bindingComponent, view, R.layout.activity_pay_result);
  }
}
