/*
 * Provides one fixed-size option button with centered text for a LinearLayout row, plus a single
 * call that swaps its background and text color together. Every constructor runs the same layout
 * setup.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.newpackage.utils.DpUtils;

public class SelectionItem extends AppCompatTextView{

    public SelectionItem(Context context) {
        super(context);
        init();
    }

    public SelectionItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A 38 dp square converted through DpUtils.dip2px, while the 20 left margin is raw pixels
        // and so varies with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = DpUtils.dip2px(38);
        params.height = DpUtils.dip2px(38);
        setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER;
        params.leftMargin = 20;
        setTextSize(15);
        setLayoutParams(params);
    }

    /**
     * res is a color resource id resolved through ColorUtils, not a color value; callers pass ids
     * such as R.color.white.
     */
    public void setSecectedBg(Drawable drawable, int res) {
        setBackground(drawable);
        setTextColor(ColorUtils.getColor(res));
    }

}
