package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.binding.BindingAdapters;
import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr;

/**
 * Implementing the Listener interface lets every OnClickListener built below report its source id
 * back to this one dispatch method.
 */
public class ItemMyOrderBindingImpl extends ItemMyOrderBinding implements com.evveno.coschoolmobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only order_course_rl is found by id, in slot 9; the other slots, 0 to 8, are found
        // through binding tags.
        sViewsWithIds.put(R.id.order_course_rl, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemMyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example the cancel button is in slot 8 and
        // the operation button in slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate the bound views are cleared; orderCourseRl has no binding tag,
        // so it is skipped.
        this.cancelBtn.setTag(null);
        this.courseAlbumIv.setTag(null);
        this.courseNameTv.setTag(null);
        this.coursePriceTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.opBtn.setTag(null);
        this.stateTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.evveno.coschoolmobile.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.evveno.coschoolmobile.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.evveno.coschoolmobile.generated.callback.OnClickListener(this, 1);
        // This comes after the listeners are created, because the first pass, run under bit 0x4,
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that attaches listeners, and it also rewrites every view
                // through mask 0x5.
                mDirtyFlags = 0x4L;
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
        // Ids 41 and 66 match the values the setters pass to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (41 == variableId) {
            setOrder((Order) variable);
        }
        else if (66 == variableId) {
            setVhr((MyOrderVhr) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        // The field is written before bit 0x1 is raised, so the rebind reads the new order.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setVhr(@Nullable MyOrderVhr Vhr) {
        // Bit 0x2 is in neither mask used for view updates, so setting only the handler rewrites
        // no view; clicks read mVhr directly.
        this.mVhr = Vhr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when order is null: amount 0, null strings,
        // and false for both show flags and for rebuy.
        float orderAmount = 0f;
        java.lang.String orderOrderNumber = null;
        boolean orderShowPositiveOp = false;
        java.lang.String orderCourseCoverUrl = null;
        java.lang.String orderCreateTime = null;
        java.lang.String androidStringOrderNumberOrderOrderNumber = null;
        java.lang.String androidStringOrderPriceFOrderAmount = null;
        com.evveno.coschoolbase.vo.Order order = mOrder;
        java.lang.String orderCourseName = null;
        com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr vhr = mVhr;
        java.lang.String orderIsRebuyRebuyPayNow = null;
        boolean orderIsRebuy = false;
        boolean orderShowCancelOp = false;
        boolean orderNotFromIos = false;
        boolean opBtnEnabled = false;

        // Mask 0x5 is a new order (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (order != null) {
                    // read order.amount
                    orderAmount = order.getAmount();
                    // read order.orderNumber
                    orderOrderNumber = order.getOrderNumber();
                    // read order.showPositiveOp()
                    orderShowPositiveOp = order.showPositiveOp();
                    // read order.showCancelOp()
                    orderShowCancelOp = order.showCancelOp();
                    // read order.courseCoverUrl
                    orderCourseCoverUrl = order.getCourseCoverUrl();
                    // read order.createTime
                    orderCreateTime = order.getCreateTime();
                    // read order.courseName
                    orderCourseName = order.getCourseName();
                    // read order.isRebuy()
                    orderIsRebuy = order.isRebuy();
                }
                // These extra bits exist only in the local copy; they decide whether isFromIos is
                // read further down.
                if (orderIsRebuy) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                // read @string/order_price_f
                androidStringOrderPriceFOrderAmount = coursePriceTv.getResources().getString(R.string.order_price_f, orderAmount);
                // read @string/order_number_s
                androidStringOrderNumberOrderOrderNumber = mboundView1.getResources().getString(R.string.order_number_s, orderOrderNumber);
                // read orderIsRebuy ? @string/rebuy : @string/pay_now
                orderIsRebuyRebuyPayNow = orderIsRebuy ? opBtn.getResources().getString(R.string.rebuy) : opBtn.getResources().getString(R.string.pay_now);
        }
        // Bit 0x20 is added only on the non-rebuy branch, so isFromIos is read only for orders
        // that are not rebuys.
        if ((dirtyFlags & 0x20L) != 0) {
                // read !order.isFromIos(); a missing order counts as not from iOS
                orderNotFromIos = order != null ? !order.isFromIos() : true;
        }
        // Example: an order with isRebuy false and isFromIos true gets bits 0x8 and 0x20,
        // orderNotFromIos becomes false, and the pay_now button is shown disabled.
        if ((dirtyFlags & 0x5L) != 0) {
                // rebuys are always enabled, other orders only when not placed on iOS
                opBtnEnabled = orderIsRebuy ? true : orderNotFromIos;
        }

        // A null order still passes through here, so both buttons are given a false show flag and
        // the state adapter receives null.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.showHide(this.cancelBtn, orderShowCancelOp);
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.courseAlbumIv, orderCourseCoverUrl, getDrawableFromResource(this.courseAlbumIv, R.drawable.ph_course), this.courseAlbumIv.getResources().getDimension(R.dimen.course_album_radius));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTv, orderCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coursePriceTv, androidStringOrderPriceFOrderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidStringOrderNumberOrderOrderNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.opBtn, orderIsRebuyRebuyPayNow);
            BindingAdapters.showHide(this.opBtn, orderShowPositiveOp);
            this.opBtn.setEnabled(opBtnEnabled);
            // The state text is chosen from the whole order object, not from a single field.
            com.evveno.coschoolmobile.ui.my.myorders.BindingAdapters.orderState(this.stateTv, order);
            com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr.dateFormat(this.timeTv, orderCreateTime);
        }
        // The listeners are attached only on a full invalidation; they look up their data when
        // clicked, so a new order or handler needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback14);
            this.courseNameTv.setOnClickListener(mCallback12);
            this.opBtn.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current fields rather than copies captured at binding time, and an
        // unknown source id does nothing.
        switch(sourceId) {
            case 2: {
                // vhr != null
                boolean vhrJavaLangObjectNull = false;
                // vhr.onBuyClick(order)
                com.evveno.coschoolbase.vo.Order order = mOrder;
                // vhr
                com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr vhr = mVhr;



                // With no handler set, the click is dropped; a null order is still passed on to a
                // handler that is set.
                vhrJavaLangObjectNull = (vhr) != (null);
                if (vhrJavaLangObjectNull) {



                    // Runs when the operation button is clicked, whether its text is rebuy or
                    // pay_now.
                    vhr.onBuyClick(order);
                }
                break;
            }
            case 3: {
                // vhr != null
                boolean vhrJavaLangObjectNull = false;
                // vhr.onCancelClick(order)
                com.evveno.coschoolbase.vo.Order order = mOrder;
                // vhr
                com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr vhr = mVhr;



                vhrJavaLangObjectNull = (vhr) != (null);
                if (vhrJavaLangObjectNull) {



                    // Runs for the cancel button, which is shown only when showCancelOp() was true
                    // at the last binding.
                    vhr.onCancelClick(order);
                }
                break;
            }
            case 1: {
                // vhr != null
                boolean vhrJavaLangObjectNull = false;
                // vhr.onCourseClick(order)
                com.evveno.coschoolbase.vo.Order order = mOrder;
                // vhr
                com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr vhr = mVhr;



                vhrJavaLangObjectNull = (vhr) != (null);
                if (vhrJavaLangObjectNull) {



                    // Runs when the course name text is clicked.
                    vhr.onCourseClick(order);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the Order object reach the views
        // only after setOrder or invalidateAll is called again.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): vhr
        flag 2 (0x4L): null
        flag 3 (0x8L): order.isRebuy() is false
        flag 4 (0x10L): order.isRebuy() is true
        flag 5 (0x20L): order.isRebuy() is false, order.isFromIos() is read
        flag 6 (0x40L): order.isRebuy() is true
    flag mapping end*/
}
