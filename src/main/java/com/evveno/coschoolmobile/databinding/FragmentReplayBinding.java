/*
 * Declares view handles for a list screen: a SwipeRefreshLayout container, a RecyclerView and an
 * empty-state TextView. It also holds bindable isEmpty and loading flags and the static factories
 * that inflate or bind R.layout.fragment_replay. The getters return the stored flags. The setters
 * are abstract, so a concrete subclass decides how each flag reaches the views.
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
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class FragmentReplayBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyIv;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Changed through setIsEmpty; reading it with getIsEmpty does not touch any view.
   */
  @Bindable
  protected boolean mIsEmpty;

  @Bindable
  protected boolean mLoading;

  protected FragmentReplayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView emptyIv, RecyclerView itemsRv,
      SwipeRefreshLayout refreshLayout) {
    // The three views are final and assigned only here, so the subclass must resolve them before
    // calling this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.itemsRv = itemsRv;
    this.refreshLayout = refreshLayout;
  }

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setLoading(boolean Loading);

  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setIsEmpty(boolean IsEmpty);

  @NonNull
  public static FragmentReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component and lets the four-argument overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentReplayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_replay, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return (FragmentReplayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_replay, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentReplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReplayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree of this layout rather than inflating a new one.
    return (FragmentReplayBinding)bind(bindingComponent, view, R.layout.fragment_replay);
  }
}
