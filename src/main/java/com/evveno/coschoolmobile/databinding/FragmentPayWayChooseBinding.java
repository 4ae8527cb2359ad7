/*
 * Declares the typed view handles and bindable state for the pay-way choice layout, plus static
 * factories that inflate or bind that layout through DataBindingUtil. The constructor only stores
 * views that a concrete subclass has already pulled out of the inflated tree. The state fields
 * hold the owning fragment, the chosen pay way, the price and the WechatEnabled flag. Their
 * setters are abstract, and they are where a subclass records changes and schedules view updates.
 * Every factory uses R.layout.fragment_pay_way_choose, and the factories without a component
 * argument fall back to the library's default component.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag;

public abstract class FragmentPayWayChooseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alipayCb;

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final RelativeLayout alipayRl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView priceLbTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView warningTv;

  @NonNull
  public final ImageView wechatIv;

  @NonNull
  public final RelativeLayout wechatRl;

  @NonNull
  public final TextView wechatTv;

  @NonNull
  public final CheckBox wechatpayCb;

  /**
   * The fragment whose handlers the subclass wires to the click listeners; it may be null.
   */
  @Bindable
  protected PayWayChooseFrag mFrag;

  /**
   * An integer choice that the subclass compares against specific values to decide which checkbox
   * is checked.
   */
  @Bindable
  protected int mPayWay;

  /**
   * The raw amount; the getter returns it unformatted, and any text formatting is left to the
   * subclass.
   */
  @Bindable
  protected float mPrice;

  @Bindable
  protected boolean mWechatEnabled;

  protected FragmentPayWayChooseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox alipayCb, ImageView alipayIv, RelativeLayout alipayRl,
      TextView cancelTv, View divider1, View divider2, Button payBtn, TextView priceLbTv,
      TextView priceTv, TextView titleTv, TextView warningTv, ImageView wechatIv,
      RelativeLayout wechatRl, TextView wechatTv, CheckBox wechatpayCb) {
    // _localFieldCount is the number of observable fields the subclass watches. All views must
    // already be resolved, because these final fields are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCb = alipayCb;
    this.alipayIv = alipayIv;
    this.alipayRl = alipayRl;
    this.cancelTv = cancelTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.payBtn = payBtn;
    this.priceLbTv = priceLbTv;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
    this.warningTv = warningTv;
    this.wechatIv = wechatIv;
    this.wechatRl = wechatRl;
    this.wechatTv = wechatTv;
    this.wechatpayCb = wechatpayCb;
  }

  @Nullable
  public PayWayChooseFrag getFrag() {
    return mFrag;
  }

  /**
   * Each abstract setter must store its value and schedule a rebind. The matching getters only
   * return the stored field and never read views.
   */
  public abstract void setFrag(@Nullable PayWayChooseFrag Frag);

  public int getPayWay() {
    return mPayWay;
  }

  public abstract void setPayWay(int PayWay);

  public float getPrice() {
    return mPrice;
  }

  public abstract void setPrice(float Price);

  public boolean getWechatEnabled() {
    return mWechatEnabled;
  }

  public abstract void setWechatEnabled(boolean WechatEnabled);

  @NonNull
  public static FragmentPayWayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so any binding adapters
    // come from whatever component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayWayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on this layout producing this binding type. When attachToRoot is true, the
    // inflated tree is added to root.
    return (FragmentPayWayChooseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_pay_way_choose, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static FragmentPayWayChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayWayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return (FragmentPayWayChooseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_pay_way_choose, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPayWayChooseBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayWayChooseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree of this layout rather than inflating a new one.
    return (FragmentPayWayChooseBinding)bind(bindingComponent, view, R.layout.fragment_pay_way_choose);
  }
}
