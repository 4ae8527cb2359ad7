/*
 * Holds a typed reference to each view of the single-player live layout. Unlike the other live
 * layout it declares no bindable variable, so this binding only gives access to views. The static
 * inflate overloads build R.layout.activity_living_single through DataBindingUtil. The bind
 * overloads wrap a root view of that layout that already exists. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The constructor just stores the views it is given,
 * and the final fields keep them fixed for the binding's life.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class ActivityLivingSingleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDiscuss;

  @NonNull
  public final ConstraintLayout clWarmUp;

  @NonNull
  public final FrameLayout flLandscapeDiscuss;

  @NonNull
  public final FrameLayout flSinglePlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivIsMasterOnline;

  @NonNull
  public final ImageView ivWarmUp;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A Chronometer, so it can count elapsed time by itself once started.
   */
  @NonNull
  public final Chronometer tvLivingTime;

  @NonNull
  public final TextView tvPerCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The subclass must pass views in this exact order. Many parameters share a type (four
   * ImageViews, three TextViews), so a swap would compile and bind the wrong view.
   */
  protected ActivityLivingSingleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDiscuss, ConstraintLayout clWarmUp,
      FrameLayout flLandscapeDiscuss, FrameLayout flSinglePlayer, ImageView ivBack,
      ImageView ivComment, ImageView ivComplaint, ImageView ivIsMasterOnline, ImageView ivWarmUp,
      LinearLayout llWaiting, RelativeLayout rlLayout, RelativeLayout rlTitle,
      Chronometer tvLivingTime, TextView tvPerCount, TextView tvStartTime, TextView tvTitle,
      View viewDivider) {
    // _localFieldCount goes unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiscuss = btnDiscuss;
    this.clWarmUp = clWarmUp;
    this.flLandscapeDiscuss = flLandscapeDiscuss;
    this.flSinglePlayer = flSinglePlayer;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivComplaint = ivComplaint;
    this.ivIsMasterOnline = ivIsMasterOnline;
    this.ivWarmUp = ivWarmUp;
    this.llWaiting = llWaiting;
    this.rlLayout = rlLayout;
    this.rlTitle = rlTitle;
    this.tvLivingTime = tvLivingTime;
    this.tvPerCount = tvPerCount;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ActivityLivingSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast from ViewDataBinding holds because the layout id is fixed to
    // activity_living_single.
    return (ActivityLivingSingleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_living_single, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityLivingSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach getRoot() to a hierarchy itself.
    return (ActivityLivingSingleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_living_single, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLivingSingleBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingSingleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_living_single; ViewDataBinding.bind looks up the binding
    // by that layout id.
    return (ActivityLivingSingleBinding)bind(bindingComponent, view, R.layout.activity_living_single);
  }
}
