/*
 * Declares the typed binding for a search-history row. The inflate and bind factories pass
 * R.layout.item_search_history to DataBindingUtil, which builds the concrete subclass and returns
 * an object whose historyTv field points at the row's text view. No variables are bound, so the
 * keyword text has to be set on historyTv by whoever holds the binding.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * Binding for item_search_history. It has no variables and only exposes the keyword text.
 */
public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same view for the life of the
   * binding.
   */
  @NonNull
  public final TextView historyTv;

  /**
   * The subclass passes the view it mapped into slot 1 as historyTv.
   */
  protected ItemSearchHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView historyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTv = historyTv;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the row is not added to root, and root only supplies layout params.
    return DataBindingUtil.<ItemSearchHistoryBinding>inflate(inflater, R.layout.item_search_history, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the layout_ attributes on the row's root are not applied.
    return DataBindingUtil.<ItemSearchHistoryBinding>inflate(inflater, R.layout.item_search_history, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_search_history layout.
    return (ItemSearchHistoryBinding)bind(bindingComponent, view, R.layout.item_search_history);
  }
}
