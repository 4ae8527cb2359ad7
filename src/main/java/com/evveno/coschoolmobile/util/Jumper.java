/*
 * Static helpers build an explicit Intent for one screen each, put extras under the private keys
 * below, and start it from the given Context or Activity. The login helpers reset the whole task,
 * returnMain reuses the main page already on the back stack, and the course, document and video
 * helpers stack a new page on top. Several helpers delegate: liveList and replayList go through
 * courseList, tokenExpired goes through login, and the two-argument showVideo goes through the
 * three-argument one with isLive false.
 */
package com.evveno.coschoolmobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.newpackage.activity.CompleteInfoActivity;
import com.evveno.coschoolmobile.ui.course.activity.CoursesActivity;
import com.evveno.coschoolmobile.ui.course.doc.DocumentPreviewActivity;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

/**
 * 页面跳转
 */
public class Jumper {

    /**
     * These keys are private, so the target pages can read the values only by using the same
     * strings; if one is renamed here, the extra just reads as absent on the other side.
     */
    private static final String EXTRA_TOKEN_STR = "com.evveno.tinycoschool.TOKEN_STR";
    private static final String EXTRA_SP_CHANGED = "com.evveno.tinycoschool.SP_CHANGED";
    private static final String EXTRA_ATTACH_INFO = "com.evveno.tinycoschool.ATTACH_INFO";
    private static final String EXTRA_IS_LOCAL = "com.evveno.tinycoschool.IS_LOCAL";

    /**
     * 登录后进入主页，登录、注册等页面全部关闭
     */
    public static void toMain(Context context, String token) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TOKEN_STR, token);
        // NEW_TASK with CLEAR_TASK finishes every page in the task before MainActivity starts, so
        // it becomes the task root; NEW_TASK also lets a non-Activity Context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 切换平台后回到主页，主页按新平台重建各标签页
     */
    public static void returnMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The flag tells the main page to rebuild for the new platform, as opposed to the token
        // that toMain sends.
        intent.putExtra(EXTRA_SP_CHANGED, true);
        // The existing main page gets the intent in onNewIntent; the pages above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 到登录页，其它页面全部关闭（退出登录、被踢下线、修改密码后）。也可从广播接收器中调用。
     */
    public static void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Same flag pair as toMain: a broadcast receiver's Context can start the page, and the
        // login page ends up alone in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录已失效，重新登录
     */
    public static void tokenExpired(Activity activity) {
        // Expiry is handled exactly like a logout: the task is cleared and the login page starts
        // fresh.
        login(activity);
    }

    /**
     * 登录后补充学校、班级信息
     */
    public static void toCompleteInfo(Context context, String token) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        // No flags here, so the page stacks above the current one and Back returns to it; the
        // token goes along as in toMain.
        intent.putExtra(EXTRA_TOKEN_STR, token);
        context.startActivity(intent);
    }

    /**
     * 课程列表
     *
     * @param live true 直播课，false 点播课
     */
    public static void courseList(Context context, boolean live) {
        Intent intent = new Intent(context, CoursesActivity.class);
        // The course page picks live or on-demand from EX_LIVE; courseList sets no org id, which
        // is the only difference from orgCourseList.
        intent.putExtra(CoursesActivity.EX_LIVE, live);
        context.startActivity(intent);
    }

    /**
     * 某机构的课程列表
     */
    public static void orgCourseList(Context context, int orgId, boolean live) {
        Intent intent = new Intent(context, CoursesActivity.class);
        intent.putExtra(CoursesActivity.EX_LIVE, live);
        // Adding EX_ORG_ID is the only difference from courseList.
        intent.putExtra(CoursesActivity.EX_ORG_ID, orgId);
        context.startActivity(intent);
    }

    /**
     * 直播课列表
     */
    public static void liveList(Context context) {
        courseList(context, true);
    }

    /**
     * 点播（回放）课列表
     */
    public static void replayList(Context context) {
        courseList(context, false);
    }

    /**
     * 查看课时文档（文档页按附件记进度，不分直播、点播）
     *
     * @param isLive 是否是直播课的文档
     */
    public static void showDoc(Context context, AttachInfo attachInfo, boolean isLive) {
        Intent intent = new Intent(context, DocumentPreviewActivity.class);
        intent.putExtra(EXTRA_ATTACH_INFO, attachInfo);
        // EXTRA_IS_LOCAL false marks the attachment as online; showLocalDoc sends the same intent
        // with true.
        intent.putExtra(EXTRA_IS_LOCAL, false);
        context.startActivity(intent);
    }

    /**
     * 查看已缓存的文档
     */
    public static void showLocalDoc(Context context, AttachInfo attachInfo) {
        Intent intent = new Intent(context, DocumentPreviewActivity.class);
        intent.putExtra(EXTRA_ATTACH_INFO, attachInfo);
        intent.putExtra(EXTRA_IS_LOCAL, true);
        context.startActivity(intent);
    }

    /**
     * 播放点播课的课时视频
     */
    public static void showVideo(Context context, AttachInfo attachInfo) {
        showVideo(context, attachInfo, false);
    }

    /**
     * 播放课时视频
     *
     * @param isLive 是否是直播课的视频
     */
    public static void showVideo(Context context, AttachInfo attachInfo, boolean isLive) {
        Intent intent = new Intent(context, Video2Activity.class);
        intent.putExtra(EXTRA_ATTACH_INFO, attachInfo);
        intent.putExtra(EXTRA_IS_LOCAL, false);
        // VIDEO_TYPE carries isLive, so one video page serves both course kinds; the one-argument
        // overload passes false.
        intent.putExtra(Video2Activity.VIDEO_TYPE, isLive);
        context.startActivity(intent);
    }

    /**
     * 播放已缓存的视频
     */
    public static void showLocalVideo(Context context, AttachInfo attachInfo) {
        Intent intent = new Intent(context, Video2Activity.class);
        intent.putExtra(EXTRA_ATTACH_INFO, attachInfo);
        // The only differences from the online showVideo are that EXTRA_IS_LOCAL is true and
        // VIDEO_TYPE is not put.
        intent.putExtra(EXTRA_IS_LOCAL, true);
        context.startActivity(intent);
    }
}
