/*
 * A LinearLayoutManager whose scolToPosition smooth-scrolls a RecyclerView until the target item's
 * start lines up with the list's start. It keeps the Context from its constructor so that it can
 * build a TopSmoothScroller for each call.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.AttributeSet;
import android.util.Log;

public class TopLayoutManager extends LinearLayoutManager {


    Context context;

    public void init(Context context){
        this.context=context;
    }

    public TopLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);

    }

    public void scolToPosition(int position){
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(context);
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller{

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Logs both start positions at error level on every call.
            Log.e("calculateDtToFitaa",viewStart+"");
            Log.e("calculateDtToFitbb",boxStart+"");
            // Ignores snapPreference and always aligns the starts, even when the item is already
            // fully visible; for example, an item starting 300 px below the box start gives -300,
            // moving it up by 300 px.
            return (boxStart - viewStart);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return  LinearSmoothScroller.SNAP_TO_START;
        }
    }

}
