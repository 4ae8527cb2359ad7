/*
 * Shows one period of a day's timetable as a list row. The constructor keeps the period bean and
 * builds its "课时N" label. onBindViewHolder chooses the status text, its colour, which of the two
 * buttons are visible and the click type each button reports, based on periodType and state.
 * onClick then sends taps to the ButtonClickListener: exam rows go to goInExam, other button taps
 * go to click with the stored type, and taps elsewhere on the row go to gotoDetail. The listener
 * has to be set through setButtonClickListener before the row can be tapped, because onClick calls
 * it directly.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 学校课表的每一天的课程表的 --- 每一行
 */
public class ItemTimeTableCell extends BaseTimeTableCell implements View.OnClickListener{
    /**
     * These view references are reassigned on every bind, so they always point at the holder that
     * was bound last.
     */
    TextView tvLeft,tvRight,tvState,tvTime,tvCourseName;
    GetTimeTableRes.ResultBean data;
    ButtonClickListener buttonClickListener;
    /**
     * Click type codes that are handed to ButtonClickListener.click as clickType.
     */
    public static final int CLICK_GOIN_CLASS=1;/**<进入课堂*/
    public static final int CLICK_PARENT_INSPECTOR=2;/**<家长督学*/
    public static final int CLICK_GOIN_EXAM=3;/**<进入考试*/
    public static final int CLICK_CHECK_EXAM=4;/**<查看考试结果*/
    /**
     * Set on every bind; when it is true, a right-button tap goes to goInExam and rightClick is
     * ignored.
     */
    boolean isExam;
    boolean isInExam;
    // 左侧按钮点击事件类型
    int leftClick;
    //右侧按钮点击事件类型
    int rightClick;
    String periodNo;
    public View viewDivider;
    public ItemTimeTableCell(GetTimeTableRes.ResultBean data,int index) {
        super(index);
        this.data=data;
        // For example, a posNo of 3 gives "课时3", which the row later shows as "【课时3】" in front of
        // the course name.
        periodNo="课时"+this.data.posNo;
    }

    @Override
    public int getItemType() {
        // Type 2 tells period rows apart from the day title rows, which return 0.
        return 2;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the inflated view itself.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_timetable,parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        viewDivider=holder.retrieveView(R.id.view_divider);
        holder.itemView.setOnClickListener(this);
        tvState=(TextView) holder.retrieveView(R.id.tv_state);
        tvTime=(TextView)holder.retrieveView(R.id.tv_time);
        tvCourseName=(TextView)holder.retrieveView(R.id.tv_course_name);
        tvRight=(TextView)holder.retrieveView(R.id.tv_right);
        tvLeft=(TextView)holder.retrieveView(R.id.tv_left);
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        // Only a startTime of exactly 16 characters shows a time: substring(11) keeps its last
        // five characters (indexes 11 to 15), and any other length clears the text.
        if(data.startTime.length()==16){
            tvTime.setText(data.startTime.substring(11));
        }else{
            tvTime.setText("");
        }

        isExam=data.periodType.equals("EXAMINATION");

        if(data.periodType.equals("CLASS")){
            // A live class is the only case that shows both buttons: the left one reports
            // CLICK_PARENT_INSPECTOR and the right one reports CLICK_GOIN_CLASS.
            if (data.state.equals("LIVE")){
                //直播状态
                isInExam=true;
                tvState.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
                tvState.setText("直播中");
                tvLeft.setText("家长督学");
                tvRight.setText("进入课堂");
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                leftClick=CLICK_PARENT_INSPECTOR;
                rightClick=CLICK_GOIN_CLASS;
            }else{
                // 非直播状态，只显示右侧按钮
                isInExam=false;
                tvState.setTextColor(ColorUtils.getColor(R.color.color_66));
                tvLeft.setVisibility(View.GONE);
                // READY also hides the right button, so the row has no buttons and rightClick
                // keeps whatever value it had before.
                if (data.state.equals("READY")){
                    // 暂未直播
                    tvState.setText("暂未直播");
                    tvRight.setVisibility(View.GONE);
                }else if (data.state.equals("EXPIRED")){
                    // 已失效
                    tvState.setText("已失效");
                    tvRight.setText("家长督学");
                    tvRight.setVisibility(View.VISIBLE);
                    rightClick=CLICK_PARENT_INSPECTOR;
                }else if (data.state.equals("END")){
                    // 直播结束
                    tvState.setText("直播结束");
                    tvRight.setText("家长督学");
                    tvRight.setVisibility(View.VISIBLE);
                    rightClick=CLICK_PARENT_INSPECTOR;
                }
            }

        }else if (data.periodType.equals("EXAMINATION")){
            // 考试
            tvLeft.setVisibility(View.GONE);
            if (data.state.equals("LIVE")){
                // 进行中
                tvState.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
                tvState.setText("进行中");
                tvRight.setText("进入测验");
                tvRight.setVisibility(View.VISIBLE);
                rightClick=CLICK_GOIN_EXAM;
            }else{
                tvState.setTextColor(ColorUtils.getColor(R.color.color_66));

                if (data.state.equals("READY")){
                    // 未开始
                    tvState.setText("未开始");
                    tvRight.setVisibility(View.GONE);
                }else if (data.state.equals("EXPIRED")){
                    // 已失效
                    tvState.setText("已失效");
                    tvRight.setVisibility(View.GONE);
                }else if (data.state.equals("END")){
                    // 已结束
                    tvState.setText("已结束");
                    // The button label depends on learnState, but both branches set
                    // CLICK_CHECK_EXAM; in practice isExam sends the right tap to goInExam anyway.
                    if (data.learnState.equals("END")){
                        // 查看测验结果
                        tvRight.setText("查看结果");
                    }else{
                        // 进入测验
                        tvRight.setText("进入测验");
                    }
                    tvRight.setVisibility(View.VISIBLE);
                    rightClick=CLICK_CHECK_EXAM;
                }
            }

        }


        tvCourseName.setText("【"+periodNo+"】"+data.courseName);
        // Each bean decides on its own whether its divider is drawn.
        viewDivider.setVisibility(data.isShowDivider?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // Dispatch is by view id: the two buttons get their own cases, and the whole row
        // (itemView) falls into default.
        switch (id){
            case R.id.tv_right:
                //考试  / 查看考试记录
                if (isExam){
                    buttonClickListener.goInExam(data);
                    return;
                }
                buttonClickListener.click(rightClick,data.courseId,data.courseName);
                break;
            case R.id.tv_left:
                //家长督学
                buttonClickListener.click(leftClick,data.courseId,data.courseName);

                break;
            default:
                //详情
                buttonClickListener.gotoDetail(data.courseId);
        }
    }
    /**
     * Implemented by the screen that hosts the list. Click types come from the CLICK_* constants,
     * and id is the course id.
     */
    public interface ButtonClickListener{
        void click(int clickType,String id,String courseName);

        void goInExam(GetTimeTableRes.ResultBean data);

        void gotoDetail(String id);
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
