/*
 * Shows the child periods of a course as a list and, through EventBus, tells the rest of the
 * screen when any of them is live. onActivityCreated builds the adapter and attaches a
 * ChildCoursePresenter with this fragment as its view. It then asks the presenter for the child
 * courses of the course id found in the fragment arguments. The presenter answers through
 * onSuccessGetChildCourse, which rebuilds the cell list, and tapping a cell opens the all-periods
 * activity for that period.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.CoursePlanAllPeriodActivity;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.DetailBottomEvent;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.presenter.ChildCoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IChildCoursePresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.CombinationCoursePlanCell;
import com.evveno.coschoolmobile.newpackage.view.IChildCourseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePlanNewFragment extends Fragment implements IChildCourseView {

    View view;
    RVBaseAdapter rvBaseAdapter;
    RecyclerView rcv;
    /**
     * Holds the cells of the latest response; it is cleared before each rebuild so that repeated
     * responses do not stack.
     */
    public List<Cell> cellList = new ArrayList<>();
    IChildCoursePresenter iChildCoursePresenter;
    GetCourseDetailRes getCourseDetailRes;
    int courseId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycleview_layout, container, false);
        initView();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void setData(GetCourseDetailRes getCourseDetailRes) {
        this.getCourseDetailRes = getCourseDetailRes;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }


    /**
     * The arguments must be non-null and hold "EXTRA_COURSE_ID". That value overwrites whatever
     * setCourseId stored, so the request always uses the argument. attachView runs before
     * getChildCourse, so this fragment is registered as the view before any request is made.
     */
    private void initData() {
        Bundle bundle = getArguments();
        courseId = bundle.getInt("EXTRA_COURSE_ID");
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(rvBaseAdapter);
        iChildCoursePresenter = new ChildCoursePresenter();
        iChildCoursePresenter.attachView(this);

        CourseIdReq courseIdReq = new CourseIdReq();
        courseIdReq.courseId = courseId;
        iChildCoursePresenter.getChildCourse(courseIdReq);
    }


    private void initView() {
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
    }

    @Override
    public void onSuccessGetChildCourse(GetChildCourseRes getChildCourseRes) {
        // A null response leaves the current list untouched.
        if (getChildCourseRes != null) {
            cellList.clear();
            rvBaseAdapter.clear();
            // Posts at most one event per response, because the loop stops at the first period
            // that is "LIVE" or has allowShow set. For example, with three periods where only the
            // second matches, one event is posted at index 1. If none match, nothing is posted, so
            // no event with isLiving false is ever sent from here.
            for (int i = 0; i < getChildCourseRes.result.size(); i++) {
                if (getChildCourseRes.result.get(i).periodState.equals("LIVE") || getChildCourseRes.result.get(i).allowShow) {
                    DetailBottomEvent detailBottomEvent = new DetailBottomEvent();
                    detailBottomEvent.isLiving = true;
                    EventBus.getDefault().post(detailBottomEvent);
                    break;
                }
            }
            // Every period gets a cell, whatever its state, in the order of the response, and all
            // cells share the one click listener.
            for (int i = 0; i < getChildCourseRes.result.size(); i++) {
                CombinationCoursePlanCell combinationCoursePlanCell = new CombinationCoursePlanCell();
                combinationCoursePlanCell.setCellClickListener(cellClickListener);
                combinationCoursePlanCell.setData(getChildCourseRes.result.get(i));
                cellList.add(combinationCoursePlanCell);
            }
            rvBaseAdapter.addAll(cellList);
        }
    }

    /**
     * Receives the period id of the tapped cell and passes it as the "courseId" extra of the
     * started activity.
     */
    public CombinationCoursePlanCell.CellClickListener cellClickListener = new CombinationCoursePlanCell.CellClickListener() {
        @Override
        public void click(int periodId) {
            Intent intent = new Intent(getActivity(), CoursePlanAllPeriodActivity.class);
            intent.putExtra("courseId", periodId);
            startActivity(intent);
        }
    };

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onFail(String e) {

    }
}
