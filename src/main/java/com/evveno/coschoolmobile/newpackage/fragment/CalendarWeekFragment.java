/*
 * Shows one week of the timetable as a row of seven day headers above a vertical list of day
 * sections, and starts the flow for entering a live class from a course button. Call
 * setCalendarWeekBean before the view is created. initData asks the presenter for the week's
 * courses, and refreshView turns the answer into a title cell for each day followed by that day's
 * course cells or an empty-day cell. Clicking a header scrolls its day's title to the top;
 * scrolling by hand moves the header highlight to the day of the first visible cell. Entering a
 * class chains course detail, access periods and an optional period plan before an activity
 * starts.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.NewParentInspectorActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.activity.VideoViewActivity;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CalendarWeekBean;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.presenter.CoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.SchoolTimeTablePresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.AddedCell;
import com.evveno.coschoolmobile.newpackage.rvcell.BaseTimeTableCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemTimeTableCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemTimeTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.SchoolTimeTableNoCourseCell;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.utils.CalendarUtils;
import com.evveno.coschoolmobile.newpackage.utils.TopLayoutManager;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;
import com.evveno.coschoolmobile.newpackage.view.ISchoolTimeTableView;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveSingleRefactorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the view for both presenters and as the single click listener for all seven header
 * cells, which it tells apart by the integer tag set in initView.
 */
public class CalendarWeekFragment extends Fragment implements View.OnClickListener, ISchoolTimeTableView ,ICourseView {
    View view;
    TopLayoutManager topLayoutManager;
    RecyclerView rcv;
    /**
     * Header views for the seven days, each list indexed by day position 0 to 6 in the same order
     * as calendarList; this list holds the backgrounds that change on selection.
     */
    List<RelativeLayout> rlViewList = new ArrayList<>();
    /**
     * Clickable header cells; tags 0 to 6 are their index here.
     */
    List<RelativeLayout> rlClickViewList = new ArrayList<>();
    List<TextView> tvViewList = new ArrayList<>();
    /**
     * Dots that mark days with courses; only entries listed in hasCourseDayPosList are ever
     * restyled.
     */
    List<ImageView> circlePointImageViewList = new ArrayList<>();
    Drawable bgDrawableSelected;
    /**
     * Position of this week in the parent's week list; 0 puts the today label on one header in
     * initView.
     */
    int weekListPos;
    CalendarWeekBean calendarWeekBean;
    List<Calendar> calendarList;
    TextView tvNoCourse;
    RVBaseAdapter rvBaseAdapter;
    SchoolTimeTablePresenter iSchoolTimeTablePresenter;
    Calendar weekDayListStartTime;
    Calendar weekDayListEndTime;
    GetTimeTableReq getTimeTableReq = new GetTimeTableReq();
    /**
     * Currently highlighted day, 0 to 6; it indexes the header lists and timePosList.
     */
    int weekDaySelectedPos;
    Drawable drawableCircleSelected;
    Drawable drawableCircleUnSelected;
    boolean isFirstIn = true;//用于判断第一次加载
    boolean isClick;//点击时联动效果的控制，点击时不需要头部滑动的联动效果
    boolean isViewAdded;//最后添加加白view，防止每次联动都会add一次
    /**
     * Same cells, in the same order, as those given to the adapter in refreshView, so an adapter
     * position can be looked up here for its weekDayPos; the trailing AddedCell is added only to
     * the adapter.
     */
    List<BaseTimeTableCell> cellList = new ArrayList<>();
    /**
     * Adapter positions of the seven title cells, so timePosList.get(d) is where day d's section
     * starts.
     */
    List<Integer> timePosList = new ArrayList<>();
    /**
     * Day positions with at least one course, in ascending order because convertData is called for
     * days 0 to 6.
     */
    List<Integer> hasCourseDayPosList = new ArrayList<>();

