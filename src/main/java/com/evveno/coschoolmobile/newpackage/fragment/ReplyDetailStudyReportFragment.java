/*
 * Shows the learning report for a replayed course. The course id and name come from the fragment
 * arguments. The views are bound in onCreateView. The report is requested in onActivityCreated,
 * once the views exist. A reply with status "000000000" is kept in a field and copied into eight
 * text views. Any other status, or a failure, only shows a toast, and onDestroy disposes the
 * request.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportReq;
import com.evveno.coschoolmobile.newpackage.bean.GetReplyCourseReportRes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 回放课程-学习详情
 */

public class ReplyDetailStudyReportFragment extends Fragment {
    View view;
    TextView tvStudyPoints;//学习积分
    TextView tvAlreadyHasCourse;//已完成课时
    TextView tvVideos;//完成视频
    TextView tvPdfs;//看过ＰＤＦ
    TextView tvTests;//完成习题
    TextView tvExams;//完成考试
    TextView tvAccuracy;//正确率
    TextView tvCourseName;//课程名称

    /**
     * Read from the arguments in initData and sent as the report request's course id.
     */
    Long courseId;
    String courseName;
    /**
     * Last successful reply; refreshView reads every value from it.
     */
    GetReplyCourseReportRes tempGetReplyCourseReportRes;
    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reply_detail_study_report, container, false);
        initView();
        return view;
    }
    private void initView() {
        tvStudyPoints = (TextView) view.findViewById(R.id.tv_points);
        tvAlreadyHasCourse = (TextView) view.findViewById(R.id.tv_already_has_course);
        tvVideos = (TextView) view.findViewById(R.id.tv_videos);
        tvPdfs = (TextView) view.findViewById(R.id.tv_pdfs);
        tvTests = (TextView) view.findViewById(R.id.tv_tests);
        tvExams = (TextView) view.findViewById(R.id.tv_exams);
        tvAccuracy = (TextView) view.findViewById(R.id.tv_accuracy);
        tvCourseName= (TextView) view.findViewById(R.id.tv_course_name);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }
    Disposable disposable;
    private void initData() {
        // getArguments() must be non-null. A missing "courseId" key gives 0, and a missing
        // "courseName" gives null.
        courseId =  getArguments().getLong("courseId");
        courseName = getArguments().getString("courseName");
        GetCourseReportReq  getCourseReportReq=new GetCourseReportReq();
        getCourseReportReq.courseId =courseId;
        disposable = HttpMethods.getInstance().getApiService().getReplyCourseReport(getCourseReportReq).compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetReplyCourseReportRes>() {
                    @Override
                    public void accept(GetReplyCourseReportRes getReplyCourseReportRes) throws Exception {
                        // Only this exact status string counts as success; any other shows the
                        // server message and leaves the views as inflated.
                        if (getReplyCourseReportRes.status.equals("000000000")){
                            tempGetReplyCourseReportRes=getReplyCourseReportRes;
                            refreshView();
                        }else{
                            ToastUtils.showShort(getReplyCourseReportRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    private void refreshView() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        Message message=Message.obtain( handler,runnable );
        handler.sendMessage(message);
        // Each count shows "--" when the server sends null and otherwise its decimal text, so a
        // null courseLearnPoint shows "--" and 12 shows "12".
        tvStudyPoints.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.courseLearnPoint) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.courseLearnPoint+"");//学习积分
        tvAlreadyHasCourse.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completePeriodNumber) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completePeriodNumber+"");//已完成课时
        tvVideos.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.learnVideoNumber) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.learnVideoNumber+"");//完成视频
        tvPdfs.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.readDocNumber) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.readDocNumber+"");//看过ＰＤＦ
        tvTests.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completeExerciseNumber) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completeExerciseNumber+"");//完成习题
        tvExams.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completeExamNumber) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.completeExamNumber+"");//完成考试
        // Accuracy gets a percent sign, so 85 is shown as "85%", while null still shows "--"
        // without one.
        tvAccuracy.setText(checkNull(tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.avgAccuracy) ? "--" :tempGetReplyCourseReportRes.result.replayLearnReportDetailVO.avgAccuracy+"%");//正确率
        // The name comes from the arguments, not from the reply.
        tvCourseName.setText(courseName);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a reply that arrives late from updating views after the fragment is
        // destroyed.
        if (disposable!=null)
            disposable.dispose();
    }

    //判断是否是Null ,Null显示为--
    public boolean checkNull(Long obj) {
        // Used by refreshView to choose "--" for absent values.
        return  obj == null;
    }
}
