/*
 * Declares the views and the CourseVo variable of the item_course_grid layout: an
 * AspectRatioImageView for the album and four text views. The inflate overloads build the layout
 * through DataBindingUtil, with or without a parent, and bind attaches to an existing view.
 * Variants without a DataBindingComponent use the default component. Subclasses assign the view
 * fields in the constructor and implement setCourse, the way a course reaches mCourse.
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
import android.widget.TextView;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolbase.widget.AspectRatioImageView;
import com.evveno.coschoolmobile.R;

public abstract class ItemCourseGridBinding extends android.databinding.ViewDataBinding {
  /**
   * Null until a subclass's setCourse stores a course; getCourse returns it unchanged.
   */
  @Bindable
  protected CourseVo mCourse;

  @NonNull
  public final AspectRatioImageView courseAlbumIv;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView ongoingTv;

  @NonNull
  public final TextView tvCombination;

  /**
   * localFieldCount comes from the subclass and sizes the base class's observable slots; the five
   * views are stored once in final fields.
   */
  protected ItemCourseGridBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AspectRatioImageView courseAlbumIv, TextView courseNameTv,
      TextView dateTv, TextView ongoingTv, TextView tvCombination) {
    super(bindingComponent, root, localFieldCount);
    this.courseAlbumIv = courseAlbumIv;
    this.courseNameTv = courseNameTv;
    this.dateTv = dateTv;
    this.ongoingTv = ongoingTv;
    this.tvCombination = tvCombination;
  }

  public abstract void setCourse(@Nullable CourseVo course);

  @Nullable
  public CourseVo getCourse() {
    return mCourse;
  }

  @NonNull
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return DataBindingUtil.<ItemCourseGridBinding>inflate(inflater, R.layout.item_course_grid, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Standalone inflation: the caller must attach getRoot() itself.
    return DataBindingUtil.<ItemCourseGridBinding>inflate(inflater, R.layout.item_course_grid, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCourseGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseGridBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on view having been inflated from item_course_grid.
    return (ItemCourseGridBinding)bind(bindingComponent, view, R.layout.item_course_grid);
  }
}
