/*
 * Holds the typed views of the course comment layout and its two bound values, and offers inflate
 * and bind factories that all route to DataBindingUtil with this layout id. The views are final
 * and set once by the constructor. The values live in protected fields that the subclass's setters
 * write; the getters here only read them back. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolmobile.R;

/**
 * Views of fragment_course_comment: the score header, the add button, the comment list and its
 * loading text. noComment shows the no-comment text; data is only stored.
 */
public abstract class FragmentCourseCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddComment;

  @NonNull
  public final RecyclerView rcvCommentDetail;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTextComment;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected InstituteCommentVo mData;

  @Bindable
  protected boolean mNoComment;

  /**
   * Called by the concrete binding with views already found in the inflated layout. The local
   * field count tells the base class how many observed fields to track.
   */
  protected FragmentCourseCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddComment, RecyclerView rcvCommentDetail,
      TextView tvLoading, TextView tvTextComment, TextView tvTotalScore, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddComment = ivAddComment;
    this.rcvCommentDetail = rcvCommentDetail;
    this.tvLoading = tvLoading;
    this.tvTextComment = tvTextComment;
    this.tvTotalScore = tvTotalScore;
    this.viewDivider = viewDivider;
  }

  /**
   * Left to the subclass, which must store the value in mData for getData to return it. Null is
   * allowed.
   */
  public abstract void setData(@Nullable InstituteCommentVo data);

  @Nullable
  public InstituteCommentVo getData() {
    return mData;
  }

  public abstract void setNoComment(boolean noComment);

  /**
   * Returns false until mNoComment is set, because a boolean field starts false.
   */
  public boolean getNoComment() {
    return mNoComment;
  }

  @NonNull
  public static FragmentCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the layout is added to root. If root is null, nothing is attached.
    return DataBindingUtil.<FragmentCourseCommentBinding>inflate(inflater, R.layout.fragment_course_comment, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root layout parameters from the XML are not applied.
    return DataBindingUtil.<FragmentCourseCommentBinding>inflate(inflater, R.layout.fragment_course_comment, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCourseCommentBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_course_comment layout.
    return (FragmentCourseCommentBinding)bind(bindingComponent, view, R.layout.fragment_course_comment);
  }
}
