/*
 * Declares the binding type for the teacher layout. It has public fields for the list and the
 * refresh container, bindable loading and noData values with getters, and abstract setters that
 * the concrete subclass implements. The static inflate and bind overloads all go through
 * DataBindingUtil and supply the default component when none is given. Callers get the concrete
 * binding back typed as this class without naming the subclass.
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

import com.evveno.coschoolmobile.R;

/**
 * Binding for activity_teacher: the teacher list, its swipe-refresh container, and the loading and
 * no-data flags the concrete subclass applies to them.
 */
public abstract class ActivityTeacherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  /**
   * Both flags are false until a setter runs.
   */
  @Bindable
  protected boolean mLoading;

  @Bindable
  protected boolean mNoData;

  /**
   * localFieldCount is the number of observable fields the subclass tracks; the two views come
   * from its slot lookup.
   */
  protected ActivityTeacherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvList, SwipeRefreshLayout srlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
    this.srlLayout = srlLayout;
  }

  /**
   * Returns the last value stored by setLoading, even before the views have been updated.
   */
  public boolean getLoading() {
    return mLoading;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setLoading(boolean Loading);

  public boolean getNoData() {
    return mNoData;
  }

  public abstract void setNoData(boolean NoData);

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; pass one explicitly to supply other binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the view comes back
    // unattached.
    return DataBindingUtil.<ActivityTeacherBinding>inflate(inflater, R.layout.activity_teacher, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityTeacherBinding>inflate(inflater, R.layout.activity_teacher, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View view) {
    // bind wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_teacher layout.
    return (ActivityTeacherBinding)bind(bindingComponent, view, R.layout.activity_teacher);
  }
}
