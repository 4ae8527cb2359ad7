/*
 * Declares the views and the CacheItem variable of the item_caching layout, plus the static ways
 * to obtain a binding for it. The inflate overloads create the views from R.layout.item_caching
 * through DataBindingUtil, optionally into a parent; bind wraps a view that already holds that
 * layout. Overloads without a DataBindingComponent use DataBindingUtil's default component.
 * Subclasses such as ItemCachingBindingImpl fill the view fields in the constructor and implement
 * setCacheItem, which is how a CacheItem reaches mCacheItem.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolmobile.R;

public abstract class ItemCachingBinding extends android.databinding.ViewDataBinding {
  /**
   * Set only through setCacheItem in subclasses; getCacheItem returns it as is, and it is null
   * until one is set.
   */
  @Bindable
  protected CacheItem mCacheItem;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView fileTypeIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageButton opIb;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView stateTv;

  /**
   * localFieldCount tells the base class how many observable slots the subclass will register; the
   * view fields are final and assigned once here.
   */
  protected ItemCachingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button deleteBtn, ImageView fileTypeIv, Guideline guideline, TextView nameTv,
      ImageButton opIb, TextView sizeTv, TextView stateTv) {
    super(bindingComponent, root, localFieldCount);
    this.deleteBtn = deleteBtn;
    this.fileTypeIv = fileTypeIv;
    this.guideline = guideline;
    this.nameTv = nameTv;
    this.opIb = opIb;
    this.sizeTv = sizeTv;
    this.stateTv = stateTv;
  }

  public abstract void setCacheItem(@Nullable CacheItem cacheItem);

  @Nullable
  public CacheItem getCacheItem() {
    return mCacheItem;
  }

  @NonNull
  public static ItemCachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot is passed through: when true, the inflated root is added to root; when false,
    // root only supplies layout parameters.
    return DataBindingUtil.<ItemCachingBinding>inflate(inflater, R.layout.item_caching, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemCachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return DataBindingUtil.<ItemCachingBinding>inflate(inflater, R.layout.item_caching, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCachingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCachingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on view having been inflated from item_caching.
    return (ItemCachingBinding)bind(bindingComponent, view, R.layout.item_caching);
  }
}
