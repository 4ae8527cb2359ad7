/*
 * Title bar for the live screen, built entirely in code as a ConstraintLayout whose children are
 * tied together by ids. The back button and the title sit at the start. From the end inward come
 * settings, complaint, comment, mic state, divider and chronometer, each constrained to the start
 * of the one before. Clicks on back, settings, complaint and comment are forwarded to an
 * OnTitleButtonsListener when one is set. A Group ties complaint, chronometer and divider together
 * so that switchScreen shows them only in full screen. setCurrentLiveTime starts the timer and
 * reveals the comment button, and setTitle stores the text that setOnlineUserCounts later reuses.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.IntDef;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * 直播界面标题控件
 */

public class LivingTitleBar extends ConstraintLayout {
    /**
     * Holds the ids of the complaint icon, the chronometer and the divider, so one visibility
     * change applies to all three.
     */
    private Group group;
    private OnTitleButtonsListener mOnTitleButtonsListener;
    private Chronometer chronometer;
    private String title;
    private TextView textView;
    private ImageView ivMicState;

    private ImageView ivComment;
    private boolean isClassStart;

    /**
     * Each state selects one icon in setMicState.
     */
    @IntDef(flag = true, value = {MicState.AVAILABLE, MicState.UNAVAILABLE, MicState.DISABLE, MicState.USING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MicState {
        // 可以使用
        int AVAILABLE = 0;
        // 已被占用
        int UNAVAILABLE = 1;
        // 禁用
        int DISABLE = 2;
        // 您正在使用
        int USING = 3;
    }

    public interface OnTitleButtonsListener {
        void onBack();

        void onSettings();

        /**
         * 投诉老师
         */
        void onComplaint();

        /**
         * 课堂评价
         */
        void onComment();
    }


    public LivingTitleBar(Context context) {
        this(context, null);
    }

    public LivingTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The chronometer shows placeholder text until setCurrentLiveTime sets its base and starts
        // it.
        chronometer = new Chronometer(getContext());
        chronometer.setId(R.id.chronometer_living_time_title_bar);
        chronometer.setText("直播未开始");
        chronometer.setGravity(Gravity.CENTER_VERTICAL);
        chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        chronometer.setTextColor(getResources().getColor(R.color.text_color_3));
        // A format of "%s" makes the chronometer display only the elapsed time, with no
        // surrounding text.
        chronometer.setFormat("%s");
        // A height of 0 with top and bottom both tied to the parent makes the chronometer span the
        // bar's height minus its margins.
        LayoutParams chronometerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        // Constraints refer to sibling ids rather than to view objects, so they can name siblings
        // that are added later in this method.
        chronometerParams.endToStart = R.id.iv_divider_title_bar;
        chronometerParams.topToTop = LayoutParams.PARENT_ID;
        chronometerParams.bottomToBottom = LayoutParams.PARENT_ID;
        chronometerParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        addView(chronometer, chronometerParams);

        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.text_color_4));
        divider.setId(R.id.iv_divider_title_bar);
        // The width and height passed here are overwritten just below with fixed dimension
        // resources, giving a thin vertical line.
        LayoutParams dividerParams = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams.endToStart = R.id.iv_mic_title_bar;
        dividerParams.topToTop = LayoutParams.PARENT_ID;
        dividerParams.bottomToBottom = LayoutParams.PARENT_ID;
        dividerParams.height = getResources().getDimensionPixelSize(R.dimen.living_title_dp_15);
        dividerParams.width =  getResources().getDimensionPixelSize(R.dimen.living_title_dp_1);
        dividerParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        addView(divider, dividerParams);

