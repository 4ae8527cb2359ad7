/*
 * Declares the views and the InstituteCommentVo variable of the item_comment_list layout, together
 * with the factories that produce a binding for it. inflate creates the views from
 * R.layout.item_comment_list through DataBindingUtil, either under a parent or standalone, and
 * bind wraps an already inflated view. Variants without a DataBindingComponent fall back to
 * DataBindingUtil's default component. A subclass such as ItemCommentListBindingImpl assigns the
 * view fields and implements setData, which stores the comment in mData.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolmobile.R;

public abstract class ItemCommentListBinding extends android.databinding.ViewDataBinding {
  /**
   * Null until setData runs; getData returns the stored reference directly.
   */
  @Bindable
  protected InstituteCommentVo mData;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RatingBar rbScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFromComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeComment;

  /**
   * Views arrive in the order the subclass pulls them from its bindings array; each is stored once
   * in a final field.
   */
  protected ItemCommentListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivHeader, RatingBar rbScore, TextView tvContent, TextView tvFromComment,
      TextView tvName, TextView tvTimeComment) {
    super(bindingComponent, root, localFieldCount);
    this.ivHeader = ivHeader;
    this.rbScore = rbScore;
    this.tvContent = tvContent;
    this.tvFromComment = tvFromComment;
    this.tvName = tvName;
    this.tvTimeComment = tvTimeComment;
  }

  public abstract void setData(@Nullable InstituteCommentVo data);

  @Nullable
  public InstituteCommentVo getData() {
    return mData;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the new root is added to root; otherwise root only supplies layout
    // parameters.
    return DataBindingUtil.<ItemCommentListBinding>inflate(inflater, R.layout.item_comment_list, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the caller adds getRoot() to its layout.
    return DataBindingUtil.<ItemCommentListBinding>inflate(inflater, R.layout.item_comment_list, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on view having been inflated from item_comment_list.
    return (ItemCommentListBinding)bind(bindingComponent, view, R.layout.item_comment_list);
  }
}
