/*
 * Shows a learner's live-course study report and opens per-course report details.
 * onActivityCreated requests the report once, stores a successful response and fills the text
 * views through refreshView, using checkNotNull to turn missing numbers into "--". Tapping the
 * detail row fetches the live period list on first use and caches it. With several courses a
 * picker lets the user choose one, with a single course its detail opens directly, and with none a
 * toast is shown. Both requests are disposed when the fragment is destroyed.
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
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListRes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LiveStudyReportFragment extends Fragment implements View.OnClickListener {

    View view;
    TextView tvStudyPoints;
    TextView tvAlreadyAppliedCourses;
    TextView tvAlreadyHasCourse;
    TextView tvCourseMinutes;
    TextView tvHangupTimes;
    TextView tvSpeakTimes;
    TextView tvAccuracy;
    /**
     * Last successful report, read by refreshView; stays null until the first request succeeds.
     */
    GetCourseReportRes tempGetCourseReportRes;
    /**
     * Cached period list, null until a fetch succeeds. A failed or non-success fetch is therefore
     * retried on the next tap, while a successful one is reused for every later tap without
     * fetching again.
     */
    GetPeriodListRes tempGetPeriodListRes;
    Disposable disposable;
    Disposable disposable2;
    RelativeLayout rlCheckDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_study_report, container, false);
        initView();
        return view;
    }

    private void initView() {
        tvStudyPoints = (TextView) view.findViewById(R.id.tv_points);
        tvAlreadyAppliedCourses = (TextView) view.findViewById(R.id.tv_already_applied_course);
        tvAlreadyHasCourse = (TextView) view.findViewById(R.id.tv_already_has_course);
        tvCourseMinutes = (TextView) view.findViewById(R.id.tv_course_minutes);
        tvHangupTimes = (TextView) view.findViewById(R.id.tv_hangup_times);
        tvSpeakTimes = (TextView) view.findViewById(R.id.tv_speak_times);
        tvAccuracy = (TextView) view.findViewById(R.id.tv_accuracy);
        rlCheckDetail = (RelativeLayout) view.findViewById(R.id.rl_check_detail);
        rlCheckDetail.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {

        // The report request is sent with a fresh request object whose fields are not set here. On
        // a non-success status the server message is shown as a toast, and the views keep their
        // layout text.
        GetCourseReportReq getCourseReportReq = new GetCourseReportReq();
        disposable = HttpMethods.getInstance().getApiService().getLiveCourseReport(getCourseReportReq).compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetCourseReportRes>() {
                    @Override
                    public void accept(GetCourseReportRes getCourseReportRes) throws Exception {
                        if (getCourseReportRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            tempGetCourseReportRes = getCourseReportRes;
                            refreshView();
                        } else {
                            ToastUtils.showShort(getCourseReportRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the request chain shows the throwable text as a toast, and
                        // the report is not requested again.
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    private void refreshView() {

        // Study points show "0" rather than "--" when missing, unlike the other counters.
        if (tempGetCourseReportRes.result.learnTotalPoint == null) {
            tvStudyPoints.setText("0");
        } else {
            tvStudyPoints.setText(tempGetCourseReportRes.result.learnTotalPoint + "");
        }

        // Counters go through checkNotNull, so a null count shows "--" and 12 shows "12".
        tvAlreadyAppliedCourses.setText(checkNotNull(tempGetCourseReportRes.result.signUpCourses));
        tvAlreadyHasCourse.setText(checkNotNull(tempGetCourseReportRes.result.attendPeriods));

        if (checkNotNull(tempGetCourseReportRes.result.attendTotalTime).equals("--")) {
            tvCourseMinutes.setText(checkNotNull(tempGetCourseReportRes.result.attendTotalTime));
        } else {
            tvCourseMinutes.setText(checkNotNull(tempGetCourseReportRes.result.attendTotalTime));
        }

        tvHangupTimes.setText(checkNotNull(tempGetCourseReportRes.result.handUpTotalTimes));
        tvSpeakTimes.setText(checkNotNull(tempGetCourseReportRes.result.speakTotalTimes));

        // The percent sign is added only to a present value: 85 shows "85%", and null shows "--".
        if (checkNotNull(tempGetCourseReportRes.result.testAverageAccuracy).equals("--")) {
            tvAccuracy.setText(checkNotNull(tempGetCourseReportRes.result.testAverageAccuracy));
        } else {
            tvAccuracy.setText(checkNotNull(tempGetCourseReportRes.result.testAverageAccuracy) + "%");
        }
    }

    /**
     * Turns a Long into its decimal text, or into "--" for null (7 gives "7"). Callers compare the
     * result against "--" to detect a missing value.
     */
    public String checkNotNull(Long number) {
        return number == null ? "--" : number + "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_check_detail:
                doClickDetail();
                break;
        }
    }

    /**
     * Disposes whichever of the two requests was started; disposable2 stays null until the detail
     * row has been tapped with no cached list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }

    /**
     * Decides from the list size: more than one course shows the picker, exactly one opens its
     * detail, and an empty list shows a toast. The cached branch and the fetch branch apply the
     * same three cases.
     */
    public void doClickDetail() {
        if (tempGetPeriodListRes != null) {
            if (tempGetPeriodListRes.result.size() > 1) {
                showPicker(tempGetPeriodListRes.result);
            } else if (tempGetPeriodListRes.result.size() == 1) {
                // The single course opens directly with its course id and name; every call in this
                // file passes 0 as the last argument.
                NewMyReportDetailActivity.start(getActivity(), tempGetPeriodListRes.result.get(0).courseId, tempGetPeriodListRes.result.get(0).courseName, 0);
            } else {
                ToastUtils.showShort("未查询到详细报告");
            }
        } else {
            GetPeriodListReq getPeriodListReq = new GetPeriodListReq();
            // Only periods of the "LIVE" course type are requested.
            getPeriodListReq.courseType = "LIVE";
            disposable2 = HttpMethods.getInstance().getApiService().getPeriodList(getPeriodListReq).compose(SchedulerTransformer.found())
                    .subscribe(new Consumer<GetPeriodListRes>() {
                        @Override
                        public void accept(GetPeriodListRes getPeriodListRes) throws Exception {
                            if (getPeriodListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                                tempGetPeriodListRes = getPeriodListRes;
                                if (tempGetPeriodListRes.result.size() > 1) {
                                    showPicker(tempGetPeriodListRes.result);
                                } else if (tempGetPeriodListRes.result.size() == 1) {
                                    NewMyReportDetailActivity.start(getActivity(), tempGetPeriodListRes.result.get(0).courseId, tempGetPeriodListRes.result.get(0).courseName, 0);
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

    }

    /**
     * Builds a single-choice picker over the period list with the first item preselected and
     * cycling disabled, dismissed by a tap outside. Picking an item opens the report detail for
     * that item's course id and name.
     */
    public void showPicker(final List<GetPeriodListRes.ResultBean> resultBeenList) {
        final SinglePicker picker = new SinglePicker<>(getActivity(), resultBeenList);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        picker.setSelectedIndex(0);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setSubmitTextColor(Color.parseColor("#333333"));

        picker.setTopBackgroundColor(Color.parseColor("#eff1f5"));
        picker.setTopHeight(40);
        picker.setHeight(getResources().getDimensionPixelSize(R.dimen.picker_height_200));
        picker.setTopLineVisible(false);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GetPeriodListRes.ResultBean>() {
            @Override
            public void onItemPicked(int index, GetPeriodListRes.ResultBean item) {
                NewMyReportDetailActivity.start(getActivity(), item.courseId, item.courseName, 0);
            }
        });
        picker.show();
    }
}