        ivMicState = new ImageView(getContext());
        ivMicState.setImageResource(R.drawable.ic_mic_state_available);
        ivMicState.setId(R.id.iv_mic_title_bar);
        // A size of 0 by 0 with dimensionRatio 1:1 makes a square whose side comes from the
        // constrained height. For example, a 48 px bar with 11 px top and bottom margins gives a
        // 26 px icon.
        LayoutParams ivMicStateParams = new LayoutParams(0, 0);
        ivMicStateParams.endToStart = R.id.iv_comment_title_bar;
        ivMicStateParams.topToTop = LayoutParams.PARENT_ID;
        ivMicStateParams.bottomToBottom = LayoutParams.PARENT_ID;
        ivMicStateParams.height = 0;
        ivMicStateParams.width = 0;
        ivMicStateParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        ivMicStateParams.dimensionRatio = "1:1";
        addView(ivMicState, ivMicStateParams);

        ImageView ivComplaint = new ImageView(getContext());
        ivComplaint.setImageResource(R.drawable.ic_complaint);
        ivComplaint.setId(R.id.iv_complaint_title_bar);
        ivComplaint.setOnClickListener(view -> {
            if (mOnTitleButtonsListener != null) {
                mOnTitleButtonsListener.onComplaint();
            }
        });
        // Despite their name, these params position the complaint icon, to the start of the
        // settings icon.
        LayoutParams ivBackParams = new LayoutParams(0, 0);
        ivBackParams.endToStart = R.id.iv_settings_title_bar;
        ivBackParams.topToTop = LayoutParams.PARENT_ID;
        ivBackParams.bottomToBottom = LayoutParams.PARENT_ID;
        ivBackParams.height = 0;
        ivBackParams.width = 0;
        ivBackParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        ivBackParams.dimensionRatio = "1:1";
        addView(ivComplaint, ivBackParams);

        ivComment = new ImageView(getContext());
        // Starts hidden. setCurrentLiveTime is the only shown code that makes it visible.
        ivComment.setVisibility(GONE);
        ivComment.setImageResource(R.drawable.comment);
        ivComment.setId(R.id.iv_comment_title_bar);
        ivComment.setOnClickListener(view -> {
            if (mOnTitleButtonsListener != null) {
                mOnTitleButtonsListener.onComment();
            }
        });
        LayoutParams ivCommentParams = new LayoutParams(0, 0);
        ivCommentParams.endToStart = R.id.iv_complaint_title_bar;
        ivCommentParams.topToTop = LayoutParams.PARENT_ID;
        ivCommentParams.bottomToBottom = LayoutParams.PARENT_ID;
        ivCommentParams.height = 0;
        ivCommentParams.width = 0;
        ivCommentParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        ivCommentParams.dimensionRatio = "1:1";
        addView(ivComment, ivCommentParams);

        ImageView ivSettings = new ImageView(getContext());
        ivSettings.setImageResource(R.drawable.setting);
        ivSettings.setId(R.id.iv_settings_title_bar);
        ivSettings.setOnClickListener(view -> {
            if (mOnTitleButtonsListener != null) {
                mOnTitleButtonsListener.onSettings();
            }
        });
        LayoutParams ivSettingsParams = new LayoutParams(0, 0);
        // The settings icon anchors the end of the chain, and every right-side view positions
        // itself relative to it.
        ivSettingsParams.endToEnd = LayoutParams.PARENT_ID;
        ivSettingsParams.topToTop = LayoutParams.PARENT_ID;
        ivSettingsParams.bottomToBottom = LayoutParams.PARENT_ID;
        ivSettingsParams.height = 0;
        ivSettingsParams.width = 0;
        ivSettingsParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        ivSettingsParams.dimensionRatio = "1:1";
        addView(ivSettings, ivSettingsParams);

        ImageView ivBack = new ImageView(getContext());
        ivBack.setImageResource(R.drawable.ic_live_back);
        ivBack.setId(R.id.iv_back_title_bar);
        ivBack.setOnClickListener(view -> {
            if (mOnTitleButtonsListener != null) {
                mOnTitleButtonsListener.onBack();
            }
        });
        // The back icon anchors the start side, and the title is placed after it.
        LayoutParams ivParams = new LayoutParams(0, 0);
        ivParams.startToStart = LayoutParams.PARENT_ID;
        ivParams.topToTop = LayoutParams.PARENT_ID;
        ivParams.bottomToBottom = LayoutParams.PARENT_ID;
        ivParams.height = 0;
        ivParams.width = 0;
        ivParams.setMargins(getResources().getDimensionPixelSize(R.dimen.living_title_dp_5), getResources().getDimensionPixelSize(R.dimen.living_title_dp_11), 0, getResources().getDimensionPixelSize(R.dimen.living_title_dp_11));
        ivParams.dimensionRatio = "1:1";
        addView(ivBack, ivParams);

