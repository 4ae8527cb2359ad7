package com.evveno.coschoolmobile.ui.cache;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.dao.CacheDao;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.doc.DocumentPreviewActivity;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.util.Jumper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the offline cache tests share: the seed learner signed in, the cache service running, the viewers' cache buttons. */
public final class CacheFixture {

    /** userNumber of the seed account 13800000001, enrolled in 数学直播课 (101) and 数学录播课 (103). */
    public static final String USER = "S1001";

    private static final ExecutorService DB = Executors.newSingleThreadExecutor();

    private static CacheService sService;

    private CacheFixture() {
    }

    /** Signs in through the login screen; the cache service then runs as Android starts it for the screens that bind it. */
    public static MainActivity signIn() {
        MainActivity main = AppRule.signIn();
        sService = AppRule.host(CacheService.class);
        // The viewers ask for it before they queue a download.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** The running cache service. */
    public static CacheService service() {
        return sService;
    }

    /** 单项式精讲 (405), the 48 KB video of 数学录播课, as CourseDetailActivity hands it to the player. */
    public static AttachInfo monomialVideo() {
        return attachInfo(103, "数学录播课", 203, "第一章 整式", 307, "单项式", 405, "单项式精讲", "MP4");
    }

    /** 第一课回放 (402), the recording of 数学直播课. */
    public static AttachInfo recordVideo() {
        return attachInfo(101, "数学直播课", 201, "第一单元 有理数", 301, "有理数的概念", 402, "第一课回放", "MP4");
    }

    /** A document of the period 多项式 (308) of 数学录播课, e.g. one the back office published. */
    public static AttachInfo polynomialDoc(long attachId, String name) {
        return attachInfo(103, "数学录播课", 203, "第一章 整式", 308, "多项式", (int) attachId, name, "PPT");
    }

    private static AttachInfo attachInfo(int courseId, String courseName, int unitId, String unitName,
                                         int periodId, String periodName, int attachId, String name, String format) {
        AttachInfo info = new AttachInfo();
        info.setCourseId(courseId);
        info.setCourseName(courseName);
        info.setCourseAlbum("static/img/c" + courseId + ".png");
        info.setUnitId(unitId);
        info.setUnitName(unitName);
        info.setPeriodId(periodId);
        info.setPeriodName(periodName);
        info.setAttachId(attachId);
        info.setAttachName(name);
        info.setContentFormat(format);
        return info;
    }

    /** Opens the video as the course page does and taps the player's cache button once it offers it. */
    public static Video2Activity cacheVideo(Activity from, AttachInfo info) {
        Jumper.showVideo(from, info);
        return cache(AppRule.follow(from, Video2Activity.class));
    }

    /** Taps the player's cache button once it offers it. */
    public static Video2Activity cache(Video2Activity video) {
        AppRule.idleUntil(() -> cacheButton(video) != null);
        cacheButton(video).performClick();
        return video;
    }

    /** The player's cache button while it shows. */
    public static View cacheButton(Video2Activity video) {
        View button = withText(video.getWindow().getDecorView(), "缓存");
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    /** Opens the document as the course page does and waits until its cache button is enabled. */
    public static DocumentPreviewActivity openDoc(Activity from, AttachInfo info) {
        Jumper.showDoc(from, info, false);
        DocumentPreviewActivity doc = AppRule.follow(from, DocumentPreviewActivity.class);
        AppRule.idleUntil(() -> doc.findViewById(R.id.cache_ib).isEnabled());
        return doc;
    }

    /** The cache home as the user opens it: the My tab, then 离线缓存. */
    public static CacheActivity openCacheHome(MainActivity main) {
        Views.click(main, "我的");
        main.findViewById(R.id.rl_cache).performClick();
        return AppRule.follow(main, CacheActivity.class);
    }

    /** Runs a query on the cache db off the main thread (Room refuses the main thread). */
    public static <T> T db(Callable<T> query) {
        try {
            return DB.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static CacheDao dao() {
        return CacheDbHolder.getInstance(RuntimeEnvironment.getApplication()).cacheDao();
    }

    /** Whether the attachment is cached (state 8) for the learner. */
    public static boolean cached(long attachId) {
        return db(() -> dao().find(USER, (int) attachId)) != null;
    }

    /** Where the service keeps the files of an attachment: external cache dir/userNumber/attachId. */
    public static File dir(long attachId) {
        return new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), USER + "/" + attachId);
    }

    /** The first view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
