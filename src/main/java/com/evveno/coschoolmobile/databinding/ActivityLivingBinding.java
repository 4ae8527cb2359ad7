/*
 * Holds a typed reference to each view of the live session layout, plus one bindable flag,
 * handUpEnabled, whose setter a subclass supplies. The static inflate overloads build
 * R.layout.activity_living through DataBindingUtil. The bind overloads wrap a root view of that
 * layout that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views the subclass has
 * already resolved, and the fields are final, so the views stay the same for the life of the
 * binding.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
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

import com.evveno.coschoolbase.widget.CustomLinearLayout;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.cnd.CDNVideoView;
import com.evveno.coschoolmobile.ui.cnd.DialogicVideoView;
import com.evveno.coschoolmobile.widget.DragLayout;

public abstract class ActivityLivingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDiscuss;

  @NonNull
  public final ImageButton btnHandUp;

  @NonNull
  public final LinearLayout desktopShareVideo;

  @NonNull
  public final DialogicVideoView dialogicVideo;

  @NonNull
  public final DragLayout dragLayout;

  /**
   * In the concrete binding this is the layout root, taken from slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fgSetting;

  @NonNull
  public final FrameLayout flDiscuss;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final CustomLinearLayout llWhitePadWarmUp;

  @NonNull
  public final CDNVideoView playerVideo;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A Chronometer rather than a plain TextView, so it can show elapsed time by itself once
   * started.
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

  @Bindable
  protected boolean mHandUpEnabled;

  /**
   * Receives the views in a fixed parameter order. The subclass must pass each view in its
   * matching position, because several parameters share a type and a swap would still compile.
   */
  protected ActivityLivingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDiscuss, ImageButton btnHandUp,
      LinearLayout desktopShareVideo, DialogicVideoView dialogicVideo, DragLayout dragLayout,
      DrawerLayout drawerLayout, FrameLayout fgSetting, FrameLayout flDiscuss, ImageView ivBack,
      ImageView ivComment, ImageView ivComplaint, ImageView ivSetting, LinearLayout llWaiting,
      CustomLinearLayout llWhitePadWarmUp, CDNVideoView playerVideo, RelativeLayout rlLayout,
      RelativeLayout rlTitle, Chronometer tvLivingTime, TextView tvPerCount, TextView tvStartTime,
      TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiscuss = btnDiscuss;
    this.btnHandUp = btnHandUp;
    this.desktopShareVideo = desktopShareVideo;
    this.dialogicVideo = dialogicVideo;
    this.dragLayout = dragLayout;
    this.drawerLayout = drawerLayout;
    this.fgSetting = fgSetting;
    this.flDiscuss = flDiscuss;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivComplaint = ivComplaint;
    this.ivSetting = ivSetting;
    this.llWaiting = llWaiting;
    this.llWhitePadWarmUp = llWhitePadWarmUp;
    this.playerVideo = playerVideo;
    this.rlLayout = rlLayout;
    this.rlTitle = rlTitle;
    this.tvLivingTime = tvLivingTime;
    this.tvPerCount = tvPerCount;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, so the button
   * background follows the value.
   */
  public abstract void setHandUpEnabled(boolean handUpEnabled);

  /**
   * Returns the stored value, which the views may not reflect until the pending rebind runs.
   */
  public boolean getHandUpEnabled() {
    return mHandUpEnabled;
  }

  @NonNull
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast from ViewDataBinding holds because the layout id is fixed to activity_living.
    return (ActivityLivingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_living, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false: the caller must attach getRoot() itself.
    return (ActivityLivingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_living, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of activity_living, not a child inside it.
    return (ActivityLivingBinding)bind(bindingComponent, view, R.layout.activity_living);
  }
}
