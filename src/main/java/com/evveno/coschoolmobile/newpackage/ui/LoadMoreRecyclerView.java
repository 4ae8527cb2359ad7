/*
 * RecyclerView whose every constructor routes through init, which keeps the Context and installs a
 * LinearLayoutManager, so the list lays out vertically without the caller setting a layout
 * manager.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LoadMoreRecyclerView extends RecyclerView {

    Context context;
    boolean isSlidingUpward;//是否向上滑动
    public LoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        // A new manager is created for each instance, since one layout manager cannot be attached
        // to two RecyclerViews.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
