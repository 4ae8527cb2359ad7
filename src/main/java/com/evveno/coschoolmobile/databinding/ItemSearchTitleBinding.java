/*
 * Declares the typed binding for the search-title header. Its factories pass
 * R.layout.item_search_title to DataBindingUtil, which creates the concrete subclass and returns
 * it with cleanHistoryTv pointing at the clear-history text view. Nothing flows through variables,
 * so any click handler or text on that view is set on cleanHistoryTv by the code that holds the
 * binding.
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
 * Binding for item_search_title. It has no variables and only exposes the clean-history text.
 */
public abstract class ItemSearchTitleBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass's mapped slot 1 and never replaced afterwards.
   */
  @NonNull
  public final TextView cleanHistoryTv;

  /**
   * _localFieldCount counts observable fields; the subclass passes 0.
   */
  protected ItemSearchTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cleanHistoryTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanHistoryTv = cleanHistoryTv;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the header is not added to it.
    return DataBindingUtil.<ItemSearchTitleBinding>inflate(inflater, R.layout.item_search_title, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the layout_ attributes on the header's root are dropped.
    return DataBindingUtil.<ItemSearchTitleBinding>inflate(inflater, R.layout.item_search_title, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_search_title layout.
    return (ItemSearchTitleBinding)bind(bindingComponent, view, R.layout.item_search_title);
  }
}
