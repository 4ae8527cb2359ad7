/*
 * Gives typed access to the item_replay layout's course variable and four text views. The binding
 * is created by inflating item_replay or by attaching to a root that was already inflated. The
 * concrete subclass supplies the views to the constructor and implements setCourse, whose stored
 * value getCourse returns. Every static factory reaches DataBindingUtil with R.layout.item_replay;
 * the shorter ones only add the default DataBindingComponent, a null parent or attachToRoot false.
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
import com.evveno.coschoolmobile.R;

/**
 * Holds the CourseVo variable and the four text views of item_replay that have ids.
 */
public abstract class ItemReplayBinding extends android.databinding.ViewDataBinding {
  /**
   * Null until setCourse runs; with null, the subclass binds a null name and a null image url.
   */
  @Bindable
  protected CourseVo mCourse;

  /**
   * The only one of the four text views that the subclass fills from the course; the other three
   * have no bound expression.
   */
  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final TextView learningCountTv;

  @NonNull
  public final TextView ongoingTv;

  @NonNull
  public final TextView tvCombination;

  /**
   * The argument order is name, count, ongoing, combination. All four are TextViews, so a subclass
   * passing its slots in another order would fail no cast.
   */
  protected ItemReplayBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView courseNameTv, TextView learningCountTv,
      TextView ongoingTv, TextView tvCombination) {
    // localFieldCount tells the base class how many observable objects the subclass may register;
    // the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.courseNameTv = courseNameTv;
    this.learningCountTv = learningCountTv;
    this.ongoingTv = ongoingTv;
    this.tvCombination = tvCombination;
  }

  /**
   * The implementation stores the course and schedules a rebind.
   */
  public abstract void setCourse(@Nullable CourseVo course);

  @Nullable
  public CourseVo getCourse() {
    // Returns the last value given to setCourse, or null if none was given.
    return mCourse;
  }

  @NonNull
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemReplayBinding>inflate(inflater, R.layout.item_replay, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent, the layout's root params have no container to resolve against.
    return DataBindingUtil.<ItemReplayBinding>inflate(inflater, R.layout.item_replay, null, false, bindingComponent);
  }

  @NonNull
  public static ItemReplayBinding bind(@NonNull View view) {
    // Uses the default component, so adapters installed with DataBindingUtil.setDefaultComponent
    // apply.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_replay layout for the cast to hold.
    return (ItemReplayBinding)bind(bindingComponent, view, R.layout.item_replay);
  }
}
