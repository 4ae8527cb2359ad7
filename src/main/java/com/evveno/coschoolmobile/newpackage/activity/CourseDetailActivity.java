/*
 * Shows one course's details and, through the bottom-right action, opens the class for that
 * course. On creation it reads the course id from the intent and asks CourseDetailPresenter for
 * the details. The response is kept in getCourseDetailRes and handed to the header image, title,
 * content and bottom views. The enter action stops with a toast when either CourseUtils check
 * holds. Otherwise it shows a progress dialog and uses a separate CoursePresenter, reporting to
 * iCourseView, to fetch the access period and then the period plan before opening a player or live
 * screen.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.basemvp.BaseMvpActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.presenter.CourseDetailPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.CoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICoursePresenter;
import com.evveno.coschoolmobile.newpackage.ui.CourseDetailBottom;
import com.evveno.coschoolmobile.newpackage.ui.CourseDetailContentLayout;
import com.evveno.coschoolmobile.newpackage.ui.CourseDetailTitleLayout;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.utils.CourseUtils;
import com.evveno.coschoolmobile.newpackage.view.ICourseDetailView;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveSingleRefactorActivity;

/**
 * 课程详情界面
 * 进入课堂时先获取课时访问信息，再调用getPeriodPlan获取当前路径并跳转：
 * 如果是 “SOUND_NETWORK_RECORD_INTERACTION”，跳转到音视频路径，进行观看视频；
 * 否则跳转到互动路径，进行互动直播。
 */

public class CourseDetailActivity extends BaseMvpActivity<ICourseDetailView, CourseDetailPresenter> implements ICourseDetailView {

