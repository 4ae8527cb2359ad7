/*
 * An image toggle that sits either at the parent's end edge or just before the start of
 * lr_landscape, chosen by swapping ConstraintLayout params, and changes its icon to match.
 * setVisibleorNotVisible shows it only when both flags are true.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.utils.DpUtils;

public class ImageSlideBar extends android.support.v7.widget.AppCompatImageView {
    ConstraintLayout.LayoutParams layoutParamsSlideOut;
    ConstraintLayout.LayoutParams layoutParamsSlideIn;

    public ImageSlideBar(Context context) {
        super(context);
        init();
    }

    public ImageSlideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageSlideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

        // The 0,0 size given to the constructor is replaced below with width 40 and height 80 in
        // pixels, while the top margin is 30 dp converted to pixels.
        layoutParamsSlideOut = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsSlideOut.endToEnd = 0;
        layoutParamsSlideOut.height = 80;
        layoutParamsSlideOut.width = 40;
        layoutParamsSlideOut.topToTop = 0;
        layoutParamsSlideOut.topMargin = DpUtils.dip2px(30);

        layoutParamsSlideIn = new ConstraintLayout.LayoutParams(0, 0);
        // The end edge is attached to the start of lr_landscape, so the bar follows that view's
        // position.
        layoutParamsSlideIn.endToStart = R.id.lr_landscape;
        layoutParamsSlideIn.height = 80;
        layoutParamsSlideIn.width = 40;
        layoutParamsSlideIn.topToTop = 0;
        layoutParamsSlideIn.topMargin = DpUtils.dip2px(30);
    }

    public void setSlideInLayoutParams() {
        setImageResource(R.drawable.ic_sidebar_close);
        setLayoutParams(layoutParamsSlideIn);
    }

    public void setSlideOutLayoutParams() {
        setImageResource(R.drawable.ic_sidebar_open);
        setLayoutParams(layoutParamsSlideOut);
    }

    /**
     * true selects the slide-out params with the open icon, and false selects the slide-in params
     * with the close icon.
     */
    public void setImageStates(boolean isSlidOut) {
        if (isSlidOut) {
            setSlideOutLayoutParams();
        } else {
            setSlideInLayoutParams();
        }
    }

    public void setVisibleorNotVisible(boolean isFull, boolean isAllowDiscuss) {
        if (isFull && isAllowDiscuss) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
