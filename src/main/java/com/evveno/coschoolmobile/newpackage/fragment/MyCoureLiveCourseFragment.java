/*
 * Shows the user's live courses as one scrolling list and sends taps to class, exam,
 * document-preview or course-detail screens. On each resume or pull-to-refresh it clears the list
 * and asks MyCoursePresenter for the combined live, upcoming and my-course data.
 * onSuccessGetTogether turns that data into typed cells in this order: live classes, live tests,
 * upcoming periods, then my courses. It shows an empty panel when there are no cells, and
 * scrolling to the end fetches further my-course pages and appends only the new cells. Entering a
 * live class runs a chain of presenter callbacks (course detail, then accessible periods, then
 * possibly the period plan), with a progress dialog open until a screen is chosen or a call fails.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.NewDocumentPreviewActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewParentInspectorActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.activity.SchoolTimeTablesActivity;
import com.evveno.coschoolmobile.newpackage.activity.VideoViewActivity;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseListEvent;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.presenter.CoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ISchoolTimeTablePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.MyCoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.SchoolTimeTablePresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemLivingCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemLivingTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMyCourseTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemMyLiveCourseCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReadyCourseCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReadyCourseTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReadyExamCell;
import com.evveno.coschoolmobile.newpackage.ui.EndlessRecyclerOnScrollListener;
import com.evveno.coschoolmobile.newpackage.ui.LoadMoreRecyclerView;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;
import com.evveno.coschoolmobile.newpackage.view.IMyCourseView;
import com.evveno.coschoolmobile.newpackage.view.ISchoolTimeTableView;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveSingleRefactorActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for three presenters: MyCoursePresenter for the lists,
 * SchoolTimeTablePresenter for course detail, and CoursePresenter for access periods and period
 * plans. The last two are created lazily, only when a class or exam is entered.
 */
