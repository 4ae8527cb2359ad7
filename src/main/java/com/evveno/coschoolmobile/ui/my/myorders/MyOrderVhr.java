/*
 * RecyclerView row for one order, built on BindingVhr over ItemMyOrderBinding. bind hands the
 * Order and the row itself to the layout, whose click handlers call the on*Click methods. Those
 * pass the order up to MyOrdersActivity, which owns the payment, cancel and navigation logic.
 */
package com.evveno.coschoolmobile.ui.my.myorders;

import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemMyOrderBinding;

/**
 * 我的订单的子项
 */
@LayoutId(R.layout.item_my_order)
public class MyOrderVhr extends BindingVhr<Order, ItemMyOrderBinding> {

    public MyOrderVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Order item) {
        // The row is set as a binding variable so the layout can call its click methods.
        // executePendingBindings applies the values at once, so a reused row does not show the old
        // order for a frame.
        getBinding().setOrder(item);
        getBinding().setVhr(this);
        getBinding().executePendingBindings();
    }

    public void onBuyClick(Order order) {
        // Any row click casts the host to MyOrdersActivity, so this row only works inside that
        // activity. A null activity turns the click into a no-op.
        MyOrdersActivity activity = (MyOrdersActivity) getActivity();
        if (activity != null) {
            activity.onPayClick(order);
        }
    }

    public void onCancelClick(Order order) {
        MyOrdersActivity activity = (MyOrdersActivity) getActivity();
        if (activity != null) {
            activity.onCancelClick(order);
        }
    }

    public void onCourseClick(Order order) {
        MyOrdersActivity activity = (MyOrdersActivity) getActivity();
        if (activity != null) {
            activity.onCourseClick(order);
        }
    }

    /**
     * Every hyphen in the date text becomes a dot, for example yyyy-MM-dd becomes yyyy.MM.dd.
     */
    @BindingAdapter("dateFormat")
    public static void dateFormat(TextView v, String date) {
        v.setText(date.replace('-', '.'));
    }

}
