/*
 * Turns SlimTabItem children declared in XML into real tabs. Every addView overload funnels into
 * the four-argument one. That overload builds a tab from the item's text, icon and custom layout
 * and adds it. Any other child goes to TabLayout as usual.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签栏：布局中可以用 {@link SlimTabItem} 写出标签（文字、图标或自定义布局）；
 * 与 ViewPager 关联后标签随页面适配器变化。
 */
public class SlimTabLayout extends TabLayout {

    public SlimTabLayout(Context context) {
        super(context);
    }

    public SlimTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        // An index of -1 appends at the end, as in ViewGroup; routing every overload here means no
        // inflated item skips the conversion.
        addView(child, -1, null);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, null);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SlimTabItem) {
            // An item written in the layout becomes a tab; the item view itself is not kept.
            SlimTabItem item = (SlimTabItem) child;
            Tab tab = newTab();
            if (item.mText != null) {
                tab.setText(item.mText);
            }
            if (item.mIcon != null) {
                tab.setIcon(item.mIcon);
            }
            // Zero means no custom layout resource was given.
            if (item.mCustomLayout != 0) {
                tab.setCustomView(item.mCustomLayout);
            }
            addTab(tab);
        } else {
            super.addView(child, index, params);
        }
    }
}
