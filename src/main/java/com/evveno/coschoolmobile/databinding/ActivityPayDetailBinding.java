/*
 * Declares typed references to the views of the activity_pay_detail layout, from a count-down
 * background and course details to two radio buttons and the pay texts. It also offers static
 * factories that inflate or bind that layout through DataBindingUtil. A concrete subclass finds
 * the views and passes them to the protected constructor, and callers then read them as public
 * final fields.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityPayDetailBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so a binding keeps referring to the views
   * of the one layout instance it was made for.
   */
  @NonNull
  public final View bgCountDown;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCourseProfile;

  @NonNull
  public final ImageView ivPayMayiIcon;

  @NonNull
  public final ImageView ivPayWechatIcon;

  @NonNull
  public final RadioButton rbPayAli;

  @NonNull
  public final RadioButton rbPayWechat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timeChronometer;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvCategoryPay;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvPayNum1;

  @NonNull
  public final TextView tvPayOriginalNum;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvWechatInstallTip;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final View view;

  /**
   * Parameters follow the alphabetical order of the fields, and a subclass must pass each view in
   * exactly this position; a swap of two views of the same type, such as tvTip and tvTip2, would
   * still compile.
   */
  protected ActivityPayDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bgCountDown, ConstraintLayout clPay, View divider,
      ImageView ivCourseProfile, ImageView ivPayMayiIcon, ImageView ivPayWechatIcon,
      RadioButton rbPayAli, RadioButton rbPayWechat, TextView textView,
      TextView timeChronometer, TitleView titleView, TextView tvAccount, TextView tvAccountTitle,
      TextView tvCategoryPay, TextView tvCourseName, TextView tvPay, TextView tvPayNum,
      TextView tvPayNum1, TextView tvPayOriginalNum, TextView tvSubject, TextView tvTime,
      TextView tvTip, TextView tvTip2, TextView tvWechatInstallTip, TextView tvWechatTitle,
      View view
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCountDown = bgCountDown;
    this.clPay = clPay;
    this.divider = divider;
    this.ivCourseProfile = ivCourseProfile;
    this.ivPayMayiIcon = ivPayMayiIcon;
    this.ivPayWechatIcon = ivPayWechatIcon;
    this.rbPayAli = rbPayAli;
    this.rbPayWechat = rbPayWechat;
    this.textView = textView;
    this.timeChronometer = timeChronometer;
    this.titleView = titleView;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvCategoryPay = tvCategoryPay;
    this.tvCourseName = tvCourseName;
    this.tvPay = tvPay;
    this.tvPayNum = tvPayNum;
    this.tvPayNum1 = tvPayNum1;
    this.tvPayOriginalNum = tvPayOriginalNum;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvWechatInstallTip = tvWechatInstallTip;
    this.tvWechatTitle = tvWechatTitle;
    this.view = view;
  }

  @NonNull
  public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null until one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root. The cast holds because the layout
    // id selects this binding type.
    return (ActivityPayDetailBinding)DataBindingUtil.<ActivityPayDetailBinding>inflate(inflater, R.layout.activity_pay_detail, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving placement of the root view to the
    // caller.
    return (ActivityPayDetailBinding)DataBindingUtil.<ActivityPayDetailBinding>inflate(inflater, R.layout.activity_pay_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from activity_pay_detail instead of inflating a new one.
    return (ActivityPayDetailBinding)bind(bindingComponent, view, R.layout.activity_pay_detail);
  }
}
