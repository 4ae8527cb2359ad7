/*
 * Exposes the sign-in layout's checkbox, input fields, their underline views, labels, button and
 * TitleView as final fields, along with three bindable variables: a SignUpViewModel, an SmsSender
 * and a loginVisible flag. The setters are abstract, so a concrete binding decides how each value
 * marks the views for update. The getters return the stored fields directly. The static inflate
 * and bind overloads without a component forward to those using DataBindingUtil's default
 * component, which cast the library's result for the activity_sign_in layout to this type.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.ui.signup.SignUpViewModel;
import com.evveno.coschoolmobile.ui.signup.SmsSender;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  /**
   * Null until setViewModel stores a value. getViewModel returns it as stored.
   */
  @Bindable
  protected SignUpViewModel mViewModel;
  /**
   * Null until setSmsSender stores a value. getSmsSender returns it as stored.
   */
  @Bindable
  protected SmsSender mSmsSender;
  /**
   * Defaults to false until setLoginVisible is called.
   */
  @Bindable
  protected boolean mLoginVisible;
  @NonNull
  public final CheckBox agreeCb;
  @NonNull
  public final View dv2;
  @NonNull
  public final EditText invitationCodeEt;
  @NonNull
  public final View invitationCodeUnderline;
  @NonNull
  public final ImageView ivPasswordEt;
  @NonNull
  public final ImageView ivPasswordRepeatEt;
  @NonNull
  public final EditText nameEt;
  @NonNull
  public final View nameUnderline;
  @NonNull
  public final EditText passwordEt;
  @NonNull
  public final EditText passwordRepeatEt;
  @NonNull
  public final View passwordRepeatUnderline;
  @NonNull
  public final View passwordUnderline;
  @NonNull
  public final EditText phoneEt;
  @NonNull
  public final View phoneUnderline;
  @NonNull
  public final TextView platformEt;
  @NonNull
  public final View platformUnderline;
  @NonNull
  public final TextView selfSignInTv;
  @NonNull
  public final TextView sendCodeTv;
  @NonNull
  public final Button signInBtn;
  @NonNull
  public final TextView signInTv;
  @NonNull
  public final EditText smsCodeEt;
  @NonNull
  public final View smsCodeUnderline;
  @NonNull
  public final TitleView titleView;
  @NonNull
  public final TextView userRolesTv;

  /**
   * The views are passed by position. Many parameters share a type (View, EditText, TextView), so
   * a subclass that swaps two of them still compiles but wires the wrong view into a field.
   */
  protected ActivitySignInBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, View dv2, EditText invitationCodeEt,
      View invitationCodeUnderline, ImageView ivPasswordEt, ImageView ivPasswordRepeatEt,
      EditText nameEt, View nameUnderline, EditText passwordEt, EditText passwordRepeatEt,
      View passwordRepeatUnderline, View passwordUnderline, EditText phoneEt, View phoneUnderline,
      TextView platformEt, View platformUnderline, TextView selfSignInTv, TextView sendCodeTv,
      Button signInBtn, TextView signInTv, EditText smsCodeEt, View smsCodeUnderline,
      TitleView titleView, TextView userRolesTv) {
    // The superclass receives only the component, root and field count. Every view reference is
    // kept in this class's fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.dv2 = dv2;
    this.invitationCodeEt = invitationCodeEt;
    this.invitationCodeUnderline = invitationCodeUnderline;
    this.ivPasswordEt = ivPasswordEt;
    this.ivPasswordRepeatEt = ivPasswordRepeatEt;
    this.nameEt = nameEt;
    this.nameUnderline = nameUnderline;
    this.passwordEt = passwordEt;
    this.passwordRepeatEt = passwordRepeatEt;
    this.passwordRepeatUnderline = passwordRepeatUnderline;
    this.passwordUnderline = passwordUnderline;
    this.phoneEt = phoneEt;
    this.phoneUnderline = phoneUnderline;
    this.platformEt = platformEt;
    this.platformUnderline = platformUnderline;
    this.selfSignInTv = selfSignInTv;
    this.sendCodeTv = sendCodeTv;
    this.signInBtn = signInBtn;
    this.signInTv = signInTv;
    this.smsCodeEt = smsCodeEt;
    this.smsCodeUnderline = smsCodeUnderline;
    this.titleView = titleView;
    this.userRolesTv = userRolesTv;
  }

  /**
   * The annotation allows null, so implementations and readers of mViewModel must handle a missing
   * model.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel: null is allowed, and the stored value is read back through
   * getSmsSender.
   */
  public abstract void setSmsSender(@Nullable SmsSender smsSender);

  @Nullable
  public SmsSender getSmsSender() {
    return mSmsSender;
  }

  /**
   * A primitive boolean, so unlike the other two variables it can never be null.
   */
  public abstract void setLoginVisible(boolean loginVisible);

  /**
   * Reports the last value passed to setLoginVisible, or false if it was never called.
   */
  public boolean getLoginVisible() {
    return mLoginVisible;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on activity_sign_in being bound by this class.
    return (ActivitySignInBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_sign_in, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to a detached inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the root is returned detached and without parent
    // layout params.
    return (ActivitySignInBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_sign_in, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    // Uses the default component to wrap an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which layout the view came from. The result is cast to this
    // type.
    return (ActivitySignInBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_sign_in);
  }
}