    /**
     * 联动的RecycleView第一个可见View
     */
    int firstVisibleViewPos;
    /**
     * 联动的RecycleView最后一个可见View
     */
    int lastVisibleViewPos;
    /**
     * Created in initData and again lazily in goIntoClass; the live-class callbacks below use it.
     */
    ICoursePresenter iCoursePresenter;
    /**
     * 课程详情
     */
    CourseDetailVo courseDetailVo;
    /**
     * Created on the first goIntoClass call and dismissed by the success and failure callbacks of
     * the entry flow.
     */
    ProgressDialog progressDialog;
    AccessCoursePeriodRes accessCoursePeriodRes;
    /**
     * Access period chosen in getPeriodPlan or the picker; it is sent as the access-period extra
     * to whichever activity opens.
     */
    AccessCoursePeriodRes.ResultBean resultBean;
    /**
     * Id of the chosen access period, used both for the period-plan request and as an intent
     * extra.
     */
    int periodId;
    String classType = "";

    /**
     * 设置本周的日期数据
     */
    public void setCalendarWeekBean(CalendarWeekBean calendarWeekBean) {
        // Must run before onCreateView, because initView reads calendarList and weekListPos;
        // weekDayList needs at least seven entries, since its first and seventh days become the
        // request's start and end.
        this.calendarWeekBean = calendarWeekBean;
        calendarList = calendarWeekBean.weekDayList;
        weekListPos = this.calendarWeekBean.weekListPos;
        weekDayListStartTime = calendarList.get(0);
        weekDayListEndTime = calendarList.get(6);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_timetable_week, container, false);
        // The three flags are reset here so a recreated view starts again in the first-load state,
        // with no click pending and no spacer cell added.
        initView();
        isFirstIn = true;
        isClick = false;
        isViewAdded = false;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager and adapter are in place before initData, so the timetable response
        // always has an adapter to fill.
        topLayoutManager = new TopLayoutManager(getActivity());
        rcv.setLayoutManager(topLayoutManager);
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
        initData();
    }


    /**
     * 请求课程表，获取到所选时间类型的新数据
     */
    private void initData() {
        // Both presenters get this fragment attached before the request is made, because the
        // answer comes back through onSuccessGetTimeTable.
        iSchoolTimeTablePresenter = new SchoolTimeTablePresenter();
        iCoursePresenter = new CoursePresenter();
        iCoursePresenter.attachView(this);
        iSchoolTimeTablePresenter.attachView(this);
        getTimeTableReq.startTime = CalendarUtils.getTimeTableDate(weekDayListStartTime);
        getTimeTableReq.endTime = CalendarUtils.getTimeTableDate(weekDayListEndTime);
        iSchoolTimeTablePresenter.getTimeTable(getTimeTableReq);
    }

    private void initView() {
        // Loads the header drawables, wires the scroll listener and collects the seven header
        // views of each kind into lists indexed by day position.
        bgDrawableSelected = getResources().getDrawable(R.drawable.bg_calendar_selected);
        drawableCircleSelected = getResources().getDrawable(R.drawable.dw_timetable_white);
        drawableCircleUnSelected = getResources().getDrawable(R.drawable.dw_timetable_orange);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止时，结束首次加载和点击状态
                if (newState == 0) {
                    if (isFirstIn) {
                        isFirstIn = false;
                    }
                    isClick = false;//恢复点击时设置标志，这样才能实现滑动联动效果
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Manual scrolling only: the first visible cell's weekDayPos becomes the
                // selection, and the headers are restyled only when that day actually changes.
                if (!isFirstIn) {
                    if (!isClick) {
                        firstVisibleViewPos = topLayoutManager.findFirstVisibleItemPosition();
                        if (weekDaySelectedPos != cellList.get(firstVisibleViewPos).weekDayPos) {
                            weekDaySelectedPos = cellList.get(firstVisibleViewPos).weekDayPos;
                            //当切换weekDaySelectedPos时，图片、背景、文字都需要改变样式
                            setCheckedTextView();
                        }
                    }
                }
                if (isViewAdded) {//放在setcheckedTextView后面，保证获取的firstVisibleViewPos是最新的
                    return;
                } else {
                    // Runs only until the spacer is added, since isViewAdded is set before the
                    // spacer is built.
                    lastVisibleViewPos = topLayoutManager.findLastCompletelyVisibleItemPosition();
                    //最后一个view完全可见时，在末尾添加空白View
                    if (lastVisibleViewPos + 1 == cellList.size()) {
                        isViewAdded = true;
                        // 补上完美的空view，高度为最后一个标题的top
                        AddedCell addedCell = new AddedCell();
                        int size = timePosList.size();
                        // The last title must be laid out to measure it; if it is not, the method
                        // returns with the flag already set.
                        if (topLayoutManager.findViewByPosition(timePosList.get(size - 1)) == null) {
                            return;
                        }
                        // The spacer height equals the last title's current top. For example, if
                        // the last title sits 600 px below the list top, a 600 px spacer gives
                        // exactly enough extra room to scroll it to the top.
                        int top = topLayoutManager.findViewByPosition(timePosList.get(size - 1)).getTop();
                        addedCell.setHeight(top);
                        rvBaseAdapter.addCell(addedCell);
                        // If a click is still pending, the list scrolls by the selected title's
                        // top offset so that title lands at the top; the click flag is then
                        // cleared either way.
                        if (topLayoutManager.findViewByPosition(timePosList.get(weekDaySelectedPos)) != null) {
                            top = topLayoutManager.findViewByPosition(timePosList.get(weekDaySelectedPos)).getTop();
                            if (isClick) {
                                rcv.scrollBy(0, top);
                            }
                            isClick = false;
                        }
                    }
                }
            }
        });

        tvNoCourse = (TextView) view.findViewById(R.id.tv_nocourse);

        //获取需改变文字的View
        TextView tv_0 = (TextView) view.findViewById(R.id.tv_0);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
        TextView tv_6 = (TextView) view.findViewById(R.id.tv_6);
        tvViewList.clear();
        tvViewList.add(tv_0);
        tvViewList.add(tv_1);
        tvViewList.add(tv_2);
        tvViewList.add(tv_3);
        tvViewList.add(tv_4);
        tvViewList.add(tv_5);
        tvViewList.add(tv_6);

        //获取监听事件的View
        RelativeLayout rl_click0 = (RelativeLayout) view.findViewById(R.id.rl_click0);
        RelativeLayout rl_click1 = (RelativeLayout) view.findViewById(R.id.rl_click1);
        RelativeLayout rl_click2 = (RelativeLayout) view.findViewById(R.id.rl_click2);
        RelativeLayout rl_click3 = (RelativeLayout) view.findViewById(R.id.rl_click3);
        RelativeLayout rl_click4 = (RelativeLayout) view.findViewById(R.id.rl_click4);
        RelativeLayout rl_click5 = (RelativeLayout) view.findViewById(R.id.rl_click5);
        RelativeLayout rl_click6 = (RelativeLayout) view.findViewById(R.id.rl_click6);
        // Each tag is the day index that onClick reads back to choose the selected day.
        rl_click0.setTag(0);
        rl_click1.setTag(1);
        rl_click2.setTag(2);
        rl_click3.setTag(3);
        rl_click4.setTag(4);
        rl_click5.setTag(5);
        rl_click6.setTag(6);
        rlClickViewList.clear();
        rlClickViewList.add(rl_click0);
        rlClickViewList.add(rl_click1);
        rlClickViewList.add(rl_click2);
        rlClickViewList.add(rl_click3);
        rlClickViewList.add(rl_click4);
        rlClickViewList.add(rl_click5);
        rlClickViewList.add(rl_click6);

        //获取显示有课的点点ImageView
        ImageView iv_0 = (ImageView) view.findViewById(R.id.iv_0);
        ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);
        ImageView iv_2 = (ImageView) view.findViewById(R.id.iv_2);
        ImageView iv_3 = (ImageView) view.findViewById(R.id.iv_3);
        ImageView iv_4 = (ImageView) view.findViewById(R.id.iv_4);
        ImageView iv_5 = (ImageView) view.findViewById(R.id.iv_5);
        ImageView iv_6 = (ImageView) view.findViewById(R.id.iv_6);
        circlePointImageViewList.clear();
        circlePointImageViewList.add(iv_0);
        circlePointImageViewList.add(iv_1);
        circlePointImageViewList.add(iv_2);
        circlePointImageViewList.add(iv_3);
        circlePointImageViewList.add(iv_4);
        circlePointImageViewList.add(iv_5);
        circlePointImageViewList.add(iv_6);

        //需改变背景的View组合
        RelativeLayout rl_0 = (RelativeLayout) view.findViewById(R.id.rl_0);
        RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        RelativeLayout rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        RelativeLayout rl_4 = (RelativeLayout) view.findViewById(R.id.rl_4);
        RelativeLayout rl_5 = (RelativeLayout) view.findViewById(R.id.rl_5);
        RelativeLayout rl_6 = (RelativeLayout) view.findViewById(R.id.rl_6);

        //设置监听事件
        rl_click0.setOnClickListener(this);
        rl_click1.setOnClickListener(this);
        rl_click2.setOnClickListener(this);
        rl_click3.setOnClickListener(this);
        rl_click4.setOnClickListener(this);
        rl_click5.setOnClickListener(this);
        rl_click6.setOnClickListener(this);
        rlViewList.clear();
        rlViewList.add(rl_0);
        rlViewList.add(rl_1);
        rlViewList.add(rl_2);
        rlViewList.add(rl_3);
        rlViewList.add(rl_4);
        rlViewList.add(rl_5);
        rlViewList.add(rl_6);
        //设置每天的详细时间，当选中的时候，再改变为今天
        if (calendarWeekBean != null && calendarWeekBean.weekDayList.size() == 7) {
            // Each header shows its day of month; only a seven-day list is written.
            for (int i = 0; i < tvViewList.size(); i++) {
                tvViewList.get(i).setText(calendarList.get(i).get(Calendar.DAY_OF_MONTH) + "");
            }
        }
        // For the week at position 0, the header at the bean's selected day position shows the
        // today text instead of a number; this needs the bean to be set.
        if (weekListPos == 0) {
            //设置tvview为今天-----------在tab定位之后

            tvViewList.get(calendarWeekBean.weekDaySelectedPos).setText("今天");
        }

    }

    @Override
    public void onClick(View v) {
        // Setting the click flag first stops onScrolled from overriding the chosen day while the
        // list scrolls toward it.
        isClick = true;
        weekDaySelectedPos = (int) v.getTag();
        setCheckedTextView();
        // For day 0 the first-load flag is cleared here rather than waiting for a scroll to
        // settle.
        if (weekDaySelectedPos == 0) {
            isFirstIn = false;
        }
        // With an empty adapter, as in the no-course case, only the header styling changes and
        // there is no title position to scroll to.
        if (rvBaseAdapter.getItemCount() == 0) {
            return;
        }
        // Scrolls via the layout manager to the clicked day's title cell, whose position was
        // recorded in refreshView.
        topLayoutManager.scolToPosition(timePosList.get(weekDaySelectedPos));
    }

    private void setCheckedTextView() {
        // Resets all seven labels to black with no background, then gives the selected day white
        // text and the selected background.
        for (int i = 0; i < tvViewList.size(); i++) {
            //更改所有TV为黑色，所有背景为空
            tvViewList.get(i).setTextColor(ColorUtils.getColor(R.color.black));
            rlViewList.get(i).setBackground(null);
        }

        //更改点击TV为白色、选中背景
        tvViewList.get(weekDaySelectedPos).setTextColor(ColorUtils.getColor(R.color.white));
        rlViewList.get(weekDaySelectedPos).setBackground(bgDrawableSelected);
        //改变有课的点点ImageView的drawable
        for (int i = 0; i < hasCourseDayPosList.size(); i++) {
            if (hasCourseDayPosList.get(i) == weekDaySelectedPos) {
                circlePointImageViewList.get(hasCourseDayPosList.get(i)).setImageDrawable(drawableCircleSelected);//有课，白点
            } else {
                circlePointImageViewList.get(hasCourseDayPosList.get(i)).setImageDrawable(drawableCircleUnSelected);//有课，橙点
            }
        }

    }


    @Override
    public void onSuccessGetTimeTable(GetTimeTableRes getTimeTableRes) {
        // Every successful response rebuilds the whole list.
        refreshView(getTimeTableRes);
    }

    /**
     * @param getTimeTableRes 1.等待有数据返回之后，调用此方法刷新view，否则无法确认滑动位置
     */
    private void refreshView(GetTimeTableRes getTimeTableRes) {
        // Both the cell list and the adapter are emptied first, so an earlier response never
        // leaves cells behind.
        cellList.clear();
        rvBaseAdapter.clear();
        // An empty result hides the list and shows the no-course text; timePosList and
        // hasCourseDayPosList keep their old contents in this case.
        if (getTimeTableRes.result.size() == 0) {//切换到空view
            tvNoCourse.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        } else {
            tvNoCourse.setVisibility(View.GONE);
            rcv.setVisibility(View.VISIBLE);
            hasCourseDayPosList.clear();//每次刷新前清空
            // Builds, for days 0 to 6, a title cell followed by that day's cells from convertData,
            // so the day sections come out in calendar order.
            for (int i = 0; i < 7; i++) {
                ItemTimeTitleCell titleCell = new ItemTimeTitleCell(calendarList.get(i), i);
                cellList.add(titleCell);
                convertData(i, getTimeTableRes);//i = weekDayPos
            }

            // Collects the title positions. For example, if day 0 has two courses and day 1 has
            // none, the cells start T0, C, C, T1, N, T2, which gives positions 0, 3 and 5.
            timePosList.clear();
            for (int i = 0; i < cellList.size(); i++) {
                if (cellList.get(i) instanceof ItemTimeTitleCell) {
                    timePosList.add(i);
                }
            }//整合所有的title到一个集合
            rvBaseAdapter.addAll(cellList);
        }

        // Clicking the bean's selected header programmatically applies the selection and scrolls
        // to it only after the cells exist, since onClick needs timePosList.
        rlClickViewList.get(calendarWeekBean.weekDaySelectedPos).performClick();
    }

    /**
     * @param weekDayPos 2.通过weekDayPos做cell的改装
     */
    private void convertData(int weekDayPos, GetTimeTableRes getTimeTableRes) {
        // Courses are kept in response order; a course whose start date matches no day of this
        // week shows up in no section.
        List<GetTimeTableRes.ResultBean> courseList = new ArrayList<>();//当天的课程列表
        List<ItemTimeTableCell> courseCellList = new ArrayList<>();
        for (int i = 0; i < getTimeTableRes.result.size(); i++) {
            // A course belongs to a day when the first ten characters of its start time equal
            // CalendarUtils.getTimeStr for that day's Calendar; a startTime shorter than ten
            // characters throws.
            if (getTimeTableRes.result.get(i).startTime.substring(0, 10).equals(CalendarUtils.getTimeStr(calendarList.get(weekDayPos)))) {
                courseList.add(getTimeTableRes.result.get(i));
            }
        }
        // A day with no matching course gets a single empty-day cell, so each day section always
        // has at least one cell after its title.
        if (courseList.size() == 0) {//没有课程
            SchoolTimeTableNoCourseCell noCourseCell = new SchoolTimeTableNoCourseCell(weekDayPos);
            cellList.add(noCourseCell);
        } else {
            hasCourseDayPosList.add(weekDayPos);
            for (int i = 0; i < courseList.size(); i++) {//这个方法只管从list转为cell
                // Writes the divider flag onto the response beans: all but the last course of the
                // day show a divider.
                if (i == courseList.size() - 1) {
                    courseList.get(i).isShowDivider = false;
                } else {
                    courseList.get(i).isShowDivider = true;
                }
                ItemTimeTableCell cell = new ItemTimeTableCell(courseList.get(i), weekDayPos);
                // All course cells share one listener, which carries out the course, detail and
                // exam actions below.
                cell.setButtonClickListener(buttonClickListener);
                courseCellList.add(cell);
            }
            cellList.addAll(courseCellList);
        }
    }

    /**
     * 去直播
     */
    public ItemTimeTableCell.ButtonClickListener buttonClickListener = new ItemTimeTableCell.ButtonClickListener() {
        @Override
        public void click(int roleType, String courseId, String role) {
            // Role type 1 starts the class-entry chain in goIntoClass, role type 2 opens the
            // parent inspector activity with the course id and role, and any other value does
            // nothing.
            switch (roleType) {
                case 1:
                    goIntoClass(courseId);
                    break;
                case 2:
                    NewParentInspectorActivity.gotoActivity(getActivity(), courseId, role);
                    break;
                default:
                    break;
            }


        }

        @Override
        public void gotoDetail(String courseId) {
            // The course id string must be a decimal integer; anything else makes Integer.parseInt
            // throw.
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseId));
        }

        @Override
        public void goInExam(GetTimeTableRes.ResultBean resultBean) {
            // The first flag is true for LIVE courses and the last is true when learnState is END;
            // periodId and courseId are parsed as longs and unitId is turned into a string before
            // parsing, and a null courseType or learnState throws.
            NewTestHtmlActivity.startActivityFromLive(resultBean.courseType.equals("LIVE"), getActivity(), resultBean.examinationId, Long.valueOf(Long.parseLong(resultBean.periodId)), resultBean.courseType, Long.valueOf(Long.parseLong(resultBean.unitId + "")), Long.valueOf(Long.parseLong(resultBean.courseId)), resultBean.learnState.equals("END"));
        }
    };


    //---------------------------------------------------------------------以下是进入直播需要的方法------------------------------------------------------------
    @Override
    public void onSuccessGetCourseDetail(CourseDetailVo result) {
        // Stores the detail, because the activities started later carry it as the course-detail
        // extra.
        courseDetailVo = result;
        //获取课程详情->获取授课地址->获取权限,如果有多个授课地址，那么就弹框
        iCoursePresenter.getAccessCoursePeriod(result.getCourseId());
    }

    @Override
    public void onFailCourseDetail(String error) {
        // Closes the dialog opened in goIntoClass and shows the error text.
        progressDialog.dismissAllowingStateLoss();
        ToastUtils.showShort(error);
    }

    private void goIntoClass(String coursId) {
        // Creates and attaches the course presenter if there is none yet, because the later steps
        // of the chain call it.
        if (iCoursePresenter == null) {
            iCoursePresenter = new CoursePresenter();
            iCoursePresenter.attachView(this);
        }
        // The dialog is created once and shown on every entry attempt; each branch of the chain
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getChildFragmentManager());
        }
        progressDialog.showDialog();
        // The course-detail request goes through the timetable presenter; its answer arrives in
        // onSuccessGetCourseDetail.
        iSchoolTimeTablePresenter.getCourseDetail(coursId);
    }

    //获取授课地址后调用，只有一个授课地址时直接进入，否则弹出选择框
    @Override
    public void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes result) {
        // Keeps the response for getPeriodPlan and the picker, which read its result list.
        accessCoursePeriodRes = result;
        getPeriodPlan();
    }

    @Override
    public void onFail(String error) {
        progressDialog.dismissAllowingStateLoss();
        ToastUtils.showShort(error);
    }

    @Override
    public void onSuccessGetPeriodPlan(GetPeriodPlanRes result) {
        // The dialog is closed before either activity starts.
        progressDialog.dismissAllowingStateLoss();
        // This class plan opens VideoViewActivity with the access period and course detail; any
        // other plan opens LiveRefactorActivity, which also gets the custom status and period id.
        if (result.result.classPlan.equals("SOUND_NETWORK_RECORD_INTERACTION")) {//进入双向课堂
            Intent intent = new Intent(getActivity(), VideoViewActivity.class);
            intent.putExtra("extra_access_period", resultBean);
            intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
            startActivity(intent);
        } else {//进入直播，全息直播，影像直播，远程互动直播
            Intent intent = new Intent(getActivity(), LiveRefactorActivity.class);
            intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
            intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
            intent.putExtra("extra_access_period", resultBean);
            intent.putExtra("EXTRA_PERIOD_ID", periodId);
            startActivity(intent);
        }
    }

    private void getPeriodPlan() {
        // Exactly one access period is used directly. Several go to the picker; an empty result
        // only shows a message.
        if (accessCoursePeriodRes.result.size() == 1) { //只有一个授课地址
            // With a single period, its bean, id and class type become the current choice.
            resultBean = accessCoursePeriodRes.result.get(0);
            periodId = resultBean.id;
            classType = resultBean.classType;
            // A VIDEO period skips the period-plan request and opens LiveSingleRefactorActivity
            // directly; any other class type waits for onSuccessGetPeriodPlan.
            if ("VIDEO".equals(classType)) {
                progressDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(getActivity(), LiveSingleRefactorActivity.class);
                intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
                intent.putExtra("extra_access_period", resultBean);
                intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
                intent.putExtra("EXTRA_PERIOD_ID", periodId);
                startActivity(intent);
            } else {//获取直播、双向课堂权限
                iCoursePresenter.getPeriodPlan(periodId);
            }
        } else {//其他数量的授课地址,显示弹出框
            progressDialog.dismissAllowingStateLoss();
            if (accessCoursePeriodRes.result.isEmpty()) {
                ToastUtils.showShort("没有可进入课堂的课时");
                return;
            }
            // The picker takes the full list, so the user picks which period to enter.
            showPicker(accessCoursePeriodRes.result);
        }
    }

    public void showPicker(List<AccessCoursePeriodRes.ResultBean> data) {
        // Lists the access periods and applies the chosen one the same way as getPeriodPlan does
        // for a single period.
        SinglePicker<AccessCoursePeriodRes.ResultBean> picker = new SinglePicker<AccessCoursePeriodRes.ResultBean>(getActivity(), data);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        // The first period is preselected and wrap-around scrolling is turned off; touching
        // outside closes the picker without choosing.
        picker.setSelectedIndex(0);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setSubmitTextColor(Color.parseColor("#333333"));
        picker.setTopBackgroundColor(Color.parseColor("#eff1f5"));
        picker.setTopHeight(40);
        picker.setHeight(getResources().getDimensionPixelSize(R.dimen.picker_height_200));
        picker.setTopLineVisible(false);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<AccessCoursePeriodRes.ResultBean>() {
            @Override
            public void onItemPicked(int index, AccessCoursePeriodRes.ResultBean item) {
                // The picked item replaces the current access period and period id before either
                // branch uses them.
                resultBean = item;
                periodId = item.id;
                // VIDEO opens the single-stream live activity at once, the same as the
                // single-period branch.
                if ("VIDEO".equals(item.classType)) {
                    progressDialog.dismissAllowingStateLoss();
                    Intent intent = new Intent(getActivity(), LiveSingleRefactorActivity.class);
                    intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
                    intent.putExtra("extra_access_period", resultBean);
                    intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
                    intent.putExtra("EXTRA_PERIOD_ID", periodId);
                    startActivity(intent);
                } else {//获取直播、双向课堂权限
                    // Other class types request the period plan, which continues in
                    // onSuccessGetPeriodPlan.
                    iCoursePresenter.getPeriodPlan(periodId);
                }
            }
        });
        picker.show();
    }

    /**
     * 以下回调在此页面中不做处理
     */
    @Override
    public void onFailClassRoleSetting(String error) {
    }

    @Override
    public void onSuccessGetUserList(GetUserListRes result) {

    }

    @Override
    public void onSuccessKick() {

    }

    @Override
    public void onFailGetCourseSetting() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessGetWhitePad(GetWhitePadRes result) {

    }

    @Override
    public void onSuccessGetClassSetting(GetClassSettingRes result) {

    }

    @Override
    public void onSuccessAddLiveComment(AddLiveCommentRes result) {

    }

    @Override
    public void onSuccessGetClassRoleSetting(GetClassRoleSettingRes result) {

    }

    /**
     * A failed timetable request leaves the cells and header styling as they were.
     */
    @Override
    public void onFailGetTimeTable(String error) {
    }


    @Override
    public void onSuccessCheckCourse(CheckCourseRes result) {

    }

    @Override
    public void onSuccessGetTogether(UserAndEvents result) {
    }

    /**
     * Passed as the custom-status extra to the live activities; nothing in this class reassigns
     * it.
     */
    private String mCustomStatus = "";

}
