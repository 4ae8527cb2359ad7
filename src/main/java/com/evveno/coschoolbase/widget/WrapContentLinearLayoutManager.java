/*
 * Passes orientation and reverseLayout straight to LinearLayoutManager and overrides nothing, so
 * it measures and lays out exactly as that class does.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动视图里、高度随内容的列表所用的 LinearLayoutManager。
 * RecyclerView 为 wrap_content 时，LinearLayoutManager 自己按全部条目测量高度。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
