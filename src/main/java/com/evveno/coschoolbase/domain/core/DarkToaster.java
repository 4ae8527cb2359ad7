/*
 * Observes toast Baskets from a view model's LiveData and shows each as a short or long DarkToast.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Basket;
import com.evveno.coschoolbase.widget.DarkToast;

public class DarkToaster implements Observer<Basket> {

    private Context mContext;

    public DarkToaster(Context context) {
        mContext = context;
    }

    @Override
    public void onChanged(@Nullable Basket basket) {
        if (basket == null) return;
        int toast = basket.msg;
        // Marking the Basket consumed before showing it means a redelivery of the same object, for
        // example when the observer is attached again, shows nothing. Codes other than short and
        // long are ignored, and both toast codes need non-null data.
        basket.msg = Basket.EMPTY;
        if (toast != Basket.EMPTY) {
            switch (toast) {
                case Basket.TOAST_SHORT:
                    DarkToast.showShort(mContext, basket.data.toString());
                    break;
                case Basket.TOAST_LONG:
                    DarkToast.showLong(mContext, basket.data.toString());
                    break;
            }
        }
    }
}
