/*
 * Opens CourseDetailActivity for the seed courses 101 to 104. It checks the tabs, the bottom
 * action button, favourite and share, and the screens that plan items start, reading each started
 * intent through AppRule.started. The static helpers open, tapItem, learnState and tab are also
 * used by other tests. open launches the screen directly and waits for the action button's click
 * listener, while tapItem goes through the main screen as the lists do. Failed requests come from
 * failNext on the test server, and WeChat is installed as a package only when a share must
 * succeed.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.activity.NewHomeWorkHtmlActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.fragment.TeacherIntroductionFragment;
import com.evveno.coschoolmobile.ui.course.courseplan.CourseLivePlanFragment;
import com.evveno.coschoolmobile.ui.course.doc.DocumentPreviewActivity;
import com.evveno.coschoolmobile.ui.course.courseplan.CourseRecordPlanFragment;
import com.evveno.coschoolmobile.ui.course.fragment.CourseCommentFragment;
import com.evveno.coschoolmobile.ui.course.fragment.CourseInfoFragment;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evveno.coschoolmobile.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The course page: its tabs, favourite, share, enrolment and the ways into class. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Extra key under which the course screens hand an AttachInfo to the document and video
     * viewers.
     */
    static final String ATTACH_INFO = "com.evveno.tinycoschool.ATTACH_INFO";

    /** The signing certificate of the WeChat app, which the WeChat SDK checks before it talks to the app. */
    static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Signs in and opens the course page the way the lists open it; waits until its bottom button knows the enrolment. */
    public static CourseDetailActivity open(int courseId) {
        // open signs in by itself, so a caller needs no MainActivity of its own.
        AppRule.signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra(CourseDetailActivity.EXTRA_COURSE_ID, courseId);
        CourseDetailActivity detail = AppRule.launch(CourseDetailActivity.class, intent);
        // A click listener on the action button is taken as the sign that the enrolment is known;
        // tests assert on the button only after this.
        AppRule.idleUntil(() -> action(detail).hasOnClickListeners());
        return detail;
    }

    /** Opens 数学录播课 (103) from the main screen as its lists do, unfolds the period and taps its item; answers the course page. */
    public static CourseDetailActivity tapItem(MainActivity main, String period, String item) {
        // tapItem always opens course 103, so the period and item names passed in must belong to
        // that course.
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        Views.click(detail, period);
        Views.click(detail, item);
        return detail;
    }

    /** The learner's state of an item of 数学录播课 (103, unit 203), asked with the request the lesson screens make. */
    public static String learnState(int periodId, int attachId) {
        // Course 103 and unit 203 are fixed, so only items of that unit can be asked about, such
        // as period 308 and attach 408.
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(attachId);
        prs.setCourseId(103);
        prs.setPeriodId(periodId);
        prs.setUnitId(203);
        // blockingFirst waits for the first response, so the state is returned synchronously to
        // the test.
        return RsGenerator.create(org.robolectric.RuntimeEnvironment.getApplication(), CourseApi.class).periodAttach(prs).blockingFirst().getResult().getLearnState();
    }

    static TextView action(Activity detail) {
        return detail.findViewById(R.id.tv_action);
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(CourseDetailActivity detail, Class<F> type) {
        // Returns the first attached fragment of the given type; a tab not yet added is not found,
        // and the AssertionError names the type.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void liveCourseShowsItsTabsAndGoesToClass() {
        CourseDetailActivity detail = open(101);
        assertEquals("数学直播课", ((TextView) detail.findViewById(R.id.tv_course_name)).getText().toString());
        // The course goes on: the category line shows no status.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_course_status).getVisibility());
        // The teacher tab fills asynchronously; two children under lr_root is the point at which
        // its content is in.
        AppRule.idleUntil(() -> ((LinearLayout) tab(detail, TeacherIntroductionFragment.class).getView().findViewById(R.id.lr_root)).getChildCount() == 2);
        assertTrue(texts(tab(detail, TeacherIntroductionFragment.class).getView()).contains("王老师"));
        assertTrue(texts(tab(detail, CourseInfoFragment.class).getView()).contains("七年级数学同步直播课，每周一次。"));
        assertTrue(texts(tab(detail, CourseLivePlanFragment.class).getView()).contains("有理数的加法"));
        // Comments load separately from the other tabs, so the test waits for them instead of
        // asserting at once.
        AppRule.idleUntil(() -> texts(tab(detail, CourseCommentFragment.class).getView()).contains("老师讲得很清楚。"));

        assertEquals("进入课堂", action(detail).getText().toString());
        action(detail).performClick();
        Intent live = AppRule.started(detail, LiveRefactorActivity.class);
        // The live screen must receive period 302, the live custom status, the access result for
        // course 101 and the course detail.
        assertEquals(302, live.getIntExtra("EXTRA_PERIOD_ID", 0));
        assertEquals(CourseDetailActivity.CUSTOM_STATUS_LIVE, live.getStringExtra(CourseDetailActivity.EXTRA_CUSTOM_STATUS));
        assertEquals(101, ((AccessCoursePeriodRes.ResultBean) live.getSerializableExtra("extra_access_period")).courseId);
        assertEquals("数学直播课", ((CourseDetailVo) live.getParcelableExtra(CourseDetailActivity.EXTRA_COURSE_DETAIL)).getCourseName());
    }

    @Test
    public void livePlanOpensTheExamTheDocumentAndTheHomework() {
        CourseDetailActivity detail = open(101);
        RecyclerView plan = tab(detail, CourseLivePlanFragment.class).getView().findViewById(R.id.rcv_course_list);
        // Plan row 3 starts exam 801. Rows 0 and 1 are expanded below to reach the attachments
        // nested inside them.
        plan.getChildAt(3).performClick();
        Intent exam = AppRule.started(detail, NewTestHtmlActivity.class);
        assertEquals(801L, exam.getLongExtra(NewTestHtmlActivity.EXTRA_EXAM_ID, 0));
        assertEquals(304L, exam.getLongExtra(NewTestHtmlActivity.EXTRA_PERIOD_ID, 0));
        assertEquals(101L, exam.getLongExtra(NewTestHtmlActivity.EXTRA_COURSE_ID, 0));

        plan.getChildAt(0).findViewById(R.id.iv_up_down_arrow).performClick();
        // Expanding a row is not immediate, so the test idles 200 ms before it reads the nested
        // attachment list.
        AppRule.idle(200);
        RecyclerView attachs = plan.getChildAt(0).findViewById(R.id.rcv_course_attach);
        attachs.getChildAt(0).performClick();
        AttachInfo doc = AppRule.started(detail, DocumentPreviewActivity.class).getParcelableExtra(ATTACH_INFO);
        assertEquals(401, doc.getAttachId());
        assertEquals(301, doc.getPeriodId());

        plan.getChildAt(1).findViewById(R.id.iv_up_down_arrow).performClick();
        AppRule.idle(200);
        ((RecyclerView) plan.getChildAt(1).findViewById(R.id.rcv_course_attach)).getChildAt(0).performClick();
        Intent homework = AppRule.started(detail, NewHomeWorkHtmlActivity.class);
        assertEquals(701L, homework.getLongExtra(NewHomeWorkHtmlActivity.EXTRA_HOMEWORDK_ID, 0));
    }

    @Test
    public void replayCourseStartsStudyAndTakesAComment() {
        CourseDetailActivity detail = open(103);
        assertEquals("开始学习", action(detail).getText().toString());
        action(detail).performClick();
        Intent video = AppRule.started(detail, Video2Activity.class);
        assertEquals(405, ((AttachInfo) video.getParcelableExtra(ATTACH_INFO)).getAttachId());
        // The VIDEO_TYPE extra must be present and false, since its default of true would fail the
        // assertion.
        assertFalse(video.getBooleanExtra(Video2Activity.VIDEO_TYPE, true));

        View comments = tab(detail, CourseCommentFragment.class).getView();
        comments.findViewById(R.id.iv_add_comment).performClick();
        // The comment dialog is the fragment tagged show.
        View dialog = Views.shown(detail, "show").getView();
        ((TextView) dialog.findViewById(R.id.et_content)).setText("讲得很细");
        ((android.widget.RatingBar) dialog.findViewById(R.id.rb_score)).setRating(5);
        dialog.findViewById(R.id.tv_submit).performClick();
        AppRule.idleUntil(() -> texts(comments).contains("讲得很细"));
        // The total score shown is recomputed after the new 5-star comment and must read 4.5.
        assertEquals("4.5", ((TextView) comments.findViewById(R.id.tv_total_score)).getText().toString());
    }

    @Test
    public void failedCommentPageKeepsTheCommentsAndNoneLandsAfterLeaving() {
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        ActivityController<CourseDetailActivity> screen = AppRule.followController(main, CourseDetailActivity.class);
        CourseDetailActivity detail = screen.get();
        Views.click(detail, "课程评价");
        View comments = tab(detail, CourseCommentFragment.class).getView();
        AppRule.idleUntil(() -> texts(comments).contains("录播随时看，很方便。"));
        RecyclerView list = comments.findViewById(R.id.rcv_comment_detail);
        // The rows the list is told it has: a failed page takes none away.
        int[] told = {list.getAdapter().getItemCount()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        // failNext makes the next comment-list request fail, and the drag below asks for the next
        // page.
        app.server.failNext("m/v1/course/comment/list");
        // An upward drag of 800 pixels brings the page to its bottom, which asks for the next page
        // of comments.
        drag(detail, 800);
        Views.toastSays("加载更多失败");
        assertEquals(list.getAdapter().getItemCount(), told[0]);
        assertTrue(texts(list).contains("录播随时看，很方便。"));

        // Leaving while the next page is asked: its failure comes back to no screen, and nothing crashes
        // (on a phone a crash in a callback ends the app; AppRule's handler only prints it, this one keeps it).
        Throwable[] crash = {null};
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        app.server.failNext("m/v1/course/comment/list");
        AppRule.idle(2000); // the page takes a bottom only 100 ms after the last one
        // Dragging down and then up again gives a fresh bottom, so another page is requested.
        drag(detail, -200);
        drag(detail, 800);
        // The screen is destroyed while the failing request is still out; the 3 s idle then lets
        // its callback arrive.
        screen.pause().stop().destroy();
        AppRule.idle(3000);
        assertNull(crash[0]);
    }

    /** Drags the course page as a finger moving up by dy pixels (down for a negative dy). */
    private static void drag(CourseDetailActivity detail, int dy) {
        View page = detail.findViewById(R.id.scrollView);
        long t = SystemClock.uptimeMillis();
        // The gesture is DOWN at y 800, then MOVE to 800 − dy, then CANCEL. With dy 800 the finger
        // ends at y 0, and with dy −200 it ends at y 1000.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 800 - dy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, 100, 800 - dy, 0));
    }

    @Test
    public void replayPlanOpensTheDocumentAndTheTest() {
        CourseDetailActivity detail = open(103);
        // Row 0 of units holds the first unit's periods list, and each period expands when its
        // ll_item is tapped.
        RecyclerView units = tab(detail, CourseRecordPlanFragment.class).getView().findViewById(R.id.rcv_course_list);
        RecyclerView periods = units.getChildAt(0).findViewById(R.id.rcv_second_list);
        periods.getChildAt(0).findViewById(R.id.ll_item).performClick();
        AppRule.idle(200);
        ((RecyclerView) periods.getChildAt(0).findViewById(R.id.rcv_course_attach)).getChildAt(1).performClick();
        // The second attachment of period 307 must open document 406.
        AttachInfo doc = AppRule.started(detail, DocumentPreviewActivity.class).getParcelableExtra(ATTACH_INFO);
        assertEquals(406, doc.getAttachId());
        assertEquals(307, doc.getPeriodId());
        periods.getChildAt(1).findViewById(R.id.ll_item).performClick();
        AppRule.idle(200);
        ((RecyclerView) periods.getChildAt(1).findViewById(R.id.rcv_course_attach)).getChildAt(1).performClick();
        Intent test = AppRule.started(detail, TestHtmlActivity.class);
        // TestHtmlActivity takes int extras, unlike NewTestHtmlActivity, whose ids above are
        // longs.
        assertEquals(602, test.getIntExtra(TestHtmlActivity.EXTRA_TEST_ID, 0));
        assertEquals(308, test.getIntExtra(TestHtmlActivity.EXTRA_PERIOD_ID, 0));
    }

    @Test
    public void enrollingInAPaidCourseOpensItsPayment() {
        CourseDetailActivity detail = open(102);
        assertEquals("立即报名", action(detail).getText().toString());
        assertEquals("¥99.00", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        action(detail).performClick();
        Intent pay = AppRule.started(detail, PayDetailActivity.class);
        // The order number is only checked to be non-empty; afterwards the action button must read
        // 去支付.
        assertTrue(pay.getStringExtra("EXTRA_ORDER_NUMBER").length() > 0);
        assertEquals(102, pay.getIntExtra("EXTRA_COURSE_ID", 0));
        assertEquals("LIVE", pay.getStringExtra("EXTRA_COURSE_TYPE"));
        assertEquals("去支付", action(detail).getText().toString());
    }

    @Test
    public void enrollingInAFreeCourseOpensItsMaterials() {
        CourseDetailActivity detail = open(104);
        action(detail).performClick();
        // Enrolment in free course 104 is confirmed by the 报名成功 toast, after which its first plan
        // item opens video 409.
        AppRule.idleUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView units = tab(detail, CourseRecordPlanFragment.class).getView().findViewById(R.id.rcv_course_list);
        RecyclerView periods = units.getChildAt(0).findViewById(R.id.rcv_second_list);
        periods.getChildAt(0).findViewById(R.id.ll_item).performClick();
        AppRule.idle(200);
        ((RecyclerView) periods.getChildAt(0).findViewById(R.id.rcv_course_attach)).getChildAt(0).performClick();
        assertEquals(409, ((AttachInfo) AppRule.started(detail, Video2Activity.class).getParcelableExtra(ATTACH_INFO)).getAttachId());
    }

    @Test
    public void favouriteIsKeptAndShareNeedsWeChat() {
        CourseDetailActivity detail = open(102);
        detail.findViewById(R.id.iv_restore_detail).performClick();
        // The favourite state is read from the resource id the drawable was created from.
        // Launching the screen again checks that the server kept it.
        AppRule.idleUntil(() -> Shadows.shadowOf(((android.widget.ImageView) detail.findViewById(R.id.iv_restore_detail)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_restore_bg_select);
        Intent intent = new Intent(detail, CourseDetailActivity.class).putExtra(CourseDetailActivity.EXTRA_COURSE_ID, 102);
        CourseDetailActivity again = AppRule.launch(CourseDetailActivity.class, intent);
        AppRule.idleUntil(() -> action(again).hasOnClickListeners());
        assertEquals(R.drawable.ic_restore_bg_select, Shadows.shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_restore_detail)).getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.iv_share_detail).performClick();
        // No WeChat package is installed in this test, so pressing share shows the not-detected
        // toast.
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
    }

    /** Puts the WeChat app on the device, signed as the WeChat SDK expects. */
    static void installWeChat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The Signature is built from the hex certificate, and the package is registered only with
        // Robolectric's shadow package manager.
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERT)};
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void shareSendsTheCoursePageToWeChat() {
        installWeChat();
        CourseDetailActivity detail = open(102);
        // the cover, which goes along as the thumbnail
        AppRule.idleUntil(() -> ((android.widget.ImageView) detail.findViewById(R.id.iv_course_profile)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
        detail.findViewById(R.id.iv_share_detail).performClick();
        // The share leaves as a started activity in the WeChat package, whose extras carry the
        // course page URL for 102 and its title.
        Intent sent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(app.server.root() + "h5/course.html?courseId=102", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("英语口语直播课", sent.getStringExtra("_wxobject_title"));
    }

    @Test
    public void shareAfterAFailedLoadSaysTheShareFailed() {
        installWeChat();
        AppRule.signIn();
        // The course info request fails, so the screen has no course data to share. Pressing share
        // must then toast 分享失败 and leave the screen open.
        app.server.failNext("m/v1/learn/course/info/get");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra(CourseDetailActivity.EXTRA_COURSE_ID, 102);
        CourseDetailActivity detail = AppRule.launch(CourseDetailActivity.class, intent);
        Views.toastSays("加载课程详情页失败");
        detail.findViewById(R.id.iv_share_detail).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
