/*
 * Shows a course's parent-inspection report as a scrolling list of cells. On creation, and on each
 * swipe-to-refresh, initData requests getNewParentInspector for the course id passed in the
 * intent. On success, refreshData rebuilds the adapter with a title cell followed by one cell per
 * report detail, chosen by the detail's period type, class state and online flag. The isRefreshing
 * flag blocks a second swipe request while one is pending. The disposable field holds only the
 * latest subscription, which onDestroy disposes. The presenter callbacks reset the refresh
 * indicator and toast messages, and gotoActivity fills the two extras that onCreate reads.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.basemvp.BaseMvpActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.NewParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.presenter.ParentInspectorPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemParentInspectorEndCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemParentInspectorExamCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemParentInspectorOffLineCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemParentInspectorTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemParentInspectorUnEndCell;
import com.evveno.coschoolmobile.newpackage.view.IParentInspectorView;
import com.evveno.coschoolmobile.widget.TitleView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版家长视察
 */

public class NewParentInspectorActivity extends BaseMvpActivity<IParentInspectorView, ParentInspectorPresenter> implements IParentInspectorView {
    /**
     * Intent extra keys shared by gotoActivity, which writes them, and onCreate, which reads them.
     */
    public static final String COURSE_ID = "courseId";
    public static final String COURSE_NAME = "courseName";
    SwipeRefreshLayout srv;
    RecyclerView rcv;
    TitleView titleView;
    String courseId;
    String courseName;
    /**
     * True from a swipe until the request's success or error consumer runs, so repeated swipes
     * while loading do not start parallel requests.
     */
    boolean isRefreshing;
    /**
     * Overwritten by every initData call, so only the most recent request is disposed in
     * onDestroy.
     */
    Disposable disposable;
    ParentInspectorReq parentInspectorReq;
    RVBaseAdapter rvBaseAdapter;
    List<Cell> cellList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentinspector);
        super.context = this;
        courseId = getIntent().getStringExtra(COURSE_ID);
        courseName = getIntent().getStringExtra(COURSE_NAME);
        srv = (SwipeRefreshLayout) findViewById(R.id.srv);
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    initData();
                }
            }
        });
        rcv = (RecyclerView) findViewById(R.id.rcv);
        titleView = (TitleView) findViewById(R.id.titleview);
        titleView.showBackBtn(true);
        titleView.setShowBtn(false);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
        //注册presenter和view
        presenter.attachView(this);
        // The request object is built once and reused for every refresh; only courseId is set on
        // it.
        parentInspectorReq = new ParentInspectorReq();
        parentInspectorReq.courseId = courseId;
        // The initial load does not set isRefreshing, so a swipe during the first load starts a
        // second request.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void initData() {
        // Both consumers clear isRefreshing and stop the spinner, so the next swipe can reload
        // whether the call succeeded or failed.
        disposable = HttpMethods.getInstance().getApiService().getNewParentInspector(parentInspectorReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<NewParentInspectorRes>() {
                    @Override
                    public void accept(NewParentInspectorRes newParentInspectorRes) throws Exception {
                        isRefreshing = false;
                        srv.setRefreshing(false);
                        refreshData(newParentInspectorRes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRefreshing = false;
                        // Shows the raw throwable text, including its class name, since no message
                        // mapping is applied.
                        ToastUtils.showShort(throwable.toString());
                        srv.setRefreshing(false);
                    }
                });
    }

    private void refreshData(NewParentInspectorRes newParentInspectorRes) {
        // The list is rebuilt from scratch and the adapter is cleared, so a refresh replaces the
        // old cells rather than appending to them.
        cellList = new ArrayList<Cell>();
        rvBaseAdapter.clear();
        ItemParentInspectorTitleCell itemParentInspectorTitleCell = new ItemParentInspectorTitleCell();
        // The title cell receives the whole result plus the course name from the intent and is
        // always the first row.
        itemParentInspectorTitleCell.setData(newParentInspectorRes.result, courseName);
        cellList.add(itemParentInspectorTitleCell);
        // Expects result and learnReportDetailVos to be non-null; an empty list yields only the
        // title cell.
        for (int i = 0; i < newParentInspectorRes.result.learnReportDetailVos.size(); i++) {
            // The checks run in priority order. A detail with periodType "EXAMINATION" gets an
            // exam cell even if liveClassState is "END". periodType and liveClassState are called
            // with equals, so each detail needs them non-null.
            if (newParentInspectorRes.result.learnReportDetailVos.get(i).periodType.equals("EXAMINATION")) {
                ItemParentInspectorExamCell itemParentInspectorExamCell = new ItemParentInspectorExamCell(context);
                itemParentInspectorExamCell.setData(newParentInspectorRes.result.learnReportDetailVos.get(i));
                cellList.add(itemParentInspectorExamCell);
            } else if (newParentInspectorRes.result.learnReportDetailVos.get(i).liveClassState.equals("END")) {
                ItemParentInspectorEndCell itemParentInspectorEndCell = new ItemParentInspectorEndCell();
                itemParentInspectorEndCell.setData(newParentInspectorRes.result.learnReportDetailVos.get(i));
                cellList.add(itemParentInspectorEndCell);
            } else {
                // For unfinished, non-exam details, the online flag picks between the
                // not-yet-ended cell and the offline cell.
                if (newParentInspectorRes.result.learnReportDetailVos.get(i).online) {
                    ItemParentInspectorUnEndCell itemParentInspectorUnEndCell = new ItemParentInspectorUnEndCell();
                    itemParentInspectorUnEndCell.setData(newParentInspectorRes.result.learnReportDetailVos.get(i));
                    cellList.add(itemParentInspectorUnEndCell);
                } else {
                    ItemParentInspectorOffLineCell itemParentInspectorOffLineCell = new ItemParentInspectorOffLineCell();
                    itemParentInspectorOffLineCell.setData(newParentInspectorRes.result.learnReportDetailVos.get(i));
                    cellList.add(itemParentInspectorOffLineCell);
                }
            }
        }

        // Cells are added in one batch after the loop, keeping the title first and details in
        // server order.
        rvBaseAdapter.addAll(cellList);
    }

    @Override
    protected ParentInspectorPresenter initPresenter() {
        return new ParentInspectorPresenter();
    }

    /**
     * Starts this screen with the course id, which is sent in the request, and the course name,
     * which is shown in the title cell.
     */
    public static void gotoActivity(Context context, String courseId, String courseName) {
        Intent intent = new Intent(context, NewParentInspectorActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(COURSE_NAME, courseName);
        context.startActivity(intent);
    }

    @Override
    public void successGetParentInspector(ParentInspectorRes response) {
        // Resets the same refresh state that initData's consumers reset, so a swipe is possible
        // again after this callback.
        isRefreshing = false;
        srv.setRefreshing(false);
        // A null or empty result shows a "no content" toast; a non-empty result changes nothing on
        // screen here.
        if (response.result == null || response.result.isEmpty()) {
            ToastUtils.showShort("暂无内容");
        }
    }

    @Override
    public void failed(String message) {
        isRefreshing = false;
        srv.setRefreshing(false);
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadingDialog(String title) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
