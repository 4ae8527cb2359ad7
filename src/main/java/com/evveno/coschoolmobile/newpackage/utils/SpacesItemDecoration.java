/*
 * Adds vertical gaps between RecyclerView items: every item gets a bottom gap, and the first item
 * can also get a top gap.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space,firstSpace;

    boolean isFirstSpace;

    /**
     * With this constructor isFirstSpace stays false, so no top gap is ever added.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(boolean isFirstSpace,int firstSpace, int space) {
        this.isFirstSpace=isFirstSpace;
        this.firstSpace=firstSpace;
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Sizes are given in dp and converted on each call; for example, space 10 at density 3
        // gives (int)(30 + 0.5) = 30 px.
        outRect.bottom = DpUtils.dip2px(space);
        if(isFirstSpace && parent.getChildAdapterPosition(view)==0) {
            outRect.top=DpUtils.dip2px(firstSpace);
        }

    }
}
