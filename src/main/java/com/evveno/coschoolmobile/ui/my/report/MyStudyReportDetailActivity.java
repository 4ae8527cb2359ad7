/*
 * Shows the study-report details for one course. start() puts a course id and title into the
 * launching Intent. onCreate shows the title, sets up an empty list adapter and a StateLayout,
 * then asks MyStudyReportDetailModel for the report. Results come back through two LiveData
 * streams from the model: the report response picks the content, empty or error view, and the
 * throwable stream picks the timeout, no-network or error view. The refresh callback reads the id
 * from the Intent again, so a retry queries the same course the screen was opened with.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveno.coschoolbase.util.StatusBarUtil;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.pribevia.statelayout.StateLayout;
import com.pribevia.statelayout.anim.FadeViewAnimProvider;

import java.util.ArrayList;

public class MyStudyReportDetailActivity extends AncestorActivity {
    private static final String EXTRA_COURSE_ID = "COURSE_ID";
    private static final String EXTRA_COURSE_NAME = "COURSE_NAME";
    private RecyclerView mRecyclerView;
    private StateLayout mStateLayout;
    private TextView mTvCourseName;
    private MyReportAdapter mMyReportAdapter;
    private MyStudyReportDetailModel mMyStudyReportModel;

    /**
     * This is the entry point for callers. courseId becomes the request's filter and title is
     * shown as the heading; both travel as Intent extras under the private keys above.
     */
    public static void start(Context context, String courseId, String title) {
        Intent intent = new Intent(context, MyStudyReportDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_study_report_detail);
        // 0xffffffff is opaque white in ARGB.
        StatusBarUtil.setColor(this, 0xffffffff, 0);
        // ViewModelProviders scopes the model to this activity, so the observers below attach to
        // the same model instance and its LiveData.
        mMyStudyReportModel = ViewModelProviders.of(this).get(MyStudyReportDetailModel.class);

        mTvCourseName = findViewById(R.id.tv_course_name);
        mRecyclerView = findViewById(R.id.rcv);
        mStateLayout = findViewById(R.id.state_layout);

        mTvCourseName.setText(getIntent().getStringExtra(EXTRA_COURSE_NAME));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMyReportAdapter = new MyReportAdapter(this);
        // An empty list is set first so the adapter has data before any response arrives; a loaded
        // report replaces this list rather than appending to it.
        mMyReportAdapter.setData(new ArrayList<>());
        mRecyclerView.setAdapter(mMyReportAdapter);

        mStateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // The loading view is shown before retrying so the user sees that the request is
                // running again.
                mStateLayout.showLoadingView();
                mMyStudyReportModel.requestReport(getIntent().getStringExtra(EXTRA_COURSE_ID));
            }

            @Override
            public void loginClick() {

            }
        });

        // The loading view stays until one of the two observers below switches the state.
        mStateLayout.showLoadingView();
        mStateLayout.setUseAnimation(true);
        // A null response shows the error view. A status other than SUCCESS_STATUS_CODE shows the
        // error view plus a toast with the server message. Success with a null result or an empty
        // detail list shows the empty view. Otherwise the list is replaced and the content is
        // shown.
        mMyStudyReportModel.getMyStudyReport().observe(this, myStudyReportApiResp -> {
            if (myStudyReportApiResp != null) {
                if (GlobalConstants.SUCCESS_STATUS_CODE.equals(myStudyReportApiResp.getStatus())) {
                    if (myStudyReportApiResp.getResult() != null && !myStudyReportApiResp.getResult().getLearnReportDetailVos().isEmpty()) {
                        mMyReportAdapter.setData(myStudyReportApiResp.getResult().getLearnReportDetailVos());
                        // Tells the RecyclerView to rebind all rows for the new list.
                        mMyReportAdapter.notifyDataSetChanged();
                        mStateLayout.showContentView();
                    } else {
                        mStateLayout.showEmptyView();
                    }
                } else {
                    mStateLayout.showErrorView();
                    // The toast uses the application context, so it does not depend on this
                    // activity staying alive.
                    DarkToast.showShort(MobileApplication.getInstance(), myStudyReportApiResp.getMessage());
                }

            } else {
                mStateLayout.showErrorView();
            }
        });

        // Request failures arrive here, not in the report stream. The timeout check runs before
        // the no-network check, and any other throwable falls back to the generic error view.
        mMyStudyReportModel.getThrowable().observe(this, throwable -> {
            if (mMyStudyReportModel.isTimeOut(throwable)) {
                mStateLayout.showTimeoutView();
            } else if (mMyStudyReportModel.isNoNetWork(throwable)) {
                mStateLayout.showNoNetworkView();
            } else {
                mStateLayout.showErrorView();
            }
        });

        // This is the initial load. The model delays subscription by 500 ms, so the loading view
        // stays up at least that long.
        mMyStudyReportModel.requestReport(getIntent().getStringExtra(EXTRA_COURSE_ID));
    }
}
