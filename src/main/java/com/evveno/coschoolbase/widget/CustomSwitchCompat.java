/*
 * Plain SwitchCompat subclass with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 直播设置页的开关，轨道和滑块图片由代码设置
 */
public class CustomSwitchCompat extends SwitchCompat {

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
