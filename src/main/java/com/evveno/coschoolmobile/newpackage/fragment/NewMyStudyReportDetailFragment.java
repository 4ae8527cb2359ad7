package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReportDetailExamCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReportDetailNormalPeriodCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReportDetailNormalPeriodTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReportDetailTitleCell;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewMyStudyReportDetailFragment extends Fragment {

    View view;

    RecyclerView rcv;

    Disposable disposable;

    RVBaseAdapter rvBaseAdapter;

    List<Cell> cellList;

    long courseId;
    String courseName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_newmy_stydy_report_detail,container,false);
        initView();
        return view;
    }

    private void initView(){
        rcv = view.findViewById(R.id.rcv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvBaseAdapter = new RVBaseAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(rvBaseAdapter);

        initData();
    }

    private void initData(){
        courseId = getArguments().getLong("courseId");
        courseName = getArguments().getString("courseName");

        GetCourseReportReq req = new GetCourseReportReq();
        req.courseId = courseId;
        disposable = HttpMethods.getInstance().getApiService().getLiveCourseReport(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetCourseReportRes>() {
                    @Override
                    public void accept(GetCourseReportRes getCourseReportRes) throws Exception {
                        if(getCourseReportRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            refreshView(getCourseReportRes);
                        }else{
                            ToastUtils.showShort(getCourseReportRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    public boolean isExam(String label){
        if(label.equals("EXAMINATION"))
            return true;
        else return false;
    }

    private void refreshView(GetCourseReportRes obj){
        cellList = new ArrayList<>();

        ItemReportDetailTitleCell reportDetailTitleCell = new ItemReportDetailTitleCell();
        reportDetailTitleCell.setData(obj,courseName);
        cellList.add(reportDetailTitleCell);

        for(int i = 0; i< obj.result.learnReportDetailVos.size(); i++){
            GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean = obj.result.learnReportDetailVos.get(i);

            ItemReportDetailNormalPeriodTitleCell itemReportDetailNormalPeriodTitleCell = new ItemReportDetailNormalPeriodTitleCell(getActivity());
            itemReportDetailNormalPeriodTitleCell.setData(learnReportDetailVosBean);
            cellList.add(itemReportDetailNormalPeriodTitleCell);

            if(isExam(learnReportDetailVosBean.periodType)){
                ItemReportDetailExamCell itemReportDetailExamCell = new ItemReportDetailExamCell();
                itemReportDetailExamCell.setData(learnReportDetailVosBean);
                cellList.add(itemReportDetailExamCell);
            }else{
                ItemReportDetailNormalPeriodCell itemReportDetailNormalPeriodCell = new ItemReportDetailNormalPeriodCell();
                itemReportDetailNormalPeriodCell.setData(learnReportDetailVosBean);
                cellList.add(itemReportDetailNormalPeriodCell);
            }

        }
        rvBaseAdapter.addAll(cellList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null)
            disposable.dispose();
    }
}
