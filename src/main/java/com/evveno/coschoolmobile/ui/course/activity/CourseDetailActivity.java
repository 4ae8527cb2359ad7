/*
 * Shows one course's detail page and drives enrolment, payment and entry into its lessons from a
 * single bottom action button. initParams reads the course id, and onCreate then registers for
 * EventBus, attaches the presenter and calls loadData. The detail reply fills mDetailResult,
 * builds the tabs and scroll behaviour in initView, and calls getPayInfo, whose reply sets
 * rightBottomCourseStates, paints the button in switchBottomBarStatus and attaches clickBottomBar.
 * A tap is dispatched on the button's current label text: it can start study, open payment, enrol
 * (checkCourse, then onSuccessCheckCourse, then buyCourse3) or enter class (getPeriodState, then
 * onSuccessGetAccessCoursePeriod, then getPeriodPlan, then a picker or onSuccessGetPeriodPlan).
 * Events posted by child fragments can relabel the button or open a period directly.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.TabsAdapter;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest2;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.FavoriteRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderNumberRequest;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.ResServerUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.CoursePayInfoVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityCourseDetailBinding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.activity.QxbActivity;
import com.evveno.coschoolmobile.newpackage.activity.VideoViewActivity;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.DetailBottomEvent;
import com.evveno.coschoolmobile.newpackage.bean.EnrollSuccessEvent;
import com.evveno.coschoolmobile.newpackage.bean.EventReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;
import com.evveno.coschoolmobile.newpackage.event.ClickDetailEvent;
import com.evveno.coschoolmobile.newpackage.fragment.CoursePlanNewFragment;
import com.evveno.coschoolmobile.newpackage.fragment.TeacherIntroductionFragment;
import com.evveno.coschoolmobile.newpackage.presenter.CoursePresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICoursePresenter;
import com.evveno.coschoolmobile.newpackage.ui.ClosedDialogFragment;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmDeleteMessageDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.ui.ProgressView;
import com.evveno.coschoolmobile.newpackage.view.ICourseView;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.course.courseplan.CourseLivePlanFragment;
import com.evveno.coschoolmobile.ui.course.courseplan.CourseRecordPlanFragment;
import com.evveno.coschoolmobile.ui.course.fragment.CourseCommentFragment;
import com.evveno.coschoolmobile.ui.course.fragment.CourseInfoFragment;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveSingleRefactorActivity;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;
import com.evveno.coschoolmobile.util.Jumper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 课程详情页面
 */
public class CourseDetailActivity extends BaseActivity implements ICourseView {

    private static final String TAG = "CourseDetailActivity";

    /**
     * Intent extra key for the course id. initParams reads it as a String for push launches and as
     * an int otherwise.
     */
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";

    /** 课程名*/
    public static final String EXTRA_COURSE_NAME = "EXTRA_COURSE_NAME";

    /** 课程状态 */
    public static final String EXTRA_COURSE_STATUS = "EXTRA_COURSE_STATUS";

    /** 课程详情 */
    public static final String EXTRA_COURSE_DETAIL = "EXTRA_COURSE_DETAIL";
    /** 课程单元的起始状态 */
    public static final String EXTRA_CUSTOM_STATUS = "EXTRA_CUSTOM_STATUS";
    /** 课程来源 */
    public static final String EXTRA_COURSE_FROM = "EXTRA_COURSE_FROM";
    public static final String EXTRA_CLASS_ROLE_SETTING = "extra_class_role_setting";
    public static final String EXTRA_CLASS_SETTING = "extra_class_setting";
    /** 来自列表 */
    public static final String COURSE_FROM_LIST = "COURSE_FROM_LIST";
    /** 来自极光推送 */
    public static final String COURSE_FROM_JPUSH = "COURSE_FROM_JPUSH";
    /** 课程详情 */
    public static final String ARG_COURSE_DETAIL = "ARG_COURSE_DETAIL";

    private static final String EXTRA_COURSE_TYPE = "EXTRA_COURSE_TYPE";

    /**
     * 下个课堂单元为直播
     */
    private static final String TEXT_STATUS_IN = "进入课堂";
    /**
     * 下个课堂单元为测验
     */
    private static final String TEXT_STATUS_INTEST = "进入测验";
    /**
     * 立即报名
     */
    private static final String TEXT_STATUS_JOIN = "立即报名";
    /**
     * 报名人数已满
     */
    private static final String TEXT_STATUS_FULL = "报名人数已满";
    /**
     * 已结束
     */
    private static final String TEXT_STATUS_END = "已结束";
    /**
     * 开始学习
     */
    private static final String TEXT_STATUS_START = "开始学习";
    /**
     * 继续学习
     */
    private static final String TEXT_STATUS_CONTINUE = "继续学习";
    /**
     * 有单元直播,课堂等待开课
     */
    private static final String TEXT_STATUS_WAIT = "等待开课";
    /**
     * 有单元为测验，课堂等待开课
     */
    private static final String TEXT_STATUS_WAITTEST = "等待测验";
    /**
     * These public labels share their text with private ones: ENROLLMENT_ATONCE matches
     * TEXT_STATUS_JOIN, ENROLLMENT_ISFULL matches TEXT_STATUS_FULL, GOIN_CLASS matches
     * TEXT_STATUS_IN and READYTO_CLASS matches TEXT_STATUS_WAIT. clickBottomBar switches on the
     * button text, so either name of a pair selects the same case.
     */
    public static final String ENROLLMENT_ATONCE = "立即报名";
    public static final String ENROLLMENT_ISFULL = "报名人数已满";
    public static final String GOTO_PAY = "去支付";
    public static final String GOIN_CLASS = "进入课堂";
    public static final String READYTO_CLASS = "等待开课";
    /**
     * Values returned by getCourseType; they choose the tab set in initView and the paid branches
     * in switchBottomBarStatus.
     */
    public static final String TYPE_LIVE_COURSE = "LIVE";
    public static final String TYPE_RECORD_COURSE = "REPLAY";
    /**
     * Stored in mCustomStatus and forwarded to the live activities as EXTRA_CUSTOM_STATUS.
     */
    public static final String CUSTOM_STATUS_LIVE = "CUSTOM_STATUS_LIVE";
    public static final String CUSTOM_STATUS_WARM = "CUSTOM_STATUS_WARM";
    /**
     * Period and course state values. STATUS_PERIOD_LIVE has the same text as TYPE_LIVE_COURSE,
     * which switchBottomBarStatus and signSuccess compare against the course state.
     */
    public final static String STATUS_PERIOD_LIVE = "LIVE";
    public final static String STATUS_PERIOD_READY = "READY";
    public final static String STATUS_PERIOD_ONGOING = "ONGOING";
    /**
     * courseCategoryType value for combined courses. These get CoursePlanNewFragment as their plan
     * tab, and their button is driven by DetailBottomEvent.
     */
    public final static String COMBINATION = "COMBINATION";

    /**
     * Cast from mBaseBinding in onCreate. Every view except srv, prv, rlMc, ivQxb and tvProgress
     * is reached through it.
     */
    private ActivityCourseDetailBinding mBinding;

