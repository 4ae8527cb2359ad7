/*
 * Fills the pay-way choice layout from four inputs: a price shown as formatted text, a fragment
 * whose handlers receive clicks, an integer that selects which checkbox is checked, and a flag
 * that shows either the wechat checkbox or a warning. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, then
 * updates only the views tied to set bits. Bits 0x1, 0x2, 0x4 and 0x8 belong to price, frag,
 * wechatEnabled and payWay, and 0x10 is a full refresh included in every mask. Three listener
 * classes forward clicks to the current fragment.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentPayWayChooseBindingImpl extends FragmentPayWayChooseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.cancel_tv, 9);
        sViewsWithIds.put(R.id.wechat_iv, 10);
        sViewsWithIds.put(R.id.wechat_tv, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.alipay_iv, 13);
        sViewsWithIds.put(R.id.divider2, 14);
        sViewsWithIds.put(R.id.price_lb_tv, 15);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Cached listener objects, created on first use. Each later pass re-points them at the current
     * fragment through setValue instead of allocating new ones.
     */
    private OnClickListenerImpl mFragOnWechatClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragOnAlipayClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragOnPayClickAndroidViewViewOnClickListener;

    public FragmentPayWayChooseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPayWayChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[3]
            );
        // Once mapping has found the bound views, their binding tags are cleared.
        this.alipayCb.setTag(null);
        this.alipayRl.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payBtn.setTag(null);
        this.priceTv.setTag(null);
        this.warningTv.setTag(null);
        this.wechatRl.setTag(null);
        this.wechatpayCb.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x10 set. That bit matches every mask, so every bound
        // view is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone is enough: each mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. The primitive casts unbox the Object, so id 48 expects a
        // Float, 68 a Boolean and 44 an Integer, while 17 takes the fragment.
        if (48 == variableId) {
            setPrice((float) variable);
        }
        else if (17 == variableId) {
            setFrag((com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag) variable);
        }
        else if (68 == variableId) {
            setWechatEnabled((boolean) variable);
        }
        else if (44 == variableId) {
            setPayWay((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrice(float Price) {
        this.mPrice = Price;
        synchronized(this) {
            // Example: setPrice(12.5f) sets 0x1. On the next pass only the 0x11 mask matches, so
            // only priceTv is reformatted.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setFrag(@Nullable com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            // Changing the fragment re-points all three cached listeners and reinstalls them on
            // the five clickable views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setWechatEnabled(boolean WechatEnabled) {
        this.mWechatEnabled = WechatEnabled;
        synchronized(this) {
            // Controls which of warningTv and wechatpayCb is shown on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setPayWay(int PayWay) {
        this.mPayWay = PayWay;
        synchronized(this) {
            // Affects only the checked state of the two checkboxes, through the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass sets a bit
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        float price = mPrice;
        com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag frag = mFrag;
        java.lang.String priceTvGetResourcesGetStringR_stringOrder_price_fPrice = null;
        boolean wechatEnabled = mWechatEnabled;
        int payWayInt1 = mPayWay;
        boolean wechatEnabledBoolean0 = false;
        boolean payWayInt0Boolean0 = false;
        android.view.View.OnClickListener fragOnWechatClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragOnAlipayClickAndroidViewViewOnClickListener = null;
            boolean payWayInt0Boolean1 = false;
            android.view.View.OnClickListener fragOnPayClickAndroidViewViewOnClickListener = null;

        // Formats the price through the order_price_f string resource using priceTv's own
        // resources.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read priceTv.getResources().getString(R.string.order_price_f, price)
                    priceTvGetResourcesGetStringR_stringOrder_price_fPrice = priceTv.getResources().getString(R.string.order_price_f, price);
        }
        // When frag is null, the three listener locals stay null and the 0x12 block below installs
        // null listeners. When frag is set, setValue returns the cached object.
        if ((dirtyFlags & 0x12L) != 0 && frag != null) {



                // read frag::onWechatClick
                fragOnWechatClickAndroidViewViewOnClickListener = (((mFragOnWechatClickAndroidViewViewOnClickListener == null) ? (mFragOnWechatClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragOnWechatClickAndroidViewViewOnClickListener).setValue(frag));
                // read frag::onAlipayClick
                fragOnAlipayClickAndroidViewViewOnClickListener = (((mFragOnAlipayClickAndroidViewViewOnClickListener == null) ? (mFragOnAlipayClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragOnAlipayClickAndroidViewViewOnClickListener).setValue(frag));
                // read frag::onPayClick
                fragOnPayClickAndroidViewViewOnClickListener = (((mFragOnPayClickAndroidViewViewOnClickListener == null) ? (mFragOnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFragOnPayClickAndroidViewViewOnClickListener).setValue(frag));
        }
        // The warning is shown exactly when wechatEnabled is false.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read !(wechatEnabled)
                    wechatEnabledBoolean0 = !(wechatEnabled);
        }
        // Example: payWay 0 checks only wechatpayCb, 1 checks only alipayCb, and any other value,
        // such as 2, leaves both unchecked.
        if ((dirtyFlags & 0x18L) != 0) {


                    // read payWay == 0
                    payWayInt0Boolean1 = (payWayInt1) == (0);


                    // read payWay == 1
                    payWayInt0Boolean0 = (payWayInt1) == (1);
        }
        // Each option's row and checkbox share one listener, so tapping either calls the same
        // fragment handler.
        if ((dirtyFlags & 0x12L) != 0) {

            this.alipayCb.setOnClickListener(fragOnAlipayClickAndroidViewViewOnClickListener);
            this.alipayRl.setOnClickListener(fragOnAlipayClickAndroidViewViewOnClickListener);
            this.payBtn.setOnClickListener(fragOnPayClickAndroidViewViewOnClickListener);
            this.wechatRl.setOnClickListener(fragOnWechatClickAndroidViewViewOnClickListener);
            this.wechatpayCb.setOnClickListener(fragOnWechatClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both checkboxes are written together whenever payWay or a full refresh is pending,
            // so at most one is checked after the pass.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alipayCb, payWayInt0Boolean0);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wechatpayCb, payWayInt0Boolean1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceTvGetResourcesGetStringR_stringOrder_price_fPrice);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // If wechatEnabled is true, showHide shows wechatpayCb and hides warningTv; if it is
            // false, the two are reversed.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.warningTv, wechatEnabledBoolean0);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.wechatpayCb, wechatEnabled);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives wechat clicks. setValue returns null for a null fragment, so
         * the binding then installs no listener.
         */
        private com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value;
        public OnClickListenerImpl setValue(com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings calls setValue only with a non-null
            // fragment, and a view gets this object only after such a call.
            value.onWechatClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, but forwards to onAlipayClick, which both alipayRl
         * and alipayCb use.
         */
        private com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value;
        public OnClickListenerImpl1 setValue(com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onAlipayClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same pattern, forwarding payBtn clicks to onPayClick.
         */
        private com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value;
        public OnClickListenerImpl2 setValue(com.evveno.coschoolmobile.ui.my.myorders.PayWayChooseFrag value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPayClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
