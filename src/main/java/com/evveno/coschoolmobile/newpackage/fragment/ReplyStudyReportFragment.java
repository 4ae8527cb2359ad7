/*
 * Runs the replay-course learning report screen. Once the host activity exists, it requests a
 * summary from the server, stores the response when the status matches the success code, and fills
 * eight counters, showing "--" for any null value. Tapping the detail row fetches the replay
 * period list on first use and caches it. Depending on how many courses the list holds, it opens
 * the report detail screen directly, shows a picker, or shows a toast. The two in-flight requests
 * are held in separate disposables, and both are disposed in onDestroy.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.activity.NewMyReportDetailActivity;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetReplyCourseReportRes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ReplyStudyReportFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView tvStudyPoints;
    TextView tvAlreadyAppliedCourses;
    TextView tvAlreadyHasCourse;
    TextView tvVideos;
    TextView tvPdfs;
    TextView tvTests;
    TextView tvExams;
    TextView tvAccuracy;
    RelativeLayout rlCheckDetail;

    /**
     * disposable holds the summary request. disposable2 holds the period-list request and also
     * serves as the in-flight guard in doClickDetail.
     */
    Disposable disposable;
    Disposable disposable2;
    /**
     * tempGetReplyCourseReportRes is set only on a success status, and refreshView reads it.
     * tempGetPeriodListRes stays null until the first successful period-list response; after that,
     * every tap reuses it without making a new request.
     */
    GetReplyCourseReportRes tempGetReplyCourseReportRes;
    GetPeriodListRes tempGetPeriodListRes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before initView, because initView looks up every counter
        // view inside it.
        view = inflater.inflate(R.layout.fragment_order_study_report, container, false);
        initView();
        return view;
    }


    private void initView() {
        tvStudyPoints = view.findViewById(R.id.tv_points);
        tvAlreadyAppliedCourses = view.findViewById(R.id.tv_already_applied_course);
        tvAlreadyHasCourse = view.findViewById(R.id.tv_already_has_course);
        tvVideos = view.findViewById(R.id.tv_videos);
        tvPdfs = view.findViewById(R.id.tv_pdfs);
        tvTests = view.findViewById(R.id.tv_tests);
        tvExams = view.findViewById(R.id.tv_exams);
        tvAccuracy = view.findViewById(R.id.tv_accuracy);
        rlCheckDetail = view.findViewById(R.id.rl_check_detail);
        // The fragment itself is the click listener, and onClick dispatches on the view id.
        rlCheckDetail.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here, after onCreateView has bound the views, so refreshView finds
        // them set when the response arrives.
        initData();
    }

    private void initData() {
        // The request body is an empty GetCourseReportReq, and the stream passes through
        // SchedulerTransformer.found before subscribing.
        disposable = HttpMethods.getInstance().getApiService().getReplyCourseReport(new GetCourseReportReq())
                .compose(SchedulerTransformer.<GetReplyCourseReportRes>found()).
                        subscribe(new Consumer<GetReplyCourseReportRes>() {
                            @Override
                            public void accept(GetReplyCourseReportRes getReplyCourseReportRes) throws Exception {
                                // The response is kept and displayed only when status equals
                                // SUCCESS_STATUS_CODE. Otherwise the server's message is toasted
                                // and the counters keep their layout defaults.
                                if (getReplyCourseReportRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                                    tempGetReplyCourseReportRes = getReplyCourseReportRes;
                                    refreshView();
                                } else {
                                    ToastUtils.showShort(getReplyCourseReportRes.message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Transport or parsing errors are shown as the throwable's
                                // toString text.
                                ToastUtils.showShort(throwable.toString());
                            }
                        });
    }

    private void refreshView() {
        // Each counter follows the same rule: a null Long shows "--", and any other value becomes
        // its decimal text, for example 12 becomes "12".
        tvStudyPoints.setText(checkNull(tempGetReplyCourseReportRes.result.learnTotalPoint) ? "--" : tempGetReplyCourseReportRes.result.learnTotalPoint + "");
        tvAlreadyAppliedCourses.setText(checkNull(tempGetReplyCourseReportRes.result.signUpCourses) ? "--" : tempGetReplyCourseReportRes.result.signUpCourses + "");
        tvAlreadyHasCourse.setText(checkNull(tempGetReplyCourseReportRes.result.completePeriodTotal) ? "--" : tempGetReplyCourseReportRes.result.completePeriodTotal + "");
        tvVideos.setText(checkNull(tempGetReplyCourseReportRes.result.learnVideoTotal) ? "--" : tempGetReplyCourseReportRes.result.learnVideoTotal + "");
        tvPdfs.setText(checkNull(tempGetReplyCourseReportRes.result.readDocTotalNumber) ? "--" : tempGetReplyCourseReportRes.result.readDocTotalNumber + "");
        tvTests.setText(checkNull(tempGetReplyCourseReportRes.result.exerciseTotalNumber) ? "--" : tempGetReplyCourseReportRes.result.exerciseTotalNumber + "");
        tvExams.setText(checkNull(tempGetReplyCourseReportRes.result.examTotalNumber) ? "--" : tempGetReplyCourseReportRes.result.examTotalNumber + "");
        // Accuracy adds a percent sign only to real values, so 85 shows "85%" while null shows a
        // bare "--".
        tvAccuracy.setText(checkNull(tempGetReplyCourseReportRes.result.avgTotalAccurancy) ? "--" : tempGetReplyCourseReportRes.result.avgTotalAccurancy + "%");
    }


    @Override
    public void onClick(View v) {
        // Only the detail row is handled, and any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.rl_check_detail://查看详情
                doClickDetail();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops their callbacks from reaching the fragment after it
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }

    /**
     * 点击查看详情
     */
    public void doClickDetail() {
        // The cached list is used first. More than one entry opens the picker, exactly one opens
        // the detail screen with that course's id and name, and zero toasts that no detailed
        // report was found.
        if (tempGetPeriodListRes != null) {
            if (tempGetPeriodListRes.result.size() > 1) {
                showPicker(tempGetPeriodListRes.result);
            } else if (tempGetPeriodListRes.result.size() == 1) {
                NewMyReportDetailActivity.start(getActivity(), tempGetPeriodListRes.result.get(0).courseId, tempGetPeriodListRes.result.get(0).courseName, 1);
            } else {
                ToastUtils.showShort("未查询到详细报告");
            }
            return;
        }
        // While a period-list request is still pending, repeated taps return here instead of
        // starting a second request.
        if (disposable2 != null && !disposable2.isDisposed()) {
            return;
        }
        GetPeriodListReq getPeriodListReq = new GetPeriodListReq();
        // The list request is sent with courseType "REPLAY".
        getPeriodListReq.courseType = "REPLAY";
        disposable2 = HttpMethods.getInstance().getApiService().getPeriodList(getPeriodListReq)
                .compose(SchedulerTransformer.<GetPeriodListRes>found()).
                        subscribe(new Consumer<GetPeriodListRes>() {
                            @Override
                            public void accept(GetPeriodListRes getPeriodListRes) throws Exception {
                                if (getPeriodListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                                    // The list is cached only on a success status, so a failed
                                    // reply leaves it null and the next tap sends a new request.
                                    tempGetPeriodListRes = getPeriodListRes;
                                    // This uses the same three-way choice as the cached path, so
                                    // the first tap behaves the same as later ones.
                                    if (tempGetPeriodListRes.result.size() > 1) {
                                        showPicker(tempGetPeriodListRes.result);
                                    } else if (tempGetPeriodListRes.result.size() == 1) {
                                        NewMyReportDetailActivity.start(getActivity(), tempGetPeriodListRes.result.get(0).courseId, tempGetPeriodListRes.result.get(0).courseName, 1);
                                    } else {
                                        ToastUtils.showShort("未查询到详细报告");
                                    }
                                } else {
                                    ToastUtils.showShort(getPeriodListRes.message);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showShort(throwable.toString());
                            }
                        });
    }

    public void showPicker(List<GetPeriodListRes.ResultBean> result) {
        // The picker is built directly over the period list, so the picked index and item refer to
        // that same list.
        SinglePicker<GetPeriodListRes.ResultBean> picker = new SinglePicker<>(getActivity(), result);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        // The picker starts with the first entry selected and has cyclic scrolling turned off, so
        // the list does not wrap from end to start.
        picker.setSelectedIndex(0);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setSubmitTextColor(Color.parseColor("#333333"));
        picker.setTopBackgroundColor(Color.parseColor("#eff1f5"));
        picker.setTopHeight(40);
        // The height comes from the picker_height_200 dimension resource, converted to pixels.
        picker.setHeight(getResources().getDimensionPixelSize(R.dimen.picker_height_200));
        picker.setTopLineVisible(false);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GetPeriodListRes.ResultBean>() {
            @Override
            public void onItemPicked(int index, GetPeriodListRes.ResultBean item) {
                // The picked entry's courseId and courseName open the detail screen, passing the
                // same final argument 1 as the single-course path.
                NewMyReportDetailActivity.start(getActivity(), item.courseId, item.courseName, 1);
            }
        });
        picker.show();
    }

    /**
     * 检查是否为null
     */
    public boolean checkNull(Long info) {
        // This returns true only for null, so a zero count is shown as "0" rather than "--".
        if (info == null) {
            return true;
        }
        return false;
    }

}
