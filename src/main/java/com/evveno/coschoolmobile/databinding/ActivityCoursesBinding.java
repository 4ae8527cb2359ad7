/*
 * Declares the courses screen's binding type. It exposes final references to the layout's views
 * and holds five bindable state values behind plain getters. Their setters are abstract, so a
 * subclass records each change and schedules a rebind. Every static inflate and bind factory ends
 * in DataBindingUtil with R.layout.activity_courses and uses DataBindingUtil.getDefaultComponent()
 * when no component is passed, so callers get this type back without naming the subclass.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

/**
 * Each view field is assigned once in the constructor and never reassigned, so references taken
 * from a binding stay valid for as long as the binding lives.
 */
public abstract class ActivityCoursesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classLevelRv;

  @NonNull
  public final View cover;

  @NonNull
  public final View dv1;

  @NonNull
  public final TextView emptyIv;

  @NonNull
  public final RecyclerView gradeRv;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RadioButton sortByDefaultRb;

  @NonNull
  public final RadioButton sortByHeatRb;

  @NonNull
  public final RadioButton sortByRateRb;

  @NonNull
  public final RadioButton sortByTime;

  @NonNull
  public final RadioGroup sortFilterRg;

  @NonNull
  public final FrameLayout sortFl;

  @NonNull
  public final CheckedTextView sortTv;

  @NonNull
  public final RadioButton stateAllRb;

  @NonNull
  public final RadioGroup stateFilterRg;

  @NonNull
  public final RadioButton stateFinishedRb;

  @NonNull
  public final FrameLayout stateFl;

  @NonNull
  public final RadioButton stateNotStartedRb;

  @NonNull
  public final RadioButton stateOngoingRb;

  @NonNull
  public final CheckedTextView stateTv;

  @NonNull
  public final RecyclerView subjectRv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final LinearLayout typeFilterLl;

  @NonNull
  public final FrameLayout typeFl;

  @NonNull
  public final CheckedTextView typeTv;

  @Bindable
  protected boolean mNeedFilter;

  /**
   * Selects which filter panel is open. The implementation in this document treats 1, 2 and 3 as
   * its three panels, and any other value, such as 0, leaves all of them hidden.
   */
  @Bindable
  protected int mShowFilter;

  @Bindable
  protected boolean mIsEmpty;

  @Bindable
  protected boolean mLoading;

  /**
   * In the implementation this only matters together with mNeedFilter: the state panel frame is
   * shown only when both are true.
   */
  @Bindable
  protected boolean mShowState;

  /**
   * Receives the already resolved views in a fixed parameter order from the subclass. Many
   * parameters share a type, such as the five RecyclerView-typed or seven RadioButton-typed ones,
   * so two swapped arguments would still compile and bind the wrong view. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivityCoursesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView classLevelRv, View cover, View dv1, TextView emptyIv,
      RecyclerView gradeRv, RecyclerView itemsRv, SwipeRefreshLayout refreshLayout,
      RadioButton sortByDefaultRb, RadioButton sortByHeatRb, RadioButton sortByRateRb,
      RadioButton sortByTime, RadioGroup sortFilterRg, FrameLayout sortFl, CheckedTextView sortTv,
      RadioButton stateAllRb, RadioGroup stateFilterRg, RadioButton stateFinishedRb,
      FrameLayout stateFl, RadioButton stateNotStartedRb, RadioButton stateOngoingRb,
      CheckedTextView stateTv, RecyclerView subjectRv, TitleView titleView, LinearLayout typeFilterLl,
      FrameLayout typeFl, CheckedTextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classLevelRv = classLevelRv;
    this.cover = cover;
    this.dv1 = dv1;
    this.emptyIv = emptyIv;
    this.gradeRv = gradeRv;
    this.itemsRv = itemsRv;
    this.refreshLayout = refreshLayout;
    this.sortByDefaultRb = sortByDefaultRb;
    this.sortByHeatRb = sortByHeatRb;
    this.sortByRateRb = sortByRateRb;
    this.sortByTime = sortByTime;
    this.sortFilterRg = sortFilterRg;
    this.sortFl = sortFl;
    this.sortTv = sortTv;
    this.stateAllRb = stateAllRb;
    this.stateFilterRg = stateFilterRg;
    this.stateFinishedRb = stateFinishedRb;
    this.stateFl = stateFl;
    this.stateNotStartedRb = stateNotStartedRb;
    this.stateOngoingRb = stateOngoingRb;
    this.stateTv = stateTv;
    this.subjectRv = subjectRv;
    this.titleView = titleView;
    this.typeFilterLl = typeFilterLl;
    this.typeFl = typeFl;
    this.typeTv = typeTv;
  }

  /**
   * The setters are abstract so the subclass both stores the value and marks it dirty. Writing the
   * protected fields directly would skip the property-change notice and the rebind.
   */
  public abstract void setNeedFilter(boolean needFilter);

  /**
   * Returns the last value stored by the setter, not what the views currently show, because views
   * change only when bindings next execute.
   */
  public boolean getNeedFilter() {
    return mNeedFilter;
  }

  public abstract void setShowFilter(int showFilter);

  public int getShowFilter() {
    return mShowFilter;
  }

  public abstract void setIsEmpty(boolean isEmpty);

  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setShowState(boolean showState);

  public boolean getShowState() {
    return mShowState;
  }

  /**
   * Inflates activity_courses under root with the default component; attachToRoot is passed on
   * unchanged to DataBindingUtil.
   */
  @NonNull
  public static ActivityCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityCoursesBinding>inflate(inflater, R.layout.activity_courses, root, attachToRoot, bindingComponent);
  }

  /**
   * Delegates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @Nullable
  public static ActivityCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityCoursesBinding>inflate(inflater, R.layout.activity_courses, null, false, bindingComponent);
  }

  /**
   * Binds to a view that already holds the inflated activity_courses layout, using the default
   * component.
   */
  @NonNull
  public static ActivityCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoursesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id passed to bind decides which binding object comes back, and the cast expects
    // it to be one made for activity_courses.
    return (ActivityCoursesBinding)bind(bindingComponent, view, R.layout.activity_courses);
  }
}
