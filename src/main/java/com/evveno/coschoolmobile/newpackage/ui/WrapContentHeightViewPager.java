/*
 * Adds only constructors to ScrollViewPager, so the height that follows the current page, and the
 * need to call resetHeight after paging, come entirely from that class.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.evveno.coschoolmobile.ui.course.ScrollViewPager;

/**
 * 高度随当前页内容的 ViewPager（课程详情页的标签页）
 */
public class WrapContentHeightViewPager extends ScrollViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