        // The title has a fixed width from a dimension resource, so long text does not push into
        // the icons. It stays on one line and is cut in the middle with an ellipsis.
        LayoutParams textViewParam = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.living_title_dp_214), 0);
        textViewParam.startToEnd = R.id.iv_back_title_bar;
        textViewParam.topToTop = LayoutParams.PARENT_ID;
        textViewParam.bottomToBottom = LayoutParams.PARENT_ID;
        textViewParam.setMarginStart(getResources().getDimensionPixelSize(R.dimen.living_title_dp_5));
        textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        addView(textView, textViewParam);

        group = new Group(getContext());
        ConstraintLayout.LayoutParams paramsGroup = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(paramsGroup);
        // The ids must match the ids set on the three views above. When those views are GONE,
        // ConstraintLayout collapses them to a point, so the comment and mic icons shift toward
        // settings.
        group.setReferencedIds(new int[]{R.id.iv_complaint_title_bar, R.id.chronometer_living_time_title_bar, R.id.iv_divider_title_bar});
        // The Group starts hidden, matching half-screen mode until switchScreen(true) is called.
        group.setVisibility(GONE);
        addView(group);

    }

    /**
     * 设置计时器时间
     *
     * @param time 经过的时间
     */
    public void setCurrentLiveTime(long time) {
        ivComment.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.clock);
        // setCompoundDrawables does not size the drawable itself, so its bounds are set here to
        // its minimum size. Without bounds the clock would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        chronometer.setCompoundDrawables(drawable, null, null, null);
        // The gap of 20 is in pixels.
        chronometer.setCompoundDrawablePadding(20);
        // Backdating the base by time milliseconds makes the display start at the time already
        // elapsed. For example, 90000 shows 01:30 and keeps counting from there.
        chronometer.setBase(SystemClock.elapsedRealtime() - time);
        chronometer.setFormat("%s");
        chronometer.start();
    }

    public void setTitle(String title) {
        this.title = title;
        textView.setText(title);
    }

    /**
     * 设置在线人数
     *
     * @param count 人数
     */
    public void setOnlineUserCounts(int count) {
        // The count is appended to the stored title. For example, the title "Math" with 12 users
        // gives "Math(12人)". If setTitle was never called, title is null and the text starts with
        // "null".
        textView.setText(String.format(Locale.CHINA, "%s(%d人)", title, count));
    }

    /**
     * 设置全屏或者半屏
     *
     * @param isFullScreen true 全屏，false 半屏
     */
    public void switchScreen(boolean isFullScreen) {
        if (group == null) {
            return;
        }
        // Hiding the Group hides the complaint icon, the chronometer and the divider together.
        group.setVisibility(isFullScreen ? VISIBLE : GONE);
    }

    public void setOnTitleButtonsListener(OnTitleButtonsListener onTitleButtonsListener) {
        mOnTitleButtonsListener = onTitleButtonsListener;
    }

    /**
     * 修改mic状态
     *
     * @param state 状态
     */
    public void setMicState(@MicState int state) {
        // A state outside the four constants matches no case and leaves the current icon
        // unchanged.
        switch (state) {
            case MicState.AVAILABLE:
                ivMicState.setImageResource(R.drawable.ic_mic_state_available);
                break;
            case MicState.DISABLE:
                ivMicState.setImageResource(R.drawable.ic_mic_state_disable);
                break;
            case MicState.UNAVAILABLE:
                ivMicState.setImageResource(R.drawable.ic_mic_state_unavailable);
                break;
            case MicState.USING:
                ivMicState.setImageResource(R.drawable.ic_mic_state_using);
                break;
        }
    }

}
