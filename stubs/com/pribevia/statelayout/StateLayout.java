// Stand-in for com.pribevia.statelayout.StateLayout of the StateLayout library (not served): a
// FrameLayout whose own children are the content. It shows either the content or, covering it, one
// state view: loading (spinner and 加载中...), empty, error, timeout or no network; a tap on the last
// three asks the OnViewRefreshListener to refresh. The switch can be animated by a ViewAnimProvider.
package com.pribevia.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevia.statelayout.anim.ViewAnimProvider;

public class StateLayout extends FrameLayout {

    public interface OnViewRefreshListener {
        void refreshClick();

        void loginClick();
    }

    private final LinearLayout mStateView;
    private final ProgressBar mProgressBar;
    private final TextView mStateTv;
    private OnViewRefreshListener mRefreshListener;
    private ViewAnimProvider mViewAnimProvider;
    private boolean mUseAnimation;
    private boolean mRefreshOnClick;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundColor(Color.WHITE);
        mStateView.setClickable(true);
        mProgressBar = new ProgressBar(context);
        mStateView.addView(mProgressBar);
        mStateTv = new TextView(context);
        mStateTv.setTextColor(Color.GRAY);
        mStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStateTv.setGravity(Gravity.CENTER);
        mStateView.addView(mStateTv);
        mStateView.setOnClickListener(v -> {
            if (mRefreshOnClick && mRefreshListener != null) {
                mRefreshListener.refreshClick();
            }
        });
        mStateView.setVisibility(GONE);
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setViewSwitchAnimProvider(ViewAnimProvider provider) {
        mViewAnimProvider = provider;
    }

    public void setUseAnimation(boolean useAnimation) {
        mUseAnimation = useAnimation;
    }

    public void showContentView() {
        if (mStateView.getVisibility() == VISIBLE) {
            hide(mStateView);
        }
    }

    public void showLoadingView() {
        showState(true, "加载中...", false);
    }

    public void showEmptyView() {
        showState(false, "暂无数据", false);
    }

    public void showErrorView() {
        showState(false, "加载失败，点击重试", true);
    }

    public void showTimeoutView() {
        showState(false, "网络超时，点击重试", true);
    }

    public void showNoNetworkView() {
        showState(false, "网络不可用，点击重试", true);
    }

    private void showState(boolean loading, String text, boolean refreshOnClick) {
        // Added after the inflated content and kept in front, so it covers it.
        if (mStateView.getParent() == null) {
            addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mStateTv.setText(text);
        mRefreshOnClick = refreshOnClick;
        mStateView.bringToFront();
        if (mStateView.getVisibility() != VISIBLE) {
            show(mStateView);
        }
    }

    private void show(View view) {
        view.setVisibility(VISIBLE);
        if (mUseAnimation && mViewAnimProvider != null) {
            view.startAnimation(mViewAnimProvider.showAnimation());
        }
    }

    private void hide(View view) {
        view.setVisibility(GONE);
        if (mUseAnimation && mViewAnimProvider != null) {
            view.startAnimation(mViewAnimProvider.hideAnimation());
        }
    }
}