    /**
     * Read from the bundle in initParams. Only COURSE_FROM_JPUSH changes how the course id is
     * parsed.
     */
    private String mCourseFrom;
    private String mCourseName;
    /**
     * Price string from the latest detail. It is sent in order requests, and buyCourse compares it
     * with "0.00" to skip the pay page.
     */
    private String mPrice;
    /**
     * Course state copied in switchBottomBarStatus and read again by clickBottomBar and
     * signSuccess. It is null until the first getPayInfo reply has painted the button.
     */
    private String mCourseStatus;
    /**
     * Set in initView from the detail. Its value decides whether launched exam pages are told they
     * come from a live course.
     */
    private String mCourseType;
    /**
     * Starts as the launch id and is replaced by the id in every successful detail reply.
     */
    private int mCourseId;
    private String mAttachUrl;
    /**
     * Latest course detail, replaced on each successful load. The event handlers, getPayInfo's
     * click listener and signSuccess read nextPeriodType from it.
     */
    private CourseDetailVo mDetailResult;
    private CourseSelectApi mCourseSelectApi;
    private IWXAPI mIWXAPI;
    /**
     * Flipped before the favorite request is sent and flipped back if the request fails, so it
     * briefly leads the server state.
     */
    private boolean isFavorite;
    private int mCollapseTopHeight;
    /**
     * Set in onRestart. Once true, onWindowFocusChanged no longer re-measures the header.
     */
    private boolean isReStart;
    private CourseCommentFragment mCourseCommentFragment;
    private OnBuyCourseListener mOnBuyCourseListener;
    private String mDescription;
    /**
     * True while the scroll offset is at or past mCollapsingAreaHeight. It picks the dark or light
     * icon set in switchFavoriteStatus.
     */
    private boolean isCollapsing;
    private OnScroll2BottomListener mOnScroll2BottomListener;
    /**
     * True when the first unit has a period in the LIVE state. It is recomputed only for live
     * courses in switchBottomBarStatus.
     */
    private boolean existPeriodLive;
    private int mTitleAlpha;
    /**
     * Alpha gained per scrolled pixel, 255 divided by mCollapsingAreaHeight. For example, a 500 px
     * area gives 0.51, so a 250 px scroll gives alpha 127.
     */
    private float mScrollAlpha;
    private int mCollapsingAreaHeight;
    /**
     * Holds either a CUSTOM_STATUS_* constant or the button's label text, depending on which path
     * set it. It is passed unchanged to the live activities.
     */
    private String mCustomStatus = "";
    /**
     * True when any period of the first unit reports isAllowShow. For a paid, ongoing,
     * non-combined course with no live period, it lets the button offer entry.
     */
    private boolean isAllowShow;
    /**
     * Cover image delivered by Glide in setAttachUrl. Sharing shows a failure toast until it has
     * arrived.
     */
    private BitmapDrawable mAttachBitmap;
    /**
     * Created in initParams; every Rx subscription in this class is added to it.
     */
    private RxAutoDisposer mDisposer;
    /**选择单元学习计划返回结果 **/
    AccessCoursePeriodRes accessCoursePeriodRes;
    ICoursePresenter iCoursePresenter;
    /**
     * The period chosen for entry, set either from a single access result in getPeriodPlan or from
     * the picker. onSuccessGetPeriodPlan reads both.
     */
    int periodId;
    AccessCoursePeriodRes.ResultBean resultBean;
    /**
     * This starts true because onCreate calls loadData straight away. It is cleared in loadData's
     * reply handler, whatever the message, and in its error handler.
     */
    boolean isRefreshing = true;
    SwipeRefreshLayout srv;
    /**
     * Set only for paid, ongoing, combined live courses, and only ever assigned true here. While
     * true, DetailBottomEvent controls the button label.
     */
    boolean isCombinedBied;
    GetClassSettingRes getClassSettingRes;
    GetClassRoleSettingRes getClassRoleSettingRes;
    //课程id
    Long courseId;
    /**
     * Starts as the course class type from the detail. getPeriodPlan overwrites it with the single
     * period's classType, and the picker's exam branch then reads it.
     */
    String classType = "";
    int currentViewpagerPosition;
    /**
     * Kept so initView can remove the listener added by an earlier load before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    ClosedDialogFragment closedDialogFragment;
    /**
     * Button label derived from the pay state in getPayInfo. switchBottomBarStatus uses it only
     * for unpaid courses.
     */
    public String rightBottomCourseStates = "";
    /**
     * Last successful pay info reply; GOTO_PAY clicks read its order number.
     */
    ApiResp<CoursePayInfoVo> payInfoResp;
    /**
     * Register count, seat limit and teacher id from the detail. buyCourse3 bumps stuNumber
     * locally after an order succeeds.
     */
    int stuNumber, userLimit, teacherId;
    /**
     * The detail passed to getPeriodState. It is forwarded as EXTRA_COURSE_DETAIL to whichever
     * class activity is opened.
     */
    CourseDetailVo data;
    /**
     * Reused request object; its courseId is set just before each checkCourse call.
     */
    CourseIdReq courseIdReq = new CourseIdReq();
    /**
     * Copied in switchBottomBarStatus so that signSuccess can tell combined courses apart.
     */
    public String courseCategoryType;
    /**
     * Created on first use in getPeriodState and dismissed when the access or plan reply arrives,
     * or on onFail.
     */
    ProgressDialog progressDialog;
    RelativeLayout rlMc;
    TextView tvProgress;
    ProgressView prv;
    ImageView ivQxb;

    /**
     * A period tapped in a plan fragment. Exam periods open the exam page at once; non-exam
     * periods act only when the event is live, asking for all accessible periods with an empty
     * type. Other periods are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickDetailEvent event) {
        if (!event.periodListEntity.periodType.equals("EXAMINATION")) {
            if (event.isLive) {
                getPeriodState(mCourseId, mDetailResult, "");
            }
        } else {
            // Each int id is widened to long by a round trip through a String. The last argument
            // is true when the period's learn state is END.
            NewTestHtmlActivity.startActivityFromLive(mCourseType.equals("LIVE") ? true : false, this, event.periodListEntity.examinationId, Long.parseLong(event.periodListEntity.getPeriodId() + ""), mCourseType, event.unitId, Long.parseLong(mCourseId + ""), event.periodListEntity.getLearnState().equals("END"));
        }
    }

    /**
     * Relabels the button only for combined courses, which switchBottomBarStatus left in a waiting
     * state. A living event gives the enter labels with the active colours; otherwise it gives the
     * waiting labels. The exam variant is used when the next period is an exam, and mCustomStatus
     * takes the new label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailBottomEvent event) {
        if (event.isLiving) {
            if (isCombinedBied) {
                if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                    mBinding.tvAction.setText(TEXT_STATUS_INTEST);
                } else {
                    mBinding.tvAction.setText(TEXT_STATUS_IN);
                }
                mBinding.tvAction.setTextColor(getResources().getColor(R.color.white));
                mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                mCustomStatus = mBinding.tvAction.getText().toString();
            }
        } else {
            if (isCombinedBied) {
                if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                    mBinding.tvAction.setText(TEXT_STATUS_WAITTEST);
                } else {
                    mBinding.tvAction.setText(TEXT_STATUS_WAIT);
                }
                mBinding.tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                mCustomStatus = mBinding.tvAction.getText().toString();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        // These views are looked up after super.onCreate and used at once, so the layout must
        // already be set by then.
        srv = (SwipeRefreshLayout) findViewById(R.id.srv);
        prv = (ProgressView) findViewById(R.id.prv);
        rlMc = (RelativeLayout) findViewById(R.id.rl_mc);
        ivQxb = (ImageView) findViewById(R.id.iv_qxb);
        ivQxb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QxbActivity.gotoQxbActivity(CourseDetailActivity.this, Long.parseLong(mCourseId + ""));
            }
        });
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        // Pulls are ignored while a load is in flight. Because isRefreshing starts true, a pull
        // during the first load is dropped too.
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRefreshing) {
                    return;
                }
                isRefreshing = true;
                loadData();
            }
        });
        mBinding = (ActivityCourseDetailBinding) mBaseBinding;
        // 状态栏透明化
        mBinding.rlTitle.getBackground().setAlpha(0);
        // Registered before the first load so that fragment events are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initPresenter();
        // Depends on mDisposer and mCourseSelectApi, which initParams creates.
        loadData();
        // Favorite toggle. The flag flips first and the request sends the new value as YES or NO.
        // The icon changes only when the reply message is "success"; any other message or an error
        // flips the flag back, leaving the icon as it was.
        mBinding.ivRestoreDetail.setOnClickListener(v -> {
            isFavorite = !isFavorite;
            mDisposer.add(mCourseSelectApi.doFavorite(new FavoriteRequest(mCourseId,
                    isFavorite ? "YES" : "NO"))
                    .compose(SwitchTransformer.found())
                    .subscribe(resp -> {
                if ("success".equals(resp.getMessage())) {
                    switchFavoriteStatus(isFavorite);
                } else {
                    isFavorite = !isFavorite;
                }
            }, e -> {
                isFavorite = !isFavorite;
            }));
        });
        // Sharing needs WeChat installed. A COURSE_SHARE tracking event is fired with both its
        // result and error ignored. The page link is the base URL with "frontend/" removed, plus
        // "h5/course.html?courseId=" and the id; for course 12 that ends in courseId=12.
        mBinding.ivShareDetail.setOnClickListener(v -> {
            if (mIWXAPI.isWXAppInstalled()) {
                EventReq req = new EventReq();
                req.courseId = (long) mCourseId;
                HttpMethods.getInstance().getApiService().pointEvent("COURSE_SHARE", req).compose(SchedulerTransformer.found())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                String replace = RsGenerator.sBaseUrl.replace("frontend/", "");
                String courseUrl = replace + "h5/course.html?courseId=" + mCourseId;
                shareUrlToWx(courseUrl, mCourseName, mDescription);
            } else {
                DarkToast.showShort(this, "未检测到微信");
            }
        });
    }

    /**
     * Also done lazily in getPeriodState if the presenter is missing. attachView makes this
     * activity receive the ICourseView callbacks.
     */
    private void initPresenter() {
        iCoursePresenter = new CoursePresenter();
        iCoursePresenter.attachView(this);
    }

