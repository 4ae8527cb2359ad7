/*
 * Exposes the self-introduction layout's EditText and TitleView as final fields and offers static
 * inflate and bind entry points that return this type. Each overload without a component forwards
 * to the matching one that takes DataBindingUtil's default component. The two-argument inflate
 * passes a null parent with attachToRoot false. ActivitySelfIntroBindingImpl supplies the views
 * through the protected constructor.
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
import android.widget.EditText;

import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivitySelfIntroBinding extends ViewDataBinding {
  @NonNull
  public final EditText selfIntroEt;
  @NonNull
  public final TitleView selfIntroTlv;

  /**
   * _localFieldCount is the number of observed fields. ActivitySelfIntroBindingImpl passes 0.
   */
  protected ActivitySelfIntroBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText selfIntroEt, TitleView selfIntroTlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selfIntroEt = selfIntroEt;
    this.selfIntroTlv = selfIntroTlv;
  }

  @NonNull
  public static ActivitySelfIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelfIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on activity_self_intro being bound by this class. Any other layout id would
    // fail at this cast.
    return (ActivitySelfIntroBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_self_intro, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivitySelfIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelfIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is returned detached, and layout params a parent would supply are
    // not applied.
    return (ActivitySelfIntroBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_self_intro, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySelfIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelfIntroBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated rather than inflating a new one. The layout id tells
    // the library which layout the view came from.
    return (ActivitySelfIntroBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_self_intro);
  }
}
