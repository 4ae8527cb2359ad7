/*
 * Declares the live list screen's binding. It has four final views set once in the constructor,
 * three boolean flags with getters here and setters left to a subclass, and inflate and bind
 * factories for the fragment_live layout. A caller inflates the layout, keeps the binding and
 * changes the screen through the three setters. The subclass turns each setter call into a
 * scheduled rebind.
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
import android.widget.Button;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * Typed views for R.layout.fragment_live: the course list, its swipe-refresh container, the
 * empty-state text and the button under it. The concrete subclass applies the three flags.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final TextView emptyIv;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * All flags are false until a setter runs.
   */
  @Bindable
  protected boolean mShowBtn;

  /**
   * The subclass reads this flag to decide between the list and the empty text.
   */
  @Bindable
  protected boolean mIsEmpty;

  /**
   * The subclass hands this loading state to the refresh layout.
   */
  @Bindable
  protected boolean mLoading;

  /**
   * The views arrive already cast from the inflated layout and are marked non-null.
   */
  protected FragmentLiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button emptyBtn, TextView emptyIv, RecyclerView itemsRv,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyBtn = emptyBtn;
    this.emptyIv = emptyIv;
    this.itemsRv = itemsRv;
    this.refreshLayout = refreshLayout;
  }

  public boolean getShowBtn() {
    return mShowBtn;
  }

  /**
   * The capitalised parameter names do not change behaviour. The subclass stores the value and
   * marks its own dirty bit.
   */
  public abstract void setShowBtn(boolean ShowBtn);

  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setIsEmpty(boolean IsEmpty);

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setLoading(boolean Loading);

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Form that uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to DataBindingUtil with the fragment_live layout id. The result is typed as this
    // abstract class.
    return DataBindingUtil.<FragmentLiveBinding>inflate(inflater, R.layout.fragment_live, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, and the view is not attached.
    return DataBindingUtil.<FragmentLiveBinding>inflate(inflater, R.layout.fragment_live, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View view) {
    // Form of bind that uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view is the root of fragment_live.
    return (FragmentLiveBinding)bind(bindingComponent, view, R.layout.fragment_live);
  }
}
