package com.evveno.coschoolbase.util;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隙，第一项上方不留
 */
public class ItemsGap extends RecyclerView.ItemDecoration {

    /**
     * 间隙高度，单位像素
     */
    private final int mGap;

    public ItemsGap(int gap) {
        mGap = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mGap;
        }
    }
}
