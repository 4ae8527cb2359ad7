/*
 * Item for the search page's history title, carrying a has-history flag and a click listener for
 * the clean action. As a Flesh it reports true for crossColumn on every instance.
 */
package com.evveno.coschoolbase.vo;

import android.view.View;

import com.evveno.coschoolbase.domain.core.rvskeleton.Flesh;

/**
 * 搜索页历史记录的标题
 */
public class SearchTitle implements Flesh {
    private View.OnClickListener onCleanListener;
    private boolean hasHistory;

    @Override
    public boolean crossColumn() {
        return true;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public View.OnClickListener getOnCleanListener() {
        return onCleanListener;
    }

    public void setOnCleanListener(View.OnClickListener onCleanListener) {
        this.onCleanListener = onCleanListener;
    }
}
