/*
 * Declares the discussion screen's binding type. It only exposes final references to its layout's
 * views and has no bindable variables. The constructor takes the resolved views from the subclass
 * in a fixed order. The static inflate and bind factories go through DataBindingUtil with
 * R.layout.activity_discuss and use DataBindingUtil.getDefaultComponent() when no component is
 * given.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.ScrollOrTouchedRcv;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.keyboard.EmojiView;

/**
 * Views are assigned once and never reassigned, so callers can hold these references for the
 * binding's lifetime.
 */
public abstract class ActivityDiscussBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTeaOnly;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final EditText etContent1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivSend1;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llPublishRight;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ScrollOrTouchedRcv rcvContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEmoji;

  @NonNull
  public final RelativeLayout rlSend1;

  @NonNull
  public final RelativeLayout rlTeaOnly;

  @NonNull
  public final TextView tvDisCount;

  @NonNull
  public final TextView tvOnlyTeacher;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the subclass call. Several parameters share a type, with four
   * LinearLayouts, four RelativeLayouts, three TextViews and three ImageViews, so a swapped
   * argument still compiles and binds the wrong view.
   */
  protected ActivityDiscussBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTeaOnly, EmojiView emojiView, EditText etContent1,
      ImageView ivBack, ImageView ivEmoji, ImageView ivSend1, LinearLayout llLeft,
      LinearLayout llPublish, LinearLayout llPublishRight, LinearLayout llRight,
      ScrollOrTouchedRcv rcvContent, RelativeLayout rlContent, RelativeLayout rlEmoji,
      RelativeLayout rlSend1, RelativeLayout rlTeaOnly, TextView tvDisCount,
      TextView tvOnlyTeacher, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTeaOnly = cbTeaOnly;
    this.emojiView = emojiView;
    this.etContent1 = etContent1;
    this.ivBack = ivBack;
    this.ivEmoji = ivEmoji;
    this.ivSend1 = ivSend1;
    this.llLeft = llLeft;
    this.llPublish = llPublish;
    this.llPublishRight = llPublishRight;
    this.llRight = llRight;
    this.rcvContent = rcvContent;
    this.rlContent = rlContent;
    this.rlEmoji = rlEmoji;
    this.rlSend1 = rlSend1;
    this.rlTeaOnly = rlTeaOnly;
    this.tvDisCount = tvDisCount;
    this.tvOnlyTeacher = tvOnlyTeacher;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given parent. With attachToRoot true, the layout's root view is added to
   * root.
   */
  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityDiscussBinding>inflate(inflater, R.layout.activity_discuss, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityDiscussBinding>inflate(inflater, R.layout.activity_discuss, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDiscussBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to bind decides which binding object comes back, and the cast expects it
   * to be one made for activity_discuss.
   */
  @NonNull
  public static ActivityDiscussBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityDiscussBinding)bind(bindingComponent, view, R.layout.activity_discuss);
  }
}