    //课程id
    public int courseId;
    /**
     * Id of the period being entered. It comes from the first access-period entry, or is 0 when
     * that list is empty.
     */
    int periodId;
    /**
     * Created on the first enter tap and reused after that. It is dismissed by the period-plan
     * callback or by iCourseView.onFail.
     */
    ProgressDialog progressDialog;
    /**
     * Intent key for the course id; startCourseDetailActivity writes it and initData reads it.
     */
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public ImageView ivHead;
    public CourseDetailTitleLayout courseDetailTitleLayout;
    public CourseDetailContentLayout courseDetailContentLayout;
    public CourseDetailBottom courseDetailBottom;
    /**
     * Latest course detail reply. It is null until onSuccessGetCourseDetail runs, and goInClass,
     * getPeriodState and the period callbacks read it.
     */
    GetCourseDetailRes getCourseDetailRes;
    /**
     * Replaced by a new CoursePresenter on every enter tap.
     */
    ICoursePresenter iCoursePresenter;
    /**
     * Extra keys for the course detail object and state passed to LiveSingleRefactorActivity.
     */
    public static final String EXTRA_COURSE_DETAIL = "EXTRA_COURSE_DETAIL";
    public static final String EXTRA_CUSTOM_STATUS = "EXTRA_CUSTOM_STATUS";
    /**
     * Latest access-period reply, assigned before the period plan is requested.
     */
    AccessCoursePeriodRes accessCoursePeriodRes;
    @Override
    protected CourseDetailPresenter initPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetail);
        // initView attaches this view to the presenter before initData sends the detail request,
        // so the reply has a view to reach.
        initView();
        initData();
    }

    private void initData() {
        // getInt yields 0 if the key is missing. getExtras() returns null when the intent carries
        // no extras at all, and startCourseDetailActivity always sets this one.
        courseId = getIntent().getExtras().getInt(EXTRA_COURSE_ID);
        GetCourseDetailReq getCourseDetailReq = new GetCourseDetailReq();
        getCourseDetailReq.courseId = courseId;
        presenter.getCourseDetail(getCourseDetailReq);
    }

    private void initView() {
        presenter.attachView(this);
        ivHead = findViewById(R.id.iv_head);
        courseDetailTitleLayout = findViewById(R.id.coursedetail_title);
        courseDetailContentLayout = findViewById(R.id.coursedetail_content);
        courseDetailBottom = findViewById(R.id.course_detail_bottom);
        courseDetailBottom.setBottomRightClickListener(bottomRightClickListener);
    }

    @Override
    public void onSuccessGetCourseDetail(GetCourseDetailRes getCourseDetailRes) {
        // Saved first, since goInClass and the period callbacks read this field later.
        this.getCourseDetailRes = getCourseDetailRes;
        //加载头部图片
        Glide.with(context).load(getCourseDetailRes.result.attachUrl).into(ivHead);
        //标题布局
        courseDetailTitleLayout.setDataResource(getCourseDetailRes);
        //课程详情
        courseDetailContentLayout.setData(getCourseDetailRes, getSupportFragmentManager());
        //底部按钮
        courseDetailBottom.setData(getCourseDetailRes);
    }

    /**
     * 启动此视图
     *
     * @param activity 发起跳转的界面
     * @param COURSE_ID 课程id
     */
    public static void startCourseDetailActivity(Activity activity, int COURSE_ID) {
        // Only the course id is passed; every other field is loaded from the server in initData.
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, COURSE_ID);
        activity.startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String s) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onFail(String message) {

    }

    //底部右按钮回调
    public CourseDetailBottom.BottomRightClickListener bottomRightClickListener = new CourseDetailBottom.BottomRightClickListener() {
        @Override
        public void goInClass() {
            // When either check holds, a message is shown and no request is made.
            if (CourseUtils.isMainTeaCourse(getCourseDetailRes, context) || CourseUtils.isAssistang(getCourseDetailRes, context)) {
                ToastUtils.showShort("移动端暂不支持授课，请在电脑端进行授课");
                return;
            }
            getPeriodState();
        }
    };

    private void getPeriodState() {
        // Lazy creation keeps one dialog instance across taps, with its fragment manager set once.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getSupportFragmentManager());
        }
        progressDialog.showDialog();
        // A fresh presenter is attached to iCourseView each time, so its replies go to the
        // anonymous view below rather than to this activity's own callbacks.
        iCoursePresenter = new CoursePresenter();
        iCoursePresenter.attachView(iCourseView);
        // Starts the chain: onSuccessGetAccessCoursePeriod runs next, then getPeriodPlan is
        // called, then onSuccessGetPeriodPlan.
        iCoursePresenter.getAccessCoursePeriod(getCourseDetailRes.result.courseId);
    }

    /**
     * Only the access-period and period-plan callbacks and onFail, which closes the progress
     * dialog and shows the message, act. All other callbacks are intentionally empty.
     */
    public ICourseView iCourseView = new ICourseView() {
        @Override
        public void dismissLoadingDialog() {

        }

        @Override
        public void onFail(String message) {
            // Closes the dialog opened by getPeriodState so a failed step does not leave it on
            // screen.
            progressDialog.dismissAllowingStateLoss();
            ToastUtils.showShort(message);
        }

        @Override
        public void showLoadingDialog(String s) {

        }

        @Override
        public void onSuccessKick() {

        }

        @Override
        public void onFailGetCourseSetting() {

        }

        @Override
        public void onSuccessCheckCourse(CheckCourseRes checkCourseRes) {

        }

        @Override
        public void onSuccessGetUserList(GetUserListRes getUserListRes) {

        }

        @Override
        public void onSuccessGetClassRoleSetting(GetClassRoleSettingRes getClassRoleSettingRes) {

        }

        @Override
        public void onFailClassRoleSetting(String s) {

        }

        @Override
        public void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes accessCoursePeriodRes) {
            // Stored so the audio/video branch can forward it once the period plan arrives. The
            // first period of the reply is the one entered.
            CourseDetailActivity.this.accessCoursePeriodRes=accessCoursePeriodRes;
            // For example, a reply whose first entry has id 42 gives periodId 42, and an empty
            // reply gives 0, which is still sent on.
            periodId = accessCoursePeriodRes.result.isEmpty() ? 0 : accessCoursePeriodRes.result.get(0).id;
            if ("VIDEO".equals("")) {
                progressDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(context, LiveSingleRefactorActivity.class);
                CourseDetailVo courseDetailVo = new CourseDetailVo();
                courseDetailVo.setCourseId(getCourseDetailRes.result.courseId);
                courseDetailVo.setCourseName(getCourseDetailRes.result.courseName);
                CourseDetailVo.TeacherInVOEntity teacherInVOEntity = new CourseDetailVo.TeacherInVOEntity();
                teacherInVOEntity.setTeacherId(getCourseDetailRes.result.teacherInVO.teacherId);
                teacherInVOEntity.setTeacherName(getCourseDetailRes.result.teacherInVO.teacherName);
                courseDetailVo.setTeacherInVO(teacherInVOEntity);
                courseDetailVo.setCourseId(getCourseDetailRes.result.courseId);
                intent.putExtra(EXTRA_COURSE_DETAIL, courseDetailVo);
                intent.putExtra(EXTRA_CUSTOM_STATUS, getCourseDetailRes.result.state);
                intent.putExtra("EXTRA_PERIOD_ID", periodId);
                startActivity(intent);
            } else {
                //互动路径和音视频路径
                iCoursePresenter.getPeriodPlan(periodId);
            }
        }

        @Override
        public void onSuccessGetWhitePad(GetWhitePadRes getWhitePadRes) {

        }

        @Override
        public void onSuccessGetClassSetting(GetClassSettingRes getClassSettingRes) {

        }

        @Override
        public void onSuccessGetPeriodPlan(GetPeriodPlanRes getPeriodPlanRes) {
            // The dialog is closed before either screen opens.
            progressDialog.dismissAllowingStateLoss();
            // classPlan must match this exact string; any other value, including one differing
            // only in case, takes the live route.
            if (getPeriodPlanRes.result.classPlan.equals("SOUND_NETWORK_RECORD_INTERACTION")) {
                //音视频路径
                Intent intent = new Intent(context, VideoViewActivity.class);
                // The whole access-period reply is passed, not just periodId; the next screen
                // reads it under this key.
                intent.putExtra("extra_access_period",accessCoursePeriodRes);
                startActivity(intent);
            } else {
                //互动路径
                Intent intent = new Intent(context, LiveRefactorActivity.class);
                // Only the period id is passed here, under the same key that
                // LiveSingleRefactorActivity receives.
                intent.putExtra("EXTRA_PERIOD_ID", periodId);
                startActivity(intent);
            }
        }

        @Override
        public void onSuccessAddLiveComment(AddLiveCommentRes addLiveCommentRes) {

        }

        @Override
        public void onSuccessGetTogether(UserAndEvents userAndEvents) {

        }
    };
}
