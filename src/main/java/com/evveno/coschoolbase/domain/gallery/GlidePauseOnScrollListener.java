/*
 * Scroll listener for image lists that pauses Glide's requests for the list's context while it is
 * dragged or flung, as chosen at construction, and resumes them once scrolling stops.
 */
package com.evveno.coschoolbase.domain.gallery;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * 图片选择列表滚动时暂停 Glide 加载，停下后恢复
 */
public class GlidePauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;

    /**
     * @param pauseOnScroll 手指拖动时是否暂停
     * @param pauseOnFling  惯性滑动时是否暂停
     */
    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, with (false, true) a drag leaves loads running, a fling pauses them, and
        // the return to idle resumes them.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // The resume is unconditional, so requests paused elsewhere for the same context
                // restart here too.
                Glide.with(view.getContext()).resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (mPauseOnScroll) {
                    Glide.with(view.getContext()).pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                if (mPauseOnFling) {
                    Glide.with(view.getContext()).pauseRequests();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only changes of scroll state matter, so positions are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
