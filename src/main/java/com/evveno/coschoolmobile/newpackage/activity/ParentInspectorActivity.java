/*
 * Shows a course's parent-inspector list in a RecyclerView, loaded through
 * ParentInspectorPresenter using the course id from the Intent. onCreate wires the views, attaches
 * itself to the presenter and fires the first request; pull-to-refresh repeats the same request
 * object. The presenter answers through successGetParentInspector or failed, and both stop the
 * spinner and clear isRefreshing. Tapping an item's desk-top action opens CheckDeskTopActivity
 * with that item's position.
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
import com.evveno.coschoolmobile.newpackage.adapter.ParentInspectorAdapter;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.presenter.ParentInspectorPresenter;
import com.evveno.coschoolmobile.newpackage.view.IParentInspectorView;
import com.evveno.coschoolmobile.widget.TitleView;

public class ParentInspectorActivity extends BaseMvpActivity<IParentInspectorView,ParentInspectorPresenter> implements IParentInspectorView {

    public static final String COURSE_ID = "courseId";

    SwipeRefreshLayout srv;
    RecyclerView rcv;
    TitleView titleView;
    ParentInspectorAdapter parentInspectorAdapter;
    String courseId;
    private Context context;
    ParentInspectorReq parentInspectorReq;
    /**
     * Guards against overlapping requests; set on refresh and cleared by either presenter
     * callback.
     */
    boolean isRefreshing;

    public ParentInspectorAdapter.CheckDeskTopListener checkDeskTopListener = new ParentInspectorAdapter.CheckDeskTopListener() {
        @Override
        public void checkDeskTop(int position) {
            // Only the adapter position is passed, not the item data.
            CheckDeskTopActivity.goInActivity(context, position);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentinspector);
        context = this;
        courseId = getIntent().getStringExtra(COURSE_ID);
        srv = findViewById(R.id.srv);
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while a request is still pending is ignored, but the spinner is still
                // cleared when that pending request answers.
                if (!isRefreshing){
                    isRefreshing = true;
                    presenter.getParentInspector(parentInspectorReq);
                }
            }
        });
        rcv = findViewById(R.id.rcv);
        titleView = findViewById(R.id.titleview);
        titleView.showBackBtn(true);
        titleView.setShowBtn(false);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        parentInspectorAdapter = new ParentInspectorAdapter(this);
        parentInspectorAdapter.setCheckDeskTopListener(checkDeskTopListener);
        rcv.setAdapter(parentInspectorAdapter);
        // The view is attached before the first request so the presenter's callbacks have a
        // target.
        presenter.attachView(this);
        parentInspectorReq = new ParentInspectorReq();
        parentInspectorReq.courseId = courseId;
        presenter.getParentInspector(parentInspectorReq);
    }

    @Override
    protected ParentInspectorPresenter initPresenter() {
        return new ParentInspectorPresenter();
    }

    public static void gotoActivity(Context context,String courseId,String courseName){
        Intent intent = new Intent(context,ParentInspectorActivity.class);
        intent.putExtra(COURSE_ID,courseId);
        context.startActivity(intent);
    }

    @Override
    public void successGetParentInspector(ParentInspectorRes res) {
        isRefreshing = false;
        srv.setRefreshing(false);
        // A null or empty result keeps whatever list is already shown and only shows a toast.
        if (res.result == null || res.result.isEmpty()) {
            ToastUtils.showShort("暂无内容");
        } else {
            parentInspectorAdapter.setData(res.result);
            parentInspectorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Error path: also resets the refresh state so another pull can retry.
     */
    @Override
    public void failed(String msg) {
        isRefreshing = false;
        srv.setRefreshing(false);
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