public class MyCoureLiveCourseFragment extends Fragment implements IMyCourseView, View.OnClickListener, ICourseView,
        ISchoolTimeTableView {

    /**
     * Root view from onCreateView; initView finds every child widget through it, so initView must
     * not run before onCreateView.
     */
    View view;
    LinearLayout lrEmpty;
    Button btnEmptyButton;
    RVBaseAdapter rvBaseAdapter;
    LoadMoreRecyclerView rcv;
    SwipeRefreshLayout srv;
    CourseReq courseReq;
    MyCoursePresenter coursePresenter;
    /**
     * isLoadingMore blocks a second page request while one is pending and is cleared on success or
     * failure. isRefreshing marks a full reload so that convertCourseListData adds the my-course
     * title cell once; it is cleared as soon as the first batch is converted.
     */
    boolean isLoadingMore, isRefreshing;
    boolean isLive;
    /**
     * Holds only the cells of the most recent my-course batch; convertCourseListData replaces it
     * with a new list each call, so a load-more appends exactly the new page.
     */
    List<Cell> tempCourseList = new ArrayList<>();


    /**
     * Rebuilt on every combined load by convertCourseLiveAndReady, which splits the live periods
     * by periodType into classes here and exams below.
     */
    public List<GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean> liveCoursePeriodVOList = new ArrayList<>();
    public List<GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean> examLiveCoursePeriodVOList = new ArrayList<>();
    public List<GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean> readyCoursePeriodVOList = new ArrayList<>();
    public List<GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean> examReadyCoursePeriodVOList = new ArrayList<>();

    /**
     * Handles taps on upcoming class cells: the title opens course detail, and prepare opens the
     * document preview for the period's attachment.
     */
    public ItemReadyCourseCell.ItemReadyCourseCellClickListener itemReadyCourseCellClickListener = new ItemReadyCourseCell.ItemReadyCourseCellClickListener() {
        @Override
        public void gotoDetail(String courseId) {
            // courseId arrives as a string; Integer.parseInt throws NumberFormatException if it is
            // not a plain integer.
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseId));
        }

        @Override
        public void gotoPrepare(int courseId, int periodId, int attachId, int unitId, String periodName, String attachName) {
            Intent intent = new Intent(getActivity(), NewDocumentPreviewActivity.class);
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setCourseId(courseId);
            attachInfo.setPeriodId(periodId);
            attachInfo.setAttachId(attachId);
            attachInfo.setPeriodName(periodName);
            attachInfo.setUnitId(unitId);
            attachInfo.setAttachName(attachName);

            // The preview screen receives the attachment under this key together with isLive set
            // to true.
            intent.putExtra("com.evveno.tinycoschool.ATTACH_INFO", attachInfo);
            intent.putExtra("isLive", true);
            startActivity(intent);
        }
    };

    /**
     * Same behaviour as the upcoming-class listener above, used for upcoming exam cells.
     */
    public ItemReadyExamCell.ItemReadyExamCellClickListener itemReadyExamCellClickListener = new ItemReadyExamCell.ItemReadyExamCellClickListener() {
        @Override
        public void gotoDetail(String courseId) {
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseId));
        }

        @Override
        public void gotoPrepare(int courseId, int periodId, int attachId, int unitId, String periodName, String attachName) {
            Intent intent = new Intent(getActivity(), NewDocumentPreviewActivity.class);
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setCourseId(courseId);
            attachInfo.setPeriodId(periodId);
            attachInfo.setAttachId(attachId);
            attachInfo.setUnitId(unitId);
            attachInfo.setPeriodName(periodName);
            attachInfo.setAttachName(attachName);

            intent.putExtra("com.evveno.tinycoschool.ATTACH_INFO", attachInfo);
            intent.putExtra("isLive", true);
            startActivity(intent);
        }
    };


    /**
     * Shared by live class cells and live test cells, since both are ItemLivingCell instances.
     */
    public ItemLivingCell.ItemLivingCellClickListener itemLivingCellClickListener = new ItemLivingCell.ItemLivingCellClickListener() {
        @Override
        public void gotoDetail(String courseId) {
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseId));
        }

        @Override
        public void gotoParentInspector(String courseId, String periodId) {
            NewParentInspectorActivity.gotoActivity(getActivity(), courseId, periodId);
        }

        @Override
        public void goIntoClass(String periodId) {
            // Entering a class does not open a screen directly; the target depends on the period's
            // access data and plan, so gotoClass starts the presenter chain that decides.
            gotoClass(periodId);
        }

        @Override
        public void goInExam(GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean liveBean) {
            // The int ids are turned into Long through string concatenation. classType is the
            // field last set by getPeriodPlan or the picker, so it holds its initial value until a
            // class has been entered. The final flag is true only when learnState is "END", and
            // learnState must be non-null because equals is called on it.
            NewTestHtmlActivity.startActivityFromLive(true, getActivity(), liveBean.examId, Long.valueOf(Long.parseLong("" + liveBean.periodId)), classType, Long.valueOf(Long.parseLong("" + liveBean.unitId)), Long.valueOf(Long.parseLong("" + liveBean.courseId)), liveBean.learnState.equals("END"));
        }
    };

    /**
     * Every cell currently shown, in display order. Only onResume and the refresh listener clear
     * it, so they must do so before each request that rebuilds it; otherwise cells would be
     * duplicated.
     */
    List<Cell> cellList = new ArrayList<>();


    /**
     * Listener for my-course cells; they offer detail and parent-inspector navigation but no class
     * entry.
     */
    public ItemMyLiveCourseCell.ItemClickListener itemClickListener = new ItemMyLiveCourseCell.ItemClickListener() {
        @Override
        public void gotoDetail(String courseId) {
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseId));
        }

        @Override
        public void gotoParentInspector(String courseId, String periodId) {
            NewParentInspectorActivity.gotoActivity(getActivity(), courseId, periodId);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's container adds the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_mycourse_live_course, container, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are emptied and reloaded on every resume, so returning from a class or exam
        // screen shows current data. rvBaseAdapter already exists because onActivityCreated, and
        // with it initView, runs before onResume.
        cellList.clear();
        rvBaseAdapter.clear();
        initData();
    }

    private void initData() {
        // Set before the request so that convertCourseListData puts the my-course title cell in
        // front of the first batch.
        isRefreshing = true;
        // The presenter is created and attached once.
        if (coursePresenter == null) {
            coursePresenter = new MyCoursePresenter();
            coursePresenter.attachView(this);
        }

        //获取直播和预告列表
        courseReq = new CourseReq();
        courseReq.courseType = "LIVE";
        courseReq.pageNo = 1;
        // Requests page 1 with up to 200 items; load-more then increments pageNo from this request
        // object.
        courseReq.pageSize = 200;
        // The answer arrives in onSuccessGetTogether or onFailGetTogether.
        coursePresenter.getTogether(courseReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coursePresenter != null) {
            coursePresenter.detach();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Widgets are bound here, after onCreateView has supplied the root view and before the
        // first onResume needs the adapter.
        initView();
    }

    private void initView() {
        srv = view.findViewById(R.id.srv);
        ivTimeTable = view.findViewById(R.id.iv_time_table);
        // The timetable icon is made visible and is routed through onClick to the timetable
        // screen.
        ivTimeTable.setVisibility(View.VISIBLE);
        ivTimeTable.setOnClickListener(this);
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mirrors initData but reuses the existing courseReq and resets its page to 1;
                // courseReq exists because onResume has already run initData.
                rvBaseAdapter.clear();
                cellList.clear();
                isRefreshing = true;
                //获取直播和预告列表
                courseReq.courseType = "LIVE";
                courseReq.pageNo = 1;
                courseReq.pageSize = 200;
                coursePresenter.getTogether(courseReq);
            }
        });
        rcv = view.findViewById(R.id.rcv);
        rcv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Ignores scroll-end events while a page is pending. Example: pageNo goes from 1
                // to 2 on the first scroll to the end; if that request fails,
                // onFailGetMyCourseList puts it back to 1, so the next scroll asks for page 2
                // again.
                if (isLoadingMore) {
                    return;
                }
                isLoadingMore = true;
                courseReq.pageNo++;
                coursePresenter.getMyCourseList(courseReq);
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts empty; rows appear only when a success callback adds cells to it.
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
        lrEmpty = view.findViewById(R.id.lr_empty);
        btnEmptyButton = view.findViewById(R.id.empty_btn);
        btnEmptyButton.setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void successGetCourseList(LiveCourseBeanRes liveCourseBeanRes) {
        // Converts the data into cellList and tempCourseList but adds nothing to the adapter.
        convertCourseListData(liveCourseBeanRes.result.data);
    }

    @Override
    public void fail() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onFailGetMyCourseList(String message) {
        // Undoes the increment made in onLoadMore so that the failed page is requested again next
        // time.
        courseReq.pageNo--;
        ToastUtils.showShort(message);
        isLoadingMore = false;
    }

    @Override
    public void onSuccessGetMyCourseList(LiveCourseBeanRes liveCourseBeanRes) {
        convertCourseListData(liveCourseBeanRes.result.data);
        // Only the new batch is appended, because the cells already in cellList are already in the
        // adapter.
        rvBaseAdapter.addAll(tempCourseList);
        isLoadingMore = false;
    }

    @Override
    public void onSuccessGetTogether(LiveCourseListEvent liveCourseListEvent) {
        // The adapter is replaced by the full cellList. The order of the two conversions fixes the
        // display order: live and upcoming cells first, my-course cells after them.
        rvBaseAdapter.clear();
        convertCourseLiveAndReady(liveCourseListEvent.getLiveAndReadyCourseListRes);
        convertCourseListData(liveCourseListEvent.liveCourseBeanRes.result.data);
        // Checked after both conversions. When there are no cells, the swipe layout is hidden in
        // favour of the empty panel and its button, so pull-to-refresh is unavailable until a
        // later resume finds data.
        if (cellList.size() == 0) {
            lrEmpty.setVisibility(View.VISIBLE);
            srv.setVisibility(View.GONE);
        } else {
            lrEmpty.setVisibility(View.GONE);
            srv.setVisibility(View.VISIBLE);
        }

        rvBaseAdapter.addAll(cellList);
        isRefreshing = false;
        srv.setRefreshing(false);
    }

    private void convertCourseLiveAndReady(GetLiveAndReadyCourseListRes getMyCourseListRes) {
        liveCoursePeriodVOList.clear();
        examLiveCoursePeriodVOList.clear();
        // Live periods whose type is neither CLASS nor EXAMINATION go to neither list and are not
        // shown.
        for (int i = 0; i < getMyCourseListRes.result.liveCoursePeriodVOList.size(); i++) {
            if (getMyCourseListRes.result.liveCoursePeriodVOList.get(i).periodType.equals("CLASS")) {
                liveCoursePeriodVOList.add(getMyCourseListRes.result.liveCoursePeriodVOList.get(i));
            } else if (getMyCourseListRes.result.liveCoursePeriodVOList.get(i).periodType.equals("EXAMINATION")) {
                examLiveCoursePeriodVOList.add(getMyCourseListRes.result.liveCoursePeriodVOList.get(i));
            }
        }
        //直播列表显示
        for (int i = 0; i < liveCoursePeriodVOList.size(); i++) {
            // A title is added only before a group's first item, so empty groups get no title.
            // Example: live types [CLASS, EXAMINATION, CLASS] give a live title, two class cells,
            // a test title and one test cell.
            if (i == 0) {
                ItemLivingTitleCell itemLivingTitleCell = new ItemLivingTitleCell();
                itemLivingTitleCell.setData("直播中");
                cellList.add(itemLivingTitleCell);
            }
            ItemLivingCell itemLivingCell = new ItemLivingCell(itemLivingCellClickListener);
            itemLivingCell.setData(liveCoursePeriodVOList.get(i));
            cellList.add(itemLivingCell);
        }

        //考试列表显示
        for (int i = 0; i < examLiveCoursePeriodVOList.size(); i++) {
            if (i == 0) {
                ItemLivingTitleCell itemLivingTitleCell = new ItemLivingTitleCell();
                itemLivingTitleCell.setData("测验中");
                cellList.add(itemLivingTitleCell);
            }
            ItemLivingCell itemLivingCell = new ItemLivingCell(itemLivingCellClickListener);
            itemLivingCell.setIsTest(true);
            itemLivingCell.setData(examLiveCoursePeriodVOList.get(i));
            cellList.add(itemLivingCell);
        }

        // Upcoming periods form a single group under one title; each becomes a class cell if its
        // type is CLASS and an exam cell otherwise.
        for (int i = 0; i < getMyCourseListRes.result.readyCoursePeriodVOList.size(); i++) {
            if (i == 0) {
                ItemReadyCourseTitleCell itemReadyCourseTitleCell = new ItemReadyCourseTitleCell();
                itemReadyCourseTitleCell.setData("预告");
                cellList.add(itemReadyCourseTitleCell);
            }
            if (getMyCourseListRes.result.readyCoursePeriodVOList.get(i).periodType.equals("CLASS")) {
                ItemReadyCourseCell itemReadyCourseCell = new ItemReadyCourseCell(itemReadyCourseCellClickListener);
                itemReadyCourseCell.setData(getMyCourseListRes.result.readyCoursePeriodVOList.get(i));
                cellList.add(itemReadyCourseCell);
            } else {
                ItemReadyExamCell itemReadyExamCell = new ItemReadyExamCell(itemReadyExamCellClickListener);
                itemReadyExamCell.setData(getMyCourseListRes.result.readyCoursePeriodVOList.get(i));
                cellList.add(itemReadyExamCell);
            }

        }

    }

    //进入考试
    private void goInExamInActivity(String periodId) {
        // Asks CoursePresenter for the accessible periods of the given period id with type
        // EXAMINATION, creating and attaching that presenter on first use. periodId must parse as
        // an int.
        if (iCoursePresenter == null) {
            iCoursePresenter = new CoursePresenter();
            iCoursePresenter.attachView(this);
        }
        iCoursePresenter.getAccessCoursePeriod(Integer.parseInt(periodId), "EXAMINATION");
    }



    private void convertCourseListData(List<LiveCourseBeanRes.ResultBean.DataBean> data) {
        // A new list is used rather than cleared, so the list already handed to the adapter by an
        // earlier addAll is not changed.
        tempCourseList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The title cell goes only into cellList and only on a full reload. Example: a refresh
            // with 3 courses adds a title and 3 cells to cellList but only the 3 cells to
            // tempCourseList; a load-more of 2 adds 2 cells and no title.
            if (i == 0 && isRefreshing) {
                ItemMyCourseTitleCell itemMyCourseTitleCell = new ItemMyCourseTitleCell();
                cellList.add(itemMyCourseTitleCell);
            }

            ItemMyLiveCourseCell itemMyLiveCourseCell = new ItemMyLiveCourseCell(itemClickListener);
            itemMyLiveCourseCell.setData(data.get(i));
            tempCourseList.add(itemMyLiveCourseCell);
            cellList.add(itemMyLiveCourseCell);
        }
        // Cleared here so that later load-more batches never get a title.
        isRefreshing = false;
    }

    @Override
    public void onFailGetTogether(String message) {
        // Stops the spinner and shows the error; the lists cleared before the request stay empty.
        isRefreshing = false;
        srv.setRefreshing(false);
        ToastUtils.showShort(message);
    }

    /**
     * 按钮点击监听
     */
    @Override
    public void onClick(View view) {
        // The empty-panel button opens the course list through Jumper, and the timetable icon
        // opens SchoolTimeTablesActivity.
        switch (view.getId()) {
            case R.id.empty_btn:
                Jumper.courseList(getContext(), true);
                break;
            case R.id.iv_time_table:
                Intent intent4 = new Intent(getActivity(), SchoolTimeTablesActivity.class);
                startActivity(intent4);
                break;
        }
    }


    private ProgressDialog progressDialog;
    /**
     * Starts the class-entry chain: course detail, then access periods in
     * onSuccessGetCourseDetail, then getPeriodPlan. Each presenter is created and attached on
     * first use.
     */
    private void gotoClass(String periodId) {
        if (iCoursePresenter == null) {
            iCoursePresenter = new CoursePresenter();
            iCoursePresenter.attachView(this);
        }

        if (iSchoolTimeTablePresenter == null) {
            iSchoolTimeTablePresenter = new SchoolTimeTablePresenter();
            iSchoolTimeTablePresenter.attachView(this);
        }
        // The dialog is created once, uses the child fragment manager and is reused for later
        // entries; the chain's end points or onFail close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getChildFragmentManager());
        }
        progressDialog.showDialog();
        // Looks up the course that owns this period; the result arrives in
        // onSuccessGetCourseDetail or onFailCourseDetail.
        iSchoolTimeTablePresenter.getCourseDetail(periodId);

    }

    /**
     * Class type of the period last chosen for entry; it is also passed when a live test is opened
     * from a cell.
     */
    String classType = "";
    @Override
    public void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes getAccessCoursePeriodRes) {
        // Kept in a field because getPeriodPlan reads the response from there.
        accessCoursePeriodRes = getAccessCoursePeriodRes;
        getPeriodPlan();

    }

    /**
     * One accessible period opens directly. Several close the dialog and show a picker; none
     * closes the dialog and shows a message. Exam periods go to the test screen, "VIDEO" classes
     * go to the single live screen, and other classes first fetch the period plan.
     */
    private void getPeriodPlan() {
        if (accessCoursePeriodRes.result.size() == 1) {
            resultBean = accessCoursePeriodRes.result.get(0);
            // The chosen period, its id and its class type are stored in fields because
            // onSuccessGetPeriodPlan reads them after the asynchronous plan request.
            periodId = resultBean.id;
            classType = resultBean.classType;
            if (resultBean.periodType.equals("EXAMINATION")) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismissDialog();
                }
                NewTestHtmlActivity.startActivityFromLive(true, getActivity(), resultBean.examinationId, Long.valueOf(Long.parseLong("" + periodId)), classType, Long.valueOf(Long.parseLong("" + resultBean.unitId)), Long.valueOf(Long.parseLong("" + resultBean.courseId)), resultBean.learnState.equals("END"));
            } else {
                //直播课：视频
                if ("VIDEO".equals(classType)) {
                    progressDialog.dismissAllowingStateLoss();
                    Intent intent = new Intent(getActivity(), LiveSingleRefactorActivity.class);
                    intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
                    intent.putExtra("extra_access_period", resultBean);
                    intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
                    intent.putExtra("EXTRA_PERIOD_ID", periodId);
                    startActivity(intent);
                } else {
                    //其他直播课：先获取课时方案
                    iCoursePresenter.getPeriodPlan(periodId);
                }
            }

        } else {
            // Closed before the empty check, so the dialog goes away both when the picker is shown
            // and when only a message is shown.
            progressDialog.dismissAllowingStateLoss();
            if (accessCoursePeriodRes.result.isEmpty()) {
                ToastUtils.showShort("没有可进入课堂的课时");
                return;
            }
            showPicker(accessCoursePeriodRes.result);
        }
    }

    CourseDetailVo courseDetailVo;

    public void showPicker(List<AccessCoursePeriodRes.ResultBean> resultBeans) {
        // Offers the accessible periods for the user to choose one; this happens only when there
        // are two or more.
        final SinglePicker<AccessCoursePeriodRes.ResultBean> picker = new SinglePicker<>(getActivity(), resultBeans);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        // Starts on the first period, and with cycling disabled the wheel stops at the first and
        // last items.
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
                // Repeats the single-period branch of getPeriodPlan for the chosen item; the
                // progress dialog was already closed before the picker was shown.
                resultBean = item;
                periodId = item.id;
                classType = item.classType;
                if (resultBean.periodType.equals("EXAMINATION")) {
                    NewTestHtmlActivity.startActivityFromLive(true, getActivity(), resultBean.examinationId, Long.valueOf(Long.parseLong("" + periodId)), classType, Long.valueOf(Long.parseLong("" + resultBean.unitId)), Long.valueOf(Long.parseLong("" + resultBean.courseId)), resultBean.learnState.equals("END"));
                } else {
                    //直播课：视频
                    if ("VIDEO".equals(item.classType)) {
                        progressDialog.dismissAllowingStateLoss();
                        Intent intent = new Intent(getActivity(), LiveSingleRefactorActivity.class);
                        intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
                        intent.putExtra("extra_access_period", resultBean);
                        intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
                        intent.putExtra("EXTRA_PERIOD_ID", periodId);
                        startActivity(intent);
                    } else {
                        //其他直播课：先获取课时方案
                        iCoursePresenter.getPeriodPlan(periodId);
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void onFail(String message) {
        // Shared failure path for the class-entry chain: closes the dialog only if it exists and
        // is showing, then shows the message.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }
    ImageView ivTimeTable;
    /**
     * Period chosen for entry, either the only accessible one or the one picked; it must be set
     * before the plan request, whose result reads it.
     */
    AccessCoursePeriodRes.ResultBean resultBean;
    AccessCoursePeriodRes accessCoursePeriodRes;
    int periodId;
    private String mCustomStatus = "";

    @Override
    public void onSuccessGetPeriodPlan(GetPeriodPlanRes getPeriodPlanRes) {
        // The plan is the chain's last step, so the dialog closes whichever screen opens.
        progressDialog.dismissAllowingStateLoss();
        // A plan equal to SOUND_NETWORK_RECORD_INTERACTION opens VideoViewActivity with just the
        // period and course detail. Any other plan opens LiveRefactorActivity, which also gets the
        // custom status and the period id.
        if (getPeriodPlanRes.result.classPlan.equals("SOUND_NETWORK_RECORD_INTERACTION")) {
            Intent intent = new Intent(getActivity(), VideoViewActivity.class);
            intent.putExtra("extra_access_period", resultBean);
            intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LiveRefactorActivity.class);
            intent.putExtra("EXTRA_COURSE_DETAIL", courseDetailVo);
            intent.putExtra("EXTRA_CUSTOM_STATUS", mCustomStatus);
            intent.putExtra("extra_access_period", resultBean);
            intent.putExtra("EXTRA_PERIOD_ID", periodId);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessGetCourseDetail(CourseDetailVo courseDetailVo) {
        // Stored so that whichever screen the chain opens can be given the course detail.
        this.courseDetailVo = courseDetailVo;
        // Next step of the chain: fetch the course's accessible periods, handled by
        // onSuccessGetAccessCoursePeriod.
        iCoursePresenter.getAccessCoursePeriod(courseDetailVo.getCourseId());
    }

    @Override
    public void onFailCourseDetail(String message) {
        onFail(message);
    }

    /**
     * The callbacks from here down have no effect in this fragment; they exist to satisfy the
     * presenter view interfaces.
     */
    @Override
    public void onFailClassRoleSetting(String message) {

    }

    @Override
    public void onFailGetCourseSetting() {

    }

    @Override
    public void onFailGetLiveAndReadyCourseList(String message) {

    }

    @Override
    public void onFailGetTimeTable(String message) {

    }

    @Override
    public void onSuccessAddLiveComment(AddLiveCommentRes addLiveCommentRes) {

    }

    @Override
    public void onSuccessCheckCourse(CheckCourseRes checkCourseRes) {

    }

    @Override
    public void onSuccessGetClassRoleSetting(GetClassRoleSettingRes getClassRoleSettingRes) {

    }

    @Override
    public void onSuccessGetClassSetting(GetClassSettingRes getClassSettingRes) {

    }

    @Override
    public void onSuccessGetLiveAndReadyCourseList(GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes) {

    }

    @Override
    public void onSuccessGetTimeTable(GetTimeTableRes getTimeTableRes) {

    }

    @Override
    public void onSuccessGetTogether(UserAndEvents userAndEvents) {

    }

    @Override
    public void onSuccessGetUserList(GetUserListRes getUserListRes) {

    }

    @Override
    public void onSuccessGetWhitePad(GetWhitePadRes getWhitePadRes) {

    }

    @Override
    public void onSuccessKick() {

    }

    /**
     * Both are null until gotoClass or goInExamInActivity first creates them.
     */
    ISchoolTimeTablePresenter iSchoolTimeTablePresenter;
    ICoursePresenter iCoursePresenter;

}
