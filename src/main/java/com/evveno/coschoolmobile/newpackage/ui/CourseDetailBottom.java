/*
 * Shows the course price and the struck-through list price, and picks the text and colours of the
 * bottom-right action button from the course response. The button depends on whether the user has
 * paid, whether the course type is live, the course state, and two flags. Both flags come from a
 * scan of the first unit's periods only. setData may replace the server state in courseStatus with
 * a derived status. A click is routed by the button's current text, so only the "进入课堂" label
 * reaches the registered listener.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

public class CourseDetailBottom extends BaseConstraintLayout implements View.OnClickListener {
    TextView tvPrice;
    TextView tvOriginalPrice;
    /**
     * 进入课堂
     */
    public static final int ACTION_GOIN_CLASS = 1;
    /**
     * Holds the same string as TYPE_LIVE_COURSE, but course type and state are read from different
     * response fields, so the two never get mixed.
     */
    public static final String STATUS_PERIOD_LIVE = "LIVE";//状态 正在直播显示进入课堂 平台入口
    public static final String STATUS_PERIOD_ONGOING = "ONGOING";//状态 进行中
    public static final String STATUS_PERIOD_END = "end";//状态 结束  灰色状态
    public static final String TYPE_LIVE_COURSE = "LIVE"; //直播课程
    public static final String TYPE_RECORD_COURSE = "REPLAY";//点播课程
     TextView tvRightBottom;
    public static final String STATUS_PERIOD_READY = "READY";//状态 即将直播  等待开课
    /**
     * Starts as the server state in setData, but setData may replace it with STATUS_PERIOD_LIVE or
     * CUSTOM_STATUS_WARM, so code reading this field sees the derived status.
     */
    public String courseStatus = "";
    public static final String CUSTOM_STATUS_LIVE = "CUSTOM_STATUS_LIVE";
    public static final String CUSTOM_STATUS_WARM = "CUSTOM_STATUS_WARM";//状态 显示进入课堂自定义入口
    BottomRightClickListener bottomRightClickListener;
    boolean isAllowShow;
    boolean isHasPeriodInLive;

    public CourseDetailBottom(Context context) {
        super(context);
    }

    public CourseDetailBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvRightBottom = (TextView) view.findViewById(R.id.tv_right_bottom);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        tvRightBottom.setOnClickListener(this);
    }

    /**
     * Must run after initView, because it writes to the views found there. The branches are
     * checked in order: paid, then unpaid live, then any other unpaid course. A paid live course
     * whose state matches none of the four branches keeps whatever the button showed before.
     */
    public void setData(GetCourseDetailRes data) {
        tvPrice.setText(data.result.price);
        tvOriginalPrice.setText(data.result.tagPrice);
        // ORs in the strike-through flag, so paint flags already set on the original-price view
        // are kept.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        courseStatus = data.result.state;
        // Both flags are computed before the branches because only the ONGOING branch reads them.
        // A live period takes priority over allowShow.
        isAllowShow = isAllowShow(data);
        isHasPeriodInLive = isHasPeriodLive(data);

        if (data.result.payed) {
            if (data.result.courseType.equals(TYPE_LIVE_COURSE)) {//直播课
                if (courseStatus.equals(STATUS_PERIOD_READY)) {//等待开课
                    tvRightBottom.setText("等待开课");
                    tvRightBottom.setTextColor(ColorUtils.getColor(R.color.color_66));
                    tvRightBottom.setBackgroundColor(ColorUtils.getColor(R.color.color_cccccc));
                } else if (courseStatus.equals(STATUS_PERIOD_ONGOING)) {
                    if (isHasPeriodInLive) {
                        tvRightBottom.setText("进入课堂");
                        tvRightBottom.setTextColor(ColorUtils.getColor(R.color.white));
                        tvRightBottom.setBackgroundColor(ColorUtils.getColor(R.color.color_fc8));
                        // An ongoing course with a live period is recorded as LIVE, so the status
                        // now matches a course the server already reports as LIVE.
                        courseStatus = STATUS_PERIOD_LIVE;
                    } else if (isAllowShow) {
                        tvRightBottom.setText("进入课堂");
                        tvRightBottom.setTextColor(getResources().getColor(R.color.white));
                        tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
                        // This is the custom entry: the course is ongoing with no live period, but
                        // at least one period of the first unit has allowShow set.
                        courseStatus = CUSTOM_STATUS_WARM;
                    } else {
                        tvRightBottom.setText("等待开课");
                        tvRightBottom.setTextColor(getResources().getColor(R.color.color_66));
                        tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    }

                } else if (courseStatus.equals(STATUS_PERIOD_LIVE)) {//进入课堂
                    tvRightBottom.setText("进入课堂");
                    tvRightBottom.setTextColor(getResources().getColor(R.color.white));
                    tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
                } else if (courseStatus.equals(STATUS_PERIOD_END)) {//结束 课程
                    tvRightBottom.setText("已结束");
                    tvRightBottom.setEnabled(false);
                    tvRightBottom.setTextColor(getResources().getColor(R.color.color_66));
                    tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                }
            } else {
                // For a paid course that is not live, a positive attachId is taken to mean study
                // has begun, so it shows "继续学习". Zero or a negative value shows "开始学习".
                if (data.result.attachId > 0) {
                    tvRightBottom.setText("继续学习");
                    tvRightBottom.setTextColor(getResources().getColor(R.color.white));
                    tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
                } else {
                    tvRightBottom.setText("开始学习");
                    tvRightBottom.setTextColor(getResources().getColor(R.color.white));
                    tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
                }
            }

        } else if (TYPE_LIVE_COURSE.equals(data.result.courseType)) {//判断是否报名满
            // The course is full once the registered count reaches the limit. For example, 29
            // registered with a limit of 30 shows "立即报名", while 30 of 30 shows "报名人数已满".
            if (data.result.courseRegister < data.result.userLimit) {//如果是未报名 并且 未报满
                tvRightBottom.setText("立即报名");
                tvRightBottom.setTextColor(getResources().getColor(R.color.white));
                tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
            } else {//如果报名人数已满
                tvRightBottom.setText("报名人数已满");
                tvRightBottom.setTextColor(getResources().getColor(R.color.text_color_2));
                tvRightBottom.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
            }
        } else {
            tvRightBottom.setText("立即报名");
            tvRightBottom.setTextColor(getResources().getColor(R.color.white));
            tvRightBottom.setBackgroundColor(getResources().getColor(R.color.color_fc8));
        }
    }

    public interface BottomRightClickListener {
        void goInClass();
    }

    /**
     * Only periods of the first unit are checked. The scan returns true at the first period whose
     * state is exactly "LIVE". An empty unit list or an empty period list returns false.
     */
    public boolean isHasPeriodLive(GetCourseDetailRes data) {
        if (data.result.unitList.size() > 0 && data.result.unitList.get(0).periodList.size() > 0) {
            for (int j = 0; j < data.result.unitList.get(0).periodList.size(); j++) {
                if ("LIVE".equals(data.result.unitList.get(0).periodList.get(j).state)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same first-unit scan as isHasPeriodLive, but tests the allowShow flag instead of
     * the state. It returns true at the first period that allows showing.
     */
    public boolean isAllowShow(GetCourseDetailRes data) {
        if (data.result.unitList.size() > 0 && data.result.unitList.get(0).periodList.size() > 0) {
            for (int j = 0; j < data.result.unitList.get(0).periodList.size(); j++) {
                if (data.result.unitList.get(0).periodList.get(j).allowShow) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the trimmed label, so the label strings in setData and this case must stay
        // identical. Clicks on any other label do nothing. The listener has to be set before
        // "进入课堂" can be clicked.
        switch ((tvRightBottom.getText().toString().trim())) {
            case "进入课堂":
                bottomRightClickListener.goInClass();
                break;
        }
    }

    public void setBottomRightClickListener(BottomRightClickListener bottomRightClickListener) {
        this.bottomRightClickListener = bottomRightClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.coursedetail_bottom;
    }
}
