/*
 * Title bar of a live class, shown only in portrait, with a tab strip and a hand-raise button on
 * the right. Tab picks go to the host through TabSelectedListener. Hand-raise clicks cycle through
 * idle, hand up and cancel, and call HandUpAndSpeakListener, but only after the host has set
 * isJoinChannelSuccess to true. setViewStates adds or removes the video tab as the class goes live
 * or stops, and refreshOrentionLayout hides the whole bar in landscape.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.listener.HandUpAndSpeakListener;

public class LiveMiddleTitleView extends BaseConstraintLayout implements View.OnClickListener {

    TabLayout tabLayout;
    public RelativeLayout rlRightImage;
    public ImageView ivRightImage;

    /**
     * Public flag the host sets after joining. While it is false, clicks are refused with a toast.
     */
    public boolean isJoinChannelSuccess;

    HandUpAndSpeakListener handUpAndSpeakListener;
    TabSelectedListener tabSelectedListener;

    boolean isInHandUp;
    boolean isInSelfSpeaking;
    boolean isLiving;

    public LiveMiddleTitleView(Context context) {
        super(context);
    }

    /**
     * The index must name an existing tab. Before setViewStates(true), only index 0 exists, and
     * getTabAt returns null for any other index.
     */
    public void setTabAt(int index) {
        tabLayout.getTabAt(index).select();
    }

    public LiveMiddleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMiddleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tabLayout = view.findViewById(R.id.tab_middle_title);
        rlRightImage = view.findViewById(R.id.rl_right_image);
        rlRightImage.setOnClickListener(this);
        ivRightImage = view.findViewById(R.id.iv_right_image);
        // The discussion tab is always position 0; the video tab is position 1 when present.
        tabLayout.addTab(tabLayout.newTab().setText("讨论"));
        // Registered after the first tab is added, so that tab's automatic selection is not
        // reported. Selections reach tabSelectedListener without a null check, so it must be set
        // before any tab is picked.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelectedListener.select(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_middletitle_view;
    }

    @Override
    public void onClick(View v) {
        if (!isJoinChannelSuccess) {
            ToastUtils.showShort("您当前不在课堂中，请稍后再试!");
            return;
        }
        // Same three-way cycle as the bottom bar: speaking cancels the speech, hand up withdraws
        // the hand, otherwise the hand is raised.
        if (isInSelfSpeaking) {
            handUpAndSpeakListener.cancleSpeak();
            isInSelfSpeaking = false;
            isInHandUp = false;
        } else if (isInHandUp) {
            isInHandUp = false;
            isInSelfSpeaking = false;
            handUpAndSpeakListener.cancalHandUp();
        } else {
            isInHandUp = true;
            isInSelfSpeaking = false;
            handUpAndSpeakListener.handUp();
        }
        refreshRightImageState(isInHandUp, isInSelfSpeaking);
    }

    /**
     * The host also calls this to sync state. Speaking takes priority over hand up when choosing
     * the icon.
     */
    public void refreshRightImageState(boolean isInHandUp, boolean isInSelfSpeaking) {
        this.isInHandUp = isInHandUp;
        this.isInSelfSpeaking = isInSelfSpeaking;
        if (isInSelfSpeaking) {
            ivRightImage.setImageResource(R.drawable.ic_cancel_speak);
        } else if (isInHandUp) {
            ivRightImage.setImageResource(R.drawable.ic_portrait_handup_p);
        } else {
            ivRightImage.setImageResource(R.drawable.ic_portrait_handup_n);
        }
    }

    public void setHandUpAndSpeakListener(HandUpAndSpeakListener handUpAndSpeakListener) {
        this.handUpAndSpeakListener = handUpAndSpeakListener;
    }

    /**
     * 刷新控制条布局
     *
     * @param land true 横屏 false 竖屏
     */
    public void refreshOrentionLayout(boolean land) {
        if (land) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * The count checks assume tab 0 is discussion and tab 1 is video. The hand icon's visibility
     * follows the same live flag.
     */
    public void setViewStates(boolean isLiving) {
        this.isLiving = isLiving;
        // A call with true adds the video tab once; a call with false removes it.
        if (isLiving) {
            if (tabLayout.getTabCount() < 2) {
                tabLayout.addTab(tabLayout.newTab().setText("视频"));
            }
            ivRightImage.setVisibility(VISIBLE);
        } else {
            if (tabLayout.getTabCount() > 1) {
                tabLayout.removeTabAt(1);
            }
            ivRightImage.setVisibility(GONE);
        }
    }

    public interface TabSelectedListener {
        void select(int pos);
    }
}
