/*
 * Data-binding adapters that turn an Order into the status label of an order row, with its text
 * and colour.
 */
package com.evveno.coschoolmobile.ui.my.myorders;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.Order;

public class BindingAdapters {

    /**
     * An archived order shows its own label in grey, whatever its state.
     */
    @BindingAdapter("orderState")
    public static void orderState(TextView v, Order order) {
        if (order.isArchived()) {
            v.setText("已下架");
            v.setTextColor(0xFF999999);
        } else {
            String state = order.getState();
            String text = "";
            // READY and PROCESSING share the same awaiting-payment text. Any state not listed
            // keeps the empty text, so the label is cleared.
            switch (state) {
                case "READY":
                    text = "待支付";
                    break;
                case "PROCESSING":
                    text = "待支付";
                    break;
                case "SUCCESSFUL":
                    text = "交易成功";
                    break;

                case "CLOSED":
                    text = "交易关闭";
                    break;
                case "CANCELLED":
                    text = "交易取消";
                    break;
                default:
                    break;
            }

            // Only the two awaiting-payment states are orange. For example, SUCCESSFUL shows grey
            // success text.
            if ("READY".equals(state) || "PROCESSING".equals(state)) {
                v.setTextColor(0xFFFF9C00);
            } else {
                v.setTextColor(0xFF999999);
            }

            v.setText(text);
        }
    }
}
