/*
 * Exposes the settings layout's four ProfileStrip rows, a sign-out Button and a TitleView as final
 * fields, plus one bindable boolean, showChangePlatform. The setter is abstract, so
 * ActivitySettingBindingImpl can mark the value dirty and request a rebind, while the getter reads
 * the protected field directly. The static inflate and bind overloads without a component delegate
 * to those taking DataBindingUtil's default component. Those cast the library's result for the
 * activity_setting layout to this type.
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

import com.evveno.coschoolmobile.widget.ProfileStrip;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Defaults to false. It is stored by the subclass setter and read when bindings execute.
   */
  @Bindable
  protected boolean mShowChangePlatform;
  @NonNull
  public final ProfileStrip changeSpPs;
  @NonNull
  public final ProfileStrip checkUpdatePs;
  @NonNull
  public final ProfileStrip clearCachePs;
  @NonNull
  public final ProfileStrip invitationCodeActivePs;
  @NonNull
  public final Button signOutBtn;
  @NonNull
  public final TitleView titleView;

  /**
   * The argument order decides which mapped view lands in which field. ActivitySettingBindingImpl
   * passes slot 2 as changeSpPs, slot 5 as checkUpdatePs and slot 7 as signOutBtn.
   */
  protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProfileStrip changeSpPs, ProfileStrip checkUpdatePs,
      ProfileStrip clearCachePs, ProfileStrip invitationCodeActivePs, Button signOutBtn,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSpPs = changeSpPs;
    this.checkUpdatePs = checkUpdatePs;
    this.clearCachePs = clearCachePs;
    this.invitationCodeActivePs = invitationCodeActivePs;
    this.signOutBtn = signOutBtn;
    this.titleView = titleView;
  }

  /**
   * In ActivitySettingBindingImpl this stores the value, sets a dirty bit and schedules a rebind.
   * Writing the field alone would not update the views.
   */
  public abstract void setShowChangePlatform(boolean showChangePlatform);

  /**
   * Returns the last value set. The views may not show it yet if a rebind is still pending.
   */
  public boolean getShowChangePlatform() {
    return mShowChangePlatform;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the root comes back detached and without a
    // parent's layout params.
    return (ActivitySettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which layout the existing view came from. The result is cast
    // to this type.
    return (ActivitySettingBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_setting);
  }
}
