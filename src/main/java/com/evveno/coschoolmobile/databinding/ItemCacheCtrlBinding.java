/*
 * Declares the binding for the item_cache_ctrl layout, which has two text views, addOptTv and
 * cleanAllTv, and one bindable CacheCtrl variable. getCacheCtrl returns whatever mCacheCtrl holds,
 * which is null until a subclass assigns it. Each inflate and bind overload goes through
 * DataBindingUtil with the same layout id and the default component when none is given.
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
import android.widget.TextView;

import com.evveno.coschoolbase.domain.cache.entity.CacheCtrl;
import com.evveno.coschoolmobile.R;

public abstract class ItemCacheCtrlBinding extends ViewDataBinding {
  @Bindable
  protected CacheCtrl mCacheCtrl;
  @NonNull
  public final TextView addOptTv;

  @NonNull
  public final TextView cleanAllTv;
  protected ItemCacheCtrlBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addOptTv, TextView cleanAllTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOptTv = addOptTv;
    this.cleanAllTv = cleanAllTv;
  }
  /**
   * Accepts null, and getCacheCtrl then returns whatever value the implementation stored.
   */
  public abstract void setCacheCtrl(@Nullable CacheCtrl cacheCtrl);
  @Nullable
  public CacheCtrl getCacheCtrl() {
    return mCacheCtrl;
  }
  @NonNull
  public static ItemCacheCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCacheCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemCacheCtrlBinding>inflate(inflater, R.layout.item_cache_ctrl, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the root view itself.
   */
  @Nullable
  public static ItemCacheCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCacheCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemCacheCtrlBinding>inflate(inflater, R.layout.item_cache_ctrl, null, false, bindingComponent);
  }
  @NonNull
  public static ItemCacheCtrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast holds only if the view was inflated from item_cache_ctrl.
   */
  @NonNull
  public static ItemCacheCtrlBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemCacheCtrlBinding)bind(bindingComponent, view, R.layout.item_cache_ctrl);
  }
}