    /**
     * The presenter's loading callbacks do nothing here; getPeriodState manages its own
     * progressDialog instead.
     */
    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Sends a web-page card to a WeChat chat. It needs the cover bitmap from setAttachUrl; without
     * it, it toasts a failure and sends nothing. The description is emptied when blank and
     * otherwise passed through ResServerUtils.deRegularExpression, and the bitmap becomes the
     * thumbnail bytes.
     */
    public void shareUrlToWx(String courseUrl, String courseName, String description) {
        if (mAttachBitmap == null || mAttachBitmap.getBitmap() == null) {
            DarkToast.showShort(MobileApplication.getInstance(), "分享失败");
            return;
        }

        // 微信分享
        mIWXAPI.registerApp(Constants.WE_CHAT_APP_ID);
        // 分享类型
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = courseUrl;
        // 消息对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // 标题
        msg.title = courseName;
        // 描述
        msg.description = TextUtils.isEmpty(description) ? "" : ResServerUtils.deRegularExpression(description);
        // 图片
        msg.thumbData = ResServerUtils.bmpToByteArray(mAttachBitmap.getBitmap(), false);
        // Turns off the drawing cache that setAttachUrl turned on when the image arrived.
        mBinding.ivCourseProfile.setDrawingCacheEnabled(false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the card into a chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    /**
     * Builds a unique transaction tag: the type followed by the current epoch milliseconds, or
     * just the milliseconds when the type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs after every successful detail load. It stores the counts, sets up the progress bar and
     * builds the tabs for the course type. It also reinstalls the page and scroll listeners and
     * shows a closed dialog when the course is unpublished.
     */
    private void initView(final CourseDetailVo courseDetailVo) {
        stuNumber = courseDetailVo.getCourseRegister();
        userLimit = courseDetailVo.getUserLimit();
        teacherId = courseDetailVo.getTeacherInfoVO().getTeacherId();
        // Both tab bars follow the same pager. The floating one is shown only while the header is
        // collapsed.
        mBinding.tabFragmentFloat.setupWithViewPager(mBinding.fragmentPagers);
        mBinding.tabFragment.setupWithViewPager(mBinding.fragmentPagers);
        TabsAdapter adapter = new TabsAdapter(this, getSupportFragmentManager(), mBinding.fragmentPagers);
        // 放入课程详情，供子Fragment使用
        Bundle argument = new Bundle();
        argument.putParcelable(ARG_COURSE_DETAIL, courseDetailVo);
        argument.putInt(EXTRA_COURSE_ID, mCourseId);
        mCourseType = courseDetailVo.getCourseType();
        rlMc.setVisibility(View.VISIBLE);
        // Learning progress is shown only to enrolled users.
        if (courseDetailVo.isPayed()) {
            tvProgress.setVisibility(View.VISIBLE);
            prv.setVisibility(View.VISIBLE);
        } else {
            tvProgress.setVisibility(View.GONE);
            prv.setVisibility(View.GONE);
        }
        // A progress of 100 shows a finished label; any other value shows a percentage, so 40
        // gives 40%.
        if (courseDetailVo.learnProgress == 100) {
            tvProgress.setText("已学完");
        } else {
            tvProgress.setText("已学" + courseDetailVo.learnProgress + "%");
        }
        prv.drawPercent(courseDetailVo.learnProgress);
        // Live courses get four tabs (plan, intro, teacher, comments); replay courses get three,
        // with no teacher tab. Combined courses of either type use CoursePlanNewFragment as the
        // plan tab.
        if (TYPE_LIVE_COURSE.equals(mCourseType)) {
            //课程计划
            if (!courseDetailVo.courseCategoryType.equals(COMBINATION)) {
                adapter.addTab("课程计划", CourseLivePlanFragment.class, argument);
            } else {
                adapter.addTab("课程计划", CoursePlanNewFragment.class, argument);
            }
            //课程简介
            adapter.addTab("课程简介", CourseInfoFragment.class, argument);
            //教师介绍
            argument.putString("ARG_COURSE_TYPE", TYPE_LIVE_COURSE);
            adapter.addTab("教师介绍", TeacherIntroductionFragment.class, argument);
            //课程评价
            mCourseCommentFragment = CourseCommentFragment.newInstance();
            // Only the class of the new instance is handed to the adapter.
            adapter.addTab("课程评价", mCourseCommentFragment.getClass(), argument);
            //人数时间
            mBinding.tvStuCount.setText(courseDetailVo.getCourseRegister() + "/" + courseDetailVo.getUserLimit());
            mBinding.tvTime.setText(courseDetailVo.getStartTime() + "-" + courseDetailVo.getEndTime());
        } else if (TYPE_RECORD_COURSE.equals(mCourseType)) {
            //课程计划
            if (!courseDetailVo.courseCategoryType.equals(COMBINATION)) {
                adapter.addTab("课程计划", CourseRecordPlanFragment.class, argument);
            } else {
                adapter.addTab("课程计划", CoursePlanNewFragment.class, argument);
            }
            //课程简介
            adapter.addTab("课程简介", CourseInfoFragment.class, argument);
            //课程评价
            argument.putString("ARG_COURSE_TYPE", TYPE_RECORD_COURSE);
            mCourseCommentFragment = CourseCommentFragment.newInstance();
            adapter.addTab("课程评价", mCourseCommentFragment.getClass(), argument);
            //人数时间
            mBinding.tvStuCount.setText(courseDetailVo.getCourseRegister() + "人在学");
            mBinding.tvTime.setText(courseDetailVo.getReviseTime());
        }
        // A limit of 4 keeps every tab alive, since at most four tabs are added.
        mBinding.fragmentPagers.setOffscreenPageLimit(4);

        // Removes the listener from the previous load so that reloads do not stack listeners.
        mBinding.fragmentPagers.removeOnPageChangeListener(mPageChangeListener);
        mBinding.fragmentPagers.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager height is reset for the current page as it scrolls, and the position
                // is kept.
                currentViewpagerPosition = position;
                mBinding.fragmentPagers.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Title alpha grows with the scroll offset and is capped at 255. With mScrollAlpha 0.51,
        // an offset of 300 gives 153. Past mCollapsingAreaHeight, the floating tabs, dark back
        // icon and title appear.
        mBinding.scrollView.setOnScrollListener(dy -> {
            mTitleAlpha = (int) (mScrollAlpha * dy);
            mBinding.rlTitle.getBackground().setAlpha(mTitleAlpha < 255 ? mTitleAlpha : 255);
            if (dy >= mCollapsingAreaHeight) {
                isCollapsing = true;
                mBinding.tabFragmentFloat.setVisibility(View.VISIBLE);
                mBinding.ivBackDetail.setImageResource(R.drawable.ic_back);
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_share_scroll);
                mBinding.tvTitle.setVisibility(View.VISIBLE);
            } else {
                isCollapsing = false;
                mBinding.tabFragmentFloat.setVisibility(View.GONE);
                mBinding.ivBackDetail.setImageResource(R.drawable.ic_back_detail);
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_share_normal);
                mBinding.tvTitle.setVisibility(View.GONE);
            }
            // Re-applies the favorite icon for the new collapsed state.
            switchFavoriteStatus(isFavorite);
        });
        // Forwards scroll-to-bottom offsets to whichever listener was last set through
        // setOnScroll2BottomListener, if any.
        mBinding.scrollView.setOnScrollToBottomListener(dy -> {
            if (mOnScroll2BottomListener != null) {
                mOnScroll2BottomListener.scroll2Bottom(dy);
            }
        });
        // An unpublished course gets a closed dialog that reports back to this activity. The
        // allowing-state-loss call avoids a crash if the reply lands after onSaveInstanceState.
        if (courseDetailVo.publishState.equals("CLOSED")) {
            closedDialogFragment = new ClosedDialogFragment();
            closedDialogFragment.setClickBackListener(this);
            closedDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "close");
        }
    }

    /**
     * The presenter's reply to checkCourse. If already-registered courses are listed, their names
     * are joined with the ideographic comma, so A and B give A、B, and the user is asked before
     * buyCourse3 runs. An empty list buys at once.
     */
    @Override
    public void onSuccessCheckCourse(CheckCourseRes checkCourseRes) {
        if (checkCourseRes.result.registeredCourses.size() > 0) {
            String s = "";
            ConfirmDeleteMessageDialog confirmDeleteMessageDialog = new ConfirmDeleteMessageDialog();
            confirmDeleteMessageDialog.setButton("确定", "取消");
            for (int i = 0; i < checkCourseRes.result.registeredCourses.size(); i++) {
                if (i == 0) {
                    s = s + checkCourseRes.result.registeredCourses.get(i).courseName;
                } else {
                    s = s + "、" + checkCourseRes.result.registeredCourses.get(i).courseName;
                }
            }
            confirmDeleteMessageDialog.setTitle("检测到您机构发布直播课程" + s + "课程已报名，是否继续报名参加此组合课程");
            confirmDeleteMessageDialog.setConfirmDialogListener(new ConfirmDeleteMessageDialog.ConfirmDialogListener() {
                @Override
                public void confirm() {
                    confirmDeleteMessageDialog.dismissAllowingStateLoss();
                    buyCourse3();
                }

                @Override
                public void cancel() {
                    confirmDeleteMessageDialog.dismissAllowingStateLoss();
                }
            });
            confirmDeleteMessageDialog.showAllowingStateLoss(getSupportFragmentManager(), "dialog");
        } else {
            buyCourse3();
        }
    }

    /**
     * Stores the accessible periods and routes at once. The Handler created here is not used
     * afterwards.
     */
    @Override
    public void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes accessCoursePeriodRes) {
        this.accessCoursePeriodRes = accessCoursePeriodRes;
        getPeriodPlan();
        android.os.Handler handle = new android.os.Handler();
    }

    /**
     * Routes by the number of accessible periods. With none, it only toasts; with several, the
     * user picks one in showPicker. A single exam period opens the exam page, a VIDEO class opens
     * LiveSingleRefactorActivity, and anything else asks the presenter for the plan, which arrives
     * in onSuccessGetPeriodPlan. It must follow getPeriodState, which creates progressDialog.
     */
    private void getPeriodPlan() {
        progressDialog.dismissAllowingStateLoss();
        if (accessCoursePeriodRes.result.size() == 0) {
            ToastUtils.showShort("没有可进入课堂的课时");
        } else if (accessCoursePeriodRes.result.size() == 1) {
            resultBean = accessCoursePeriodRes.result.get(0);
            periodId = resultBean.id;
            classType = accessCoursePeriodRes.result.get(0).classType;
            if (resultBean.periodType.equals("EXAMINATION")) {
                NewTestHtmlActivity.startActivityFromLive(mCourseType.equals("LIVE") ? true : false, this, resultBean.examinationId, Long.parseLong(periodId + ""), classType, Long.parseLong(resultBean.unitId + ""), Long.parseLong(mCourseId + ""), resultBean.learnState.equals("END"));
            } else if ("VIDEO".equals(classType)) {
                Intent intentLive = new Intent(this, LiveSingleRefactorActivity.class);
                intentLive.putExtra(EXTRA_COURSE_DETAIL, data);
                intentLive.putExtra("extra_access_period", resultBean);
                intentLive.putExtra(EXTRA_CUSTOM_STATUS, mCustomStatus);
                intentLive.putExtra("EXTRA_PERIOD_ID", periodId);
                startActivity(intentLive);
            } else {
                iCoursePresenter.getPeriodPlan(periodId);
            }
        } else {
            showPicker(accessCoursePeriodRes.result);
        }
    }

    /**
     * progressDialog can still be null when the failure comes from checkCourse before any class
     * entry, hence the check.
     */
    @Override
    public void onFail(String message) {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        ToastUtils.showShort(message);
    }

    /**
     * The classPlan value picks the target: SOUND_NETWORK_RECORD_INTERACTION opens the replay
     * player, and any other plan opens the live class. Both use the resultBean and data kept from
     * the earlier steps.
     */
    @Override
    public void onSuccessGetPeriodPlan(GetPeriodPlanRes getPeriodPlanRes) {
        progressDialog.dismissAllowingStateLoss();
        if (getPeriodPlanRes.result.classPlan.equals("SOUND_NETWORK_RECORD_INTERACTION")) {
            Intent intentReplay = new Intent(this, VideoViewActivity.class);
            intentReplay.putExtra("extra_access_period", resultBean);
            intentReplay.putExtra(EXTRA_COURSE_DETAIL, data);
            startActivity(intentReplay);
        } else {
            Intent intentLive = new Intent(this, LiveRefactorActivity.class);
            intentLive.putExtra(EXTRA_COURSE_DETAIL, data);
            intentLive.putExtra(EXTRA_CUSTOM_STATUS, mCustomStatus);
            intentLive.putExtra("extra_access_period", resultBean);
            intentLive.putExtra("EXTRA_PERIOD_ID", periodId);
            startActivity(intentLive);
        }
    }

    /**
     * The callbacks from here to onSuccessAddLiveComment are part of ICourseView that this screen
     * does not act on.
     */
    @Override
    public void onFailClassRoleSetting(String message) {
    }

    @Override
    public void onSuccessGetUserList(GetUserListRes response) {

    }

    @Override
    public void onSuccessGetClassSetting(GetClassSettingRes getClassSettingRes) {
    }

    @Override
    public void onFailGetCourseSetting() {

    }

    @Override
    public void onSuccessGetClassRoleSetting(GetClassRoleSettingRes getClassRoleSettingRes) {

    }

    @Override
    public void onSuccessGetTogether(UserAndEvents userAndEvents) {

    }

    @Override
    public void onSuccessKick() {

    }

    @Override
    public void onSuccessGetWhitePad(GetWhitePadRes getWhitePadRes) {

    }

    @Override
    public void onSuccessAddLiveComment(AddLiveCommentRes addLiveCommentRes) {

    }

    /**
     * Lets a child fragment receive the bottom-reached scroll offsets forwarded by initView's
     * listener.
     */
    public void setOnScroll2BottomListener(OnScroll2BottomListener listener) {
        mOnScroll2BottomListener = listener;
    }

    /**
     * Returning to this screen, for example from the pay page, reloads the detail so that the pay
     * state and button are rebuilt. The title alpha is restored, and isReStart stops
     * onWindowFocusChanged from re-measuring.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mBinding.rlTitle != null) {
            mBinding.rlTitle.getBackground().setAlpha(mTitleAlpha < 255 ? mTitleAlpha : 255);
            loadData();
            isReStart = true;
        }
    }

    /**
     * Paints the price area and the action button from the detail, plus rightBottomCourseStates
     * for unpaid users. Every label has an exam variant chosen when nextPeriodType is EXAMINATION.
     * The label text set here is what clickBottomBar later dispatches on, so a label change alters
     * what a tap does.
     */
    private void switchBottomBarStatus(TextView tvAction, CourseDetailVo data) {
        mCourseStatus = data.getState();
        courseCategoryType = data.courseCategoryType;
        //设置折扣价格
        if (data.tagPrice.equals("0.00")) {
            mBinding.tvPrice.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
            mBinding.tvTag.setVisibility(View.GONE);
            mBinding.tvFree.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPrice.setVisibility(View.VISIBLE);
            mBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
            mBinding.tvFree.setVisibility(View.GONE);
            mBinding.tvPrice.setText("¥" + data.getPrice());
            mBinding.tvOriginalPrice.setText("¥" + data.tagPrice);
            if (data.getPrice().equals(data.tagPrice)) {
                mBinding.tvOriginalPrice.setVisibility(View.GONE);
            }
            // ORs the strike flag into the existing paint flags so that the other flags are kept.
            mBinding.tvOriginalPrice.getPaint().setFlags(mBinding.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //设置标签
        mBinding.tvTag.setText(data.priceTag);
        // The live-period and allow-show flags are refreshed only for live courses; for replay
        // courses they keep earlier values.
        if (TYPE_LIVE_COURSE.equals(data.getCourseType())) {
            existPeriodLive = existPeriodLive(data);
            isAllowShow = getAllowShow(data);
        }
        // Paid users get a full-width button.
        if (data.isPayed()) {
            RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) tvAction.getLayoutParams();
            actionParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvAction.setLayoutParams(actionParams);
            if (TYPE_LIVE_COURSE.equals(data.getCourseType())) {
                // READY waits. ONGOING combined courses also wait and set isCombinedBied so that
                // DetailBottomEvent can switch them to enter later.
                if (STATUS_PERIOD_READY.equals(mCourseStatus)) {
                    if (data.nextPeriodType.equals("EXAMINATION")) {
                        tvAction.setText(TEXT_STATUS_WAITTEST);
                    } else {
                        tvAction.setText(TEXT_STATUS_WAIT);
                    }
                    tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                    tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                } else if (STATUS_PERIOD_ONGOING.equals(mCourseStatus)) {
                    if (data.courseCategoryType.equals(COMBINATION)) {
                        isCombinedBied=true;
                        if (data.nextPeriodType.equals("EXAMINATION")) {
                            tvAction.setText(TEXT_STATUS_WAITTEST);
                        } else {
                            tvAction.setText(TEXT_STATUS_WAIT);
                        }
                        tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                        tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                    } else {
                        // For ongoing, non-combined courses: a live period gives enter with
                        // CUSTOM_STATUS_LIVE, an allowed period gives enter with
                        // CUSTOM_STATUS_WARM, and otherwise the button waits.
                        if (existPeriodLive) {
                            if (data.nextPeriodType.equals("EXAMINATION")) {
                                tvAction.setText(TEXT_STATUS_INTEST);
                            } else {
                                tvAction.setText(TEXT_STATUS_IN);
                            }
                            tvAction.setEnabled(true);
                            tvAction.setTextColor(getResources().getColor(R.color.white));
                            tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                            mCustomStatus = CUSTOM_STATUS_LIVE;
                        } else {
                            if (isAllowShow) {
                                if (data.nextPeriodType.equals("EXAMINATION")) {
                                    tvAction.setText(TEXT_STATUS_INTEST);
                                } else {
                                    tvAction.setText(TEXT_STATUS_IN);
                                }
                                tvAction.setTextColor(getResources().getColor(R.color.white));
                                tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                                mCustomStatus = CUSTOM_STATUS_WARM;
                            } else {
                                if (data.nextPeriodType.equals("EXAMINATION")) {
                                    tvAction.setText(TEXT_STATUS_WAITTEST);
                                } else {
                                    tvAction.setText(TEXT_STATUS_WAIT);
                                }
                                tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                                tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                            }
                        }
                    }
                } else if (TYPE_LIVE_COURSE.equals(mCourseStatus)) {
                    if (data.nextPeriodType.equals("EXAMINATION")) {
                        tvAction.setText(TEXT_STATUS_INTEST);
                    } else {
                        tvAction.setText(TEXT_STATUS_IN);
                    }
                    tvAction.setTextColor(getResources().getColor(R.color.white));
                    tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                } else if ("END".equals(mCourseStatus)) {
                    mBinding.rlBotoom.setVisibility(View.GONE);
                    mBinding.tvCourseStatus.setVisibility(View.VISIBLE);
                }
            } else {
                // Paid replay courses resume when a last-studied attachment id is set (above 0),
                // and otherwise start from the beginning.
                if (data.getAttachId() > 0) {
                    tvAction.setText(TEXT_STATUS_CONTINUE);
                    tvAction.setTextColor(getResources().getColor(R.color.white));
                    tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                } else {
                    tvAction.setText(TEXT_STATUS_START);
                    tvAction.setTextColor(getResources().getColor(R.color.white));
                    tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                }
            }
        } else {
            // Unpaid, ended courses still offer enrolment. clickBottomBar then asks for
            // confirmation first, because only replays remain.
            if ("END".equals(mCourseStatus)) {
                mBinding.tvCourseStatus.setVisibility(View.VISIBLE);
                tvAction.setText(TEXT_STATUS_JOIN);
                tvAction.setEnabled(true);
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
            } else if (rightBottomCourseStates.equals(ENROLLMENT_ATONCE)) {
                if (TYPE_LIVE_COURSE.equals(data.getCourseType())) {
                    //人数未满时
                    if (data.getCourseRegister() < data.getUserLimit()) {
                        tvAction.setText(TEXT_STATUS_JOIN);
                        tvAction.setTextColor(getResources().getColor(R.color.white));
                        tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                    } else {//已报人数为满时
                        tvAction.setText(TEXT_STATUS_FULL);
                        tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                        tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                    }
                } else {
                    tvAction.setText(TEXT_STATUS_JOIN);
                    tvAction.setTextColor(getResources().getColor(R.color.white));
                    tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                }
            } else {
                // Any other pay-derived label, such as GOTO_PAY, is shown as is.
                tvAction.setText(rightBottomCourseStates);
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
            }
            // For unpaid users, courses without independentFlag hide the button entirely.
            if (!data.independentFlag) {
                tvAction.setVisibility(View.GONE);
            } else {
                tvAction.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a sized price text of "￥ " plus the price. The sign and space get 36 px, the integer
     * part 60 px and the rest from the dot on 48 px, so for 99.00 the spans cover the sign and
     * space, then 99, then .00. The price must contain a dot.
     */
    private void setBottomPrice(final String price, int isShowPrice) {
        SpannableStringBuilder spannable = new SpannableStringBuilder("￥ " + price);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(36);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(60);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(48);
        spannable.setSpan(sizeSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan2, 2, spannable.toString().indexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan3, spannable.toString().indexOf("."), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setBottomPriceViewVisibility(isShowPrice);
    }

    private void setBottomPriceViewVisibility(int isShowPrice) {
    }


    /**
     * Acts on the button's current label. Labels with no case here, such as full, waiting for a
     * test and ended, make a tap do nothing.
     */
    private void clickBottomBar(CourseDetailVo data) {
        switch (mBinding.tvAction.getText().toString()) {
            case TEXT_STATUS_START:
                startStudy(data);
                break;
            case TEXT_STATUS_CONTINUE:
                continueStudy(data);
                break;
            case GOIN_CLASS:
                // The main teacher or an assistant of this course is shown a toast instead of
                // entering, since teaching is not supported on mobile.
                if (isMainTeaCourse(data) || isAssistang(data)) {
                    DarkToast.showLong(this, "移动端暂不支持授课，请在电脑端进行授课");
                } else {
                    // An empty type asks for all accessible periods.
                    getPeriodState(mCourseId, data, "");
                }

                break;
            case GOTO_PAY:
                Intent intent1 = new Intent(this, PayDetailActivity.class);
                // payInfoResp is only set when getPayInfo succeeds. The GOTO_PAY label is
                // only shown after that.
                intent1.putExtra("EXTRA_ORDER_NUMBER", payInfoResp.getResult().getOrderNumber());
                intent1.putExtra("EXTRA_COURSE_ID", mCourseId);
                intent1.putExtra("EXTRA_COURSE_TYPE", mCourseType);
                startActivity(intent1);
                break;
            case READYTO_CLASS:
                break;
            case ENROLLMENT_ATONCE:
                // An ended course needs confirmation first. Either way, checkCourse goes through
                // the presenter to onSuccessCheckCourse, which leads to buyCourse3.
                if (mCourseStatus.equals("END")) {
                    ConfirmExitDialog confirmExitDialog = new ConfirmExitDialog();
                    confirmExitDialog.setTitle("此课程已直播结束，报名后能 观看课程回放，确认要报名？");
                    confirmExitDialog.setButton("继续报名", "取消");
                    confirmExitDialog.setConfirmDialogListener(new ConfirmExitDialog.ConfirmDialogListener() {
                        @Override
                        public void confirm() {
                            confirmExitDialog.dismissAllowingStateLoss();
                            courseIdReq.courseId = mCourseId;
                            checkCourse(courseIdReq);
                        }

                        @Override
                        public void cancel() {
                            confirmExitDialog.dismissAllowingStateLoss();
                        }
                    });
                    confirmExitDialog.show(getSupportFragmentManager(), "confirm");
                } else {
                    courseIdReq.courseId = mCourseId;
                    checkCourse(courseIdReq);
                }
                break;
            case TEXT_STATUS_INTEST:
                if (!isMainTeaCourse(data) && !isAssistang(data)) {
                    // The EXAMINATION type asks only for accessible exam periods.
                    getPeriodState(mCourseId, data, "EXAMINATION");
                } else {
                    DarkToast.showLong(this, "移动端暂不支持授课，请在电脑端进行授课");
                }
                break;
        }
    }

    /**
     * True when the stored userNumber preference, defaulting to an empty string, equals the course
     * teacher's user number.
     */
    private boolean isMainTeaCourse(CourseDetailVo data) {
        if (data.getTeacherInVO() != null) {
            String userNumId = SPUtils.getInstance().getString("userNumber", "");
            if (userNumId.equals(data.getTeacherInfoVO().getUserNum())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True when the stored userNumber matches any assistant teacher in the list; null or empty
     * lists give false.
     */
    private boolean isAssistang(CourseDetailVo data) {
        if (data.getAssistantTeacherList() != null && data.getAssistantTeacherList().size() > 0) {
            for (int i = 0; i < data.getAssistantTeacherList().size(); i++) {
                String userNumId = SPUtils.getInstance().getString("userNumber", "");
                if (userNumId.equals(data.getAssistantTeacherList().get(i).getUserNum())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts class entry. It keeps the detail for later intents, creates the presenter and
     * progress dialog if needed, shows the dialog and asks for accessible periods. The reply
     * arrives in onSuccessGetAccessCoursePeriod, or in onFail, which dismisses the dialog.
     */
    private void getPeriodState(int getCourseId, CourseDetailVo data, String type) {
        this.data = data;
        if (iCoursePresenter == null) {
            iCoursePresenter = new CoursePresenter();
            iCoursePresenter.attachView(this);
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getSupportFragmentManager());
        }
        progressDialog.showDialog();
        iCoursePresenter.getAccessCoursePeriod(getCourseId, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the very first item. An exam first unit opens its exam; otherwise the first attachment
     * of the first period opens as a document, test or video. Any empty or null list returns
     * silently, and an attachment that is none of the three opens nothing.
     */
    private void startStudy(CourseDetailVo data) {
        if (data.getUnitList() == null || data.getUnitList().size() <= 0) return;
        CourseDetailVo.UnitListEntity unitListEntity = data.getUnitList().get(0);
        if (unitListEntity.unitType.equals("EXAMINATION")) {
            NewTestHtmlActivity.startActivityFromLive(this, unitListEntity.examinationId, Long.parseLong(unitListEntity.getUnitId() + ""), Long.parseLong(data.getCourseId() + ""), unitListEntity.getLearnState().equals("END"));
        } else {
            List<CourseDetailVo.UnitListEntity.PeriodListEntity> periodList = unitListEntity.getPeriodList();
            if (periodList == null || periodList.size() <= 0) return;
            CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity = periodList.get(0);
            List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> attachList = periodListEntity.getAttachList();
            if (attachList == null || attachList.size() <= 0) return;
            CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity attachListEntity = attachList.get(0);
            if (attachListEntity == null) return;

            // Unit and period sort are fixed at 0 here; the other fields come from the chosen
            // unit, period and attachment.
            AttachInfo attachInfo = new AttachInfo();

            // 课程id
            attachInfo.setCourseId(data.getCourseId());
            // 课程名
            attachInfo.setCourseName(data.getCourseName());
            // 相对图片地址
            attachInfo.setCourseAlbum(data.getAttachUrl());
            // 单元id
            attachInfo.setUnitId(unitListEntity.getUnitId());
            // 单元名
            attachInfo.setUnitName(unitListEntity.getUnitName());
            // 单元Sort
            attachInfo.setUnitSort(0);
            // 课时id
            attachInfo.setPeriodId(periodListEntity.getPeriodId());
            // 课时名
            attachInfo.setPeriodName(periodListEntity.getPeriodName());
            // 课时Sort
            attachInfo.setPeriodSort(0);
            // 附件名
            attachInfo.setAttachName(attachListEntity.getName());
            // 附件id
            attachInfo.setAttachId(attachListEntity.getAttachId());
            // 文档格式
            attachInfo.setContentFormat(attachListEntity.getContentFormat());
            // 时长
            attachInfo.setDuration(attachListEntity.getDuration());
            // 大小
            attachInfo.setSize(attachListEntity.getSize());

            if (attachListEntity.isDoc()) {
                Jumper.showDoc(this, attachInfo, data.getCourseType().equals("LIVE") ? true : false);
            } else if (attachListEntity.isTest()) {
                TestHtmlActivity.startActivityFromRecord(this, "REPLAY", attachListEntity.getTestId(), attachInfo.getCourseId(), attachInfo.getPeriodId(), teacherId, attachInfo.getUnitId(), data.getCourseName(), attachInfo.getAttachId(), true);
            } else if (attachListEntity.isVideo()) {
                Jumper.showVideo(this, attachInfo);
            }
        }
    }

    /**
     * Resumes at the attachment whose id equals the course's last-studied attachment id, walking
     * every unit, period and attachment in order. Each exam unit met during the walk opens its
     * exam page, and the walk then goes on.
     */
    private void continueStudy(CourseDetailVo data) {
        int attachId = data.getAttachId();
        if (data.getUnitList() == null || data.getUnitList().size() <= 0) return;
        for (int i = 0; i < data.getUnitList().size(); i++) {
            CourseDetailVo.UnitListEntity unitListEntity = data.getUnitList().get(i);
            if (unitListEntity.unitType.equals("EXAMINATION")) {
                NewTestHtmlActivity.startActivityFromLive(this, unitListEntity.examinationId, Long.parseLong(unitListEntity.getUnitId() + ""), Long.parseLong(data.getCourseId() + ""), unitListEntity.getLearnState().endsWith("END"));
            } else {
                List<CourseDetailVo.UnitListEntity.PeriodListEntity> periodList = unitListEntity.getPeriodList();
                if (periodList == null) continue;
                for (int m = 0; m < periodList.size(); m++) {
                    List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> attachList = periodList.get(m).getAttachList();
                    if (attachList == null) continue;
                    for (int n = 0; n < attachList.size(); n++) {
                        // Non-matching attachments are skipped. A null match ends the search.
                        if (attachId != attachList.get(n).getAttachId()) continue;
                        CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity attachListEntity = attachList.get(n);
                        if (attachListEntity == null) return;

                        AttachInfo attachInfo = new AttachInfo();

                        // 课程id
                        attachInfo.setCourseId(data.getCourseId());
                        // 课程名
                        attachInfo.setCourseName(data.getCourseName());
                        // 相对图片地址
                        attachInfo.setCourseAlbum(data.getAttachUrl());
                        // 单元id
                        attachInfo.setUnitId(unitListEntity.getUnitId());
                        // 单元名
                        attachInfo.setUnitName(unitListEntity.getUnitName());
                        // 单元Sort
                        attachInfo.setUnitSort(0);
                        // 课时id
                        attachInfo.setPeriodId(periodList.get(m).getPeriodId());
                        // 课时名
                        attachInfo.setPeriodName(periodList.get(m).getPeriodName());
                        // 课时Sort
                        attachInfo.setPeriodSort(0);
                        // 附件名
                        attachInfo.setAttachName(attachListEntity.getName());
                        // 附件id
                        attachInfo.setAttachId(attachListEntity.getAttachId());
                        // 文档格式
                        attachInfo.setContentFormat(attachListEntity.getContentFormat());
                        // 时长
                        attachInfo.setDuration(attachListEntity.getDuration());
                        // 大小
                        attachInfo.setSize(attachListEntity.getSize());

                        if (attachListEntity.isDoc()) {
                            Jumper.showDoc(this, attachInfo, data.getCourseType().equals("LIVE") ? true : false);
                        } else if (attachListEntity.isTest()) {
                            TestHtmlActivity.startActivityFromRecord(this, "REPLAY", attachListEntity.getTestId(), attachInfo.getCourseId(), attachInfo.getPeriodId(), teacherId, attachInfo.getUnitId(), data.getCourseName(), attachInfo.getAttachId(), true);
                        } else if (attachListEntity.isVideo()) {
                            Jumper.showVideo(this, attachInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取购买信息
     */
    private void getPayInfo() {
        // Asks for the purchase state. ORDERED maps to GOTO_PAY, PAYED to GOIN_CLASS and
        // NO_ORDERED to ENROLLMENT_ATONCE, while any other value keeps the previous label. The
        // button is then repainted and its click handler attached, so until this reply arrives a
        // tap does nothing. A non-success message or a null result changes nothing.
        mDisposer.add(mCourseSelectApi.getPayInfo(new CourseDetailRequest(mCourseId))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        payInfoResp = resp;
                        if (resp.getResult() != null) {
                            switch (resp.getResult().getPayedState()) {
                                case "ORDERED":
                                    rightBottomCourseStates = GOTO_PAY;
                                    break;
                                case "PAYED":
                                    rightBottomCourseStates = GOIN_CLASS;
                                    break;
                                case "NO_ORDERED":
                                    rightBottomCourseStates = ENROLLMENT_ATONCE;
                                    break;
                            }
                            switchBottomBarStatus(mBinding.tvAction, mDetailResult);
                            mBinding.tvAction.setOnClickListener(v -> clickBottomBar(mDetailResult));
                        }
                    }
                }, e -> {
                    DarkToast.showLong(this, "获取购买信息失败");
                }));
    }

    /**
     * Same pay-info request, but acts on the result. An open order made on WEB or APP_IOS is shown
     * a dialog that leads to My Orders, while other open orders go to the pay page. An unordered
     * course gets an order created, and a paid one enters class.
     */
    private void getOrderSource() {
        mDisposer.add(mCourseSelectApi.getPayInfo(new CourseDetailRequest(mCourseId))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("ORDERED".equals(resp.getResult().getPayedState())) {
                        rightBottomCourseStates = GOTO_PAY;
                        if ("WEB".equals(resp.getResult().getOrderSource()) || "APP_IOS".equals(resp.getResult().getOrderSource())) {
                            //提示悬浮
                            Mouth.make(this, "OtherPlatPayDialog", () -> ConfirmDialog.newInstance("您的课程订单已生成，请在【我的订单】完成支付", () -> startActivity(new Intent(this, MyOrdersActivity.class))));
                        } else {
                            Intent intent = new Intent(this, PayDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_NUMBER", resp.getResult().getOrderNumber());
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            intent.putExtra("EXTRA_COURSE_TYPE", mCourseType);
                            startActivity(intent);
                        }
                    } else if ("NO_ORDERED".equals(resp.getResult().getPayedState())) {
                        // 未购买，发起购买请求
                        createOrderForUnorderedCourse();
                    } else if ("PAYED".equals(resp.getResult().getPayedState())) {
                        // 已购买，进课堂
                        getPeriodState(mCourseId, data, "");
                    }
                }, (e) -> {
                    DarkToast.showLong(this, "课程购买状态查询失败,请退出重试!");
                }));
    }

    /**
     * Creates an order and completes enrolment only on a SUCCESSFUL state; a READY order is left
     * as is.
     */
    private void createOrderForUnorderedCourse() {
        mDisposer.add(mCourseSelectApi.createCourseOrder(new BuyCourseRequest2(mCourseId + "", "CNY", "", mPrice, ""))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {

                        if ("SUCCESSFUL".equals(resp.getResult().getState())) {
                            signSuccess();
                        } else if ("READY".equals(resp.getResult().getState())) {
                            //准备状态，暂不处理
                        }
                    } else {
                        DarkToast.showLong(this, resp.getMessage());
                    }
                }, (e) -> {
                    DarkToast.showLong(this, "报名失败");
                }));
    }

    private void checkCourse(CourseIdReq courseIdReq) {
        iCoursePresenter.checkCourse(courseIdReq);
    }

    /**
     * Places the order after checkCourse. On success the local learner count is bumped in
     * whichever format is shown, so 12/30 becomes 13/30. A SUCCESSFUL order finishes enrolment; a
     * READY one relabels the button GOTO_PAY and opens the pay page for its order number.
     */
    private void buyCourse3() {
        mDisposer.add(mCourseSelectApi.createCourseOrder(new BuyCourseRequest2(mCourseId + "", "CNY", "", mPrice, ""))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        stuNumber = stuNumber + 1;
                        if (mBinding.tvStuCount.getText().toString().contains("/")) {
                            mBinding.tvStuCount.setText(stuNumber + "/" + userLimit);
                        } else {
                            mBinding.tvStuCount.setText(stuNumber + "人在学");
                        }
                        if ("SUCCESSFUL".equals(resp.getResult().getState())) {
                            signSuccess();
                        } else if ("READY".equals(resp.getResult().getState())) {
                            mBinding.tvAction.setText(GOTO_PAY);
                            Intent intent = new Intent(this, PayDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_NUMBER", resp.getResult().getOrderNumber());
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            intent.putExtra("EXTRA_COURSE_TYPE", mCourseType);
                            startActivity(intent);
                        }
                    } else {
                        DarkToast.showLong(this, resp.getMessage());
                    }
                }, (e) -> {
                    DarkToast.showLong(this, "报名失败");
                }));
    }

    /**
     * Older order path. A price of "0.00" pays the order at once through payCourse; any other
     * price opens the pay page.
     */
    private void buyCourse() {
        mDisposer.add(mCourseSelectApi.buyCourse(new BuyCourseRequest(mCourseId, mPrice, "CNY"))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        if ("0.00".equals(mPrice)) {
                            payCourse(resp.getResult().getOrderNumber());
                        } else {
                            Intent intent = new Intent(this, PayDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_NUMBER", resp.getResult().getOrderNumber());
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            intent.putExtra("EXTRA_COURSE_TYPE", mCourseType);
                            startActivity(intent);
                        }
                    } else {
                        DarkToast.showLong(this, resp.getMessage());
                    }
                }, (e) -> {
                    DarkToast.showLong(this, "报名失败");
                }));
    }

    /**
     * Settles a free order by number. Only a success message counts as enrolment.
     */
    private void payCourse(final String orderNumber) {
        mDisposer.add(mCourseSelectApi.payCourse(new OrderNumberRequest(orderNumber))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        signSuccess();
                    } else {
                        DarkToast.showLong(this, "报名失败");
                    }
                }, (e) -> {
                    DarkToast.showLong(this, "报名失败");
                }));
    }

    /**
     * Shows enrolment in place without reloading. It reveals progress, posts EnrollSuccessEvent,
     * widens the button and relabels it from the cached state and flags. The OnBuyCourseListener
     * is notified only in the non-ongoing branch.
     */
    private void signSuccess() {
        tvProgress.setVisibility(View.VISIBLE);
        prv.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EnrollSuccessEvent());
        DarkToast.showLong(this, "报名成功");
        RelativeLayout.LayoutParams actionParams = (RelativeLayout.LayoutParams) mBinding.tvAction.getLayoutParams();
        actionParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.tvAction.setLayoutParams(actionParams);
        // && binds tighter than ||, so this means ONGOING, or a state of LIVE on a combined
        // course. A LIVE, non-combined course falls to the else branch.
        if (STATUS_PERIOD_ONGOING.equals(mCourseStatus) || TYPE_LIVE_COURSE.equals(mCourseStatus) && courseCategoryType.equals(COMBINATION)) {
            if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                mBinding.tvAction.setText(TEXT_STATUS_INTEST);
            } else {
                mBinding.tvAction.setText(TEXT_STATUS_IN);
            }
            mBinding.tvAction.setEnabled(true);
            mBinding.tvAction.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
            mCustomStatus = CUSTOM_STATUS_LIVE;
        } else {
            // Live courses mirror the paid branch of switchBottomBarStatus, with END hiding the
            // bar. Replay courses switch to the start label.
            if (TYPE_LIVE_COURSE.equals(mCourseType)) {
                if ("END".equals(mCourseStatus)) {
                    mBinding.rlBotoom.setVisibility(View.GONE);
                    mBinding.tvCourseStatus.setVisibility(View.VISIBLE);
                } else {
                    if (existPeriodLive) {
                        if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                            mBinding.tvAction.setText(TEXT_STATUS_INTEST);
                        } else {
                            mBinding.tvAction.setText(TEXT_STATUS_IN);
                        }
                        mBinding.tvAction.setTextColor(getResources().getColor(R.color.white));
                        mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                        mCustomStatus = CUSTOM_STATUS_LIVE;
                    } else {
                        if (isAllowShow) {
                            if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                                mBinding.tvAction.setText(TEXT_STATUS_INTEST);
                            } else {
                                mBinding.tvAction.setText(TEXT_STATUS_IN);
                            }
                            mBinding.tvAction.setTextColor(getResources().getColor(R.color.white));
                            mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
                            mCustomStatus = mBinding.tvAction.getText().toString();
                        } else {
                            if (mDetailResult.nextPeriodType.equals("EXAMINATION")) {
                                mBinding.tvAction.setText(TEXT_STATUS_WAITTEST);
                            } else {
                                mBinding.tvAction.setText(TEXT_STATUS_WAIT);
                            }
                            mBinding.tvAction.setTextColor(getResources().getColor(R.color.text_color_2));
                            mBinding.tvAction.setBackgroundColor(getResources().getColor(R.color.bg_color_7));
                            mCustomStatus = mBinding.tvAction.getText().toString();
                        }
                    }

                }
            } else {
                mBinding.tvAction.setText(TEXT_STATUS_START);
                mCustomStatus = mBinding.tvAction.getText().toString();
            }
            if (mOnBuyCourseListener != null) {
                mOnBuyCourseListener.buyCourseSuccess();
            }
        }
    }

    public void setOnBuyCourseListener(OnBuyCourseListener listener) {
        mOnBuyCourseListener = listener;
    }

    /**
     * Callback for enrolment completed in signSuccess, set through setOnBuyCourseListener.
     */
    public interface OnBuyCourseListener {
        /**
         * 购买成功时
         */
        void buyCourseSuccess();
    }

    /**
     * Receives the scroll offset each time the scroll view reports reaching the bottom.
     */
    public interface OnScroll2BottomListener {
        void scroll2Bottom(int dy);
    }

    /**
     * State of the first period of the first unit, or READY when either list is null or empty.
     */
    private String getCourseStatus(CourseDetailVo data) {
        if (data.getUnitList() == null || data.getUnitList().size() <= 0 || data.getUnitList().get(0).getPeriodList() == null || data.getUnitList().get(0).getPeriodList().size() <= 0 || data.getUnitList().get(0).getPeriodList().size() <= 0)
            return STATUS_PERIOD_READY;
        return data.getUnitList().get(0).getPeriodList().get(0).getState();
    }

    /**
     * Looks only at the first unit's periods; true as soon as one allows showing.
     */
    private boolean getAllowShow(CourseDetailVo data) {
        if (data.getUnitList() != null && data.getUnitList().size() > 0 && data.getUnitList().get(0).getPeriodList() != null && data.getUnitList().get(0).getPeriodList().size() > 0) {
            for (int i = 0; i < data.getUnitList().get(0).getPeriodList().size(); i++) {
                if (data.getUnitList().get(0).getPeriodList().get(i).isAllowShow()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at the first unit's periods; true as soon as one is in the LIVE state.
     */
    private boolean existPeriodLive(CourseDetailVo data) {
        if (data.getUnitList() != null && data.getUnitList().size() > 0 && data.getUnitList().get(0).getPeriodList() != null && data.getUnitList().get(0).getPeriodList().size() > 0) {
            for (int i = 0; i < data.getUnitList().get(0).getPeriodList().size(); i++) {
                if (STATUS_PERIOD_LIVE.equals(data.getUnitList().get(0).getPeriodList().get(i).getState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks one of four icons from favorite status and collapse state; the collapsed header uses
     * the dark versions.
     */
    private void switchFavoriteStatus(final boolean isFavorite) {
        if (isFavorite) {
            if (isCollapsing) {
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_restore_select);
            } else {
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_restore_bg_select);
            }
        } else {
            if (isCollapsing) {
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_restore);
            } else {
                mBinding.ivRestoreDetail.setImageResource(R.drawable.ic_retore_bg);
            }
        }
    }

    // 获取分享的Bitmap
    private void setAttachUrl(final String attachUrl) {
        SimpleTarget<BitmapDrawable> target = new SimpleTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(@NonNull final BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                mAttachBitmap = resource;
                mBinding.ivCourseProfile.setDrawingCacheEnabled(true);
                mBinding.ivCourseProfile.setImageDrawable(resource);
            }
        };
        Glide.with(CourseDetailActivity.this)
                .as(BitmapDrawable.class)
                .load(attachUrl)
                .into(target);
    }

    /**
     * Fetches the course detail. On success it stores the fields used by sharing, favorites and
     * ordering, starts getPayInfo, starts the cover load and calls initView. Both reply kinds and
     * errors clear the refresh spinner and isRefreshing. A success with a null result changes
     * nothing else.
     */
    private void loadData() {
        mDisposer.add(mCourseSelectApi.getCourseDetail(new CourseDetailRequest(mCourseId))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        srv.setRefreshing(false);
                        isRefreshing = false;
                        mDetailResult = resp.getResult();
                        if (mDetailResult != null) {
                            classType = mDetailResult.getClassType();
                            // The id from the server replaces the launch id and is used by every
                            // later request.
                            mCourseId = mDetailResult.getCourseId();
                            if (mDetailResult.courseCategoryType.equals("COMBINATION")) {
                                mBinding.tvCombination.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.tvCombination.setVisibility(View.GONE);
                            }
                            getPayInfo();
                            mAttachUrl = mDetailResult.getAttachUrl();
                            setAttachUrl(mAttachUrl);
                            mBinding.setData(mDetailResult);
                            isFavorite = mDetailResult.isFavorite();
                            mPrice = mDetailResult.getPrice();
                            mCourseName = mDetailResult.getCourseName();
                            mDescription = mDetailResult.getDescription();
                            // Uses the expanded-header icons; the scroll listener switches them
                            // once the user scrolls.
                            mBinding.ivRestoreDetail.setImageResource(isFavorite ? R.drawable.ic_restore_bg_select : R.drawable.ic_retore_bg);
                            mBinding.tvClassType.setText(mDetailResult.getClassType());
                            initView(mDetailResult);
                        }
                    } else {
                        srv.setRefreshing(false);
                        isRefreshing = false;
                        DarkToast.showLong(this, resp.getMessage());
                    }
                }, e -> {
                    srv.setRefreshing(false);
                    isRefreshing = false;
                    DarkToast.showLong(this, "加载课程详情页失败");
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    /**
     * The pager's parent must be a LinearLayout, or the cast fails.
     */
    private void setViewPagerHeight(final ViewPager viewPager, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        lp.height = height;
        viewPager.setLayoutParams(lp);
    }

    /**
     * Measures the header on first focus. For example, a top inset of 60, header 600, divider 20
     * and title 120 give a collapsing area of 500, an alpha step of 0.51, a top height of 800, and
     * a pager that fills the window minus 800. A zero area makes the alpha step infinite.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        if (hasFocus && !isReStart) {
            // 测量头部细节高度
            Rect rect1 = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect1);
            int top = rect1.top;
            mBinding.llDetailTop.getBackground().setAlpha(0);
            mCollapsingAreaHeight = mBinding.llDetailTop.getHeight() + mBinding.dividerArea.getHeight() - mBinding.rlTitle.getHeight();
            mScrollAlpha = 255f / mCollapsingAreaHeight;
            mCollapseTopHeight = mBinding.llDetailTop.getHeight() + mBinding.dividerArea.getHeight() + mBinding.rlTitle.getHeight() + top;
            setViewPagerHeight(mBinding.fragmentPagers, WindowUtils.getWindowHeight(this) - mCollapseTopHeight);
        }
    }

    /**
     * Creates the disposer, the WeChat API and the course API. The course id comes from the given
     * bundle, or from the intent's String extra for push launches. Any parse failure is swallowed,
     * so the id stays 0.
     */
    @Override
    protected void initParams(Bundle savedInstanceState) {
        mDisposer = new RxAutoDisposer(this);
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID);
        mCourseFrom = savedInstanceState.getString(EXTRA_COURSE_FROM);
        try {
			/* 来自极光推送时，获取课程ID */
            if (COURSE_FROM_JPUSH.equals(mCourseFrom)) {
                mCourseId = Integer.valueOf(getIntent().getExtras().getString(EXTRA_COURSE_ID));
            } else {
                mCourseId = savedInstanceState.getInt(EXTRA_COURSE_ID);
            }
        } catch (Exception e) {
        }
        mCourseSelectApi = RsGenerator.create(getApplicationContext(), CourseSelectApi.class);
    }

    public void onBackClick(View view) {
        finish();
    }


    /**
     * Launches with an int course id and no source extra.
     */
    public static void startCourseDetailActivity(Activity activity, int courseId) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    /**
     * Lets the user choose among several accessible periods, with the first one preselected.
     * Picking routes the same way as a single result: exams to the exam page, VIDEO classes to the
     * single live activity, and others to the presenter's plan request.
     */
    public void showPicker(List<AccessCoursePeriodRes.ResultBean> accessCoursePeriodRes) {
        SinglePicker<AccessCoursePeriodRes.ResultBean> picker = new SinglePicker<>(this, accessCoursePeriodRes);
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
        // Turns off wrap-around, so the wheel stops at the first and last periods.
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<AccessCoursePeriodRes.ResultBean>() {
            @Override
            public void onItemPicked(int index, AccessCoursePeriodRes.ResultBean item) {
                resultBean = item;
                periodId = item.id;
                // This branch passes the classType field, which getPeriodPlan set only for single
                // results, rather than the item's own class type.
                if (resultBean.periodType.equals("EXAMINATION")) {
                    NewTestHtmlActivity.startActivityFromLive(mCourseType.equals("LIVE") ? true : false, CourseDetailActivity.this, resultBean.examinationId, Long.parseLong(periodId + ""), classType, Long.parseLong(resultBean.unitId + ""), Long.parseLong(mCourseId + ""), resultBean.learnState.equals("END"));
                } else if ("VIDEO".equals(item.classType)) {
                    progressDialog.dismissAllowingStateLoss();
                    Intent intentLive = new Intent(CourseDetailActivity.this, LiveSingleRefactorActivity.class);
                    intentLive.putExtra(EXTRA_COURSE_DETAIL, data);
                    intentLive.putExtra("extra_access_period", resultBean);
                    intentLive.putExtra(EXTRA_CUSTOM_STATUS, mCustomStatus);
                    intentLive.putExtra("EXTRA_PERIOD_ID", periodId);
                    startActivity(intentLive);
                } else {
                    iCoursePresenter.getPeriodPlan(periodId);
                }
            }
        });
        picker.show();
    }
}
