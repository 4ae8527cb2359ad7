/*
 * Declares the typed binding for the result-count title layout. The static inflate and bind
 * factories all pass R.layout.item_result_count_title to DataBindingUtil, which builds the
 * concrete subclass and returns it under this type. Callers then push an int through setCount. The
 * stored value and its getter live here, while the subclass decides how a new count reaches the
 * view.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * Binding for item_result_count_title. It has no view fields; the count variable fills the title
 * text.
 */
public abstract class ItemResultCountTitleBinding extends ViewDataBinding {
  /**
   * Holds the value last given to setCount and starts at 0, so a binding whose count is never set
   * shows a count of zero once its first pass runs.
   */
  @Bindable
  protected int mCount;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected ItemResultCountTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public int getCount() {
    return mCount;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the view changes on
   * the next binding pass rather than at once.
   */
  public abstract void setCount(int Count);

  @NonNull
  public static ItemResultCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResultCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params, and the caller adds getRoot() to
    // a parent itself.
    return DataBindingUtil.<ItemResultCountTitleBinding>inflate(inflater, R.layout.item_result_count_title, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemResultCountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResultCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the layout_ attributes on the layout's root view are not resolved against
    // any container.
    return DataBindingUtil.<ItemResultCountTitleBinding>inflate(inflater, R.layout.item_result_count_title, null, false, bindingComponent);
  }

  @NonNull
  public static ItemResultCountTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResultCountTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_result_count_title layout.
    return (ItemResultCountTitleBinding)bind(bindingComponent, view, R.layout.item_result_count_title);
  }
}
