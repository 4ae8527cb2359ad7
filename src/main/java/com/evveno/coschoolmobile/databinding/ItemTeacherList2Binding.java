/*
 * Declares the typed binding for a teacher list row. The factories pass
 * R.layout.item_teacher_list_2 to DataBindingUtil, which returns the concrete subclass with
 * ivHeader already set. A caller then hands a TeacherVo to setData, and the subclass turns it into
 * view updates on its next binding pass. mData and getData live here, while the abstract setter
 * leaves the dirty marking to the subclass.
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
import android.widget.ImageView;

import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolmobile.R;

/**
 * Holds the TeacherVo variable and the avatar view of item_teacher_list_2. The holder loads the
 * avatar itself; the binding fills the name.
 */
public abstract class ItemTeacherList2Binding extends ViewDataBinding {
  /**
   * Bound to the view with id iv_header; no binding expression writes to it.
   */
  @NonNull
  public final ImageView ivHeader;

  /**
   * Null until setData is called. Null is allowed and results in an empty name.
   */
  @Bindable
  protected TeacherVo mData;

  protected ItemTeacherList2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
  }

  /**
   * The name is read from the TeacherVo only during a pass. Because TeacherVo is not observed, a
   * later change inside the same object shows only after another setData or invalidateAll.
   */
  public abstract void setData(@Nullable TeacherVo data);

  @Nullable
  public TeacherVo getData() {
    return mData;
  }

  @NonNull
  public static ItemTeacherList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeacherList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the row is not added to root, and root only supplies layout params.
    return DataBindingUtil.<ItemTeacherList2Binding>inflate(inflater, R.layout.item_teacher_list_2, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemTeacherList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeacherList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the row root's layout_ attributes are not applied.
    return DataBindingUtil.<ItemTeacherList2Binding>inflate(inflater, R.layout.item_teacher_list_2, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTeacherList2Binding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTeacherList2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_teacher_list_2 layout.
    return (ItemTeacherList2Binding)bind(bindingComponent, view, R.layout.item_teacher_list_2);
  }
}
