/*
 * Runs without a layout of its own. onCreate reads the period and course-detail extras, searches
 * the course units for that period's first video attachment, then opens the player through
 * Jumper.showVideo or shows a toast, and finishes at once. findVideo packs the course, unit,
 * period and attachment fields into one AttachInfo, so the player gets everything in a single
 * object.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.util.Jumper;

/**
 * 音视频路径（课时教案为 SOUND_NETWORK_RECORD_INTERACTION 的录播课堂）：在课程详情中找到该课时的视频，
 * 交给课时视频播放页播放。
 * extra "extra_access_period" 为课时（AccessCoursePeriodRes.ResultBean），"EXTRA_COURSE_DETAIL" 为课程详情。
 */
public class VideoViewActivity extends Activity {

    /**
     * Carries a Serializable ResultBean; callers must supply it, because its id is read without a
     * null check.
     */
    public static final String EXTRA_ACCESS_PERIOD = "extra_access_period";
    /**
     * Carries a Parcelable CourseDetailVo, which may be absent.
     */
    public static final String EXTRA_COURSE_DETAIL = "EXTRA_COURSE_DETAIL";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessCoursePeriodRes.ResultBean period =
                (AccessCoursePeriodRes.ResultBean) getIntent().getSerializableExtra(EXTRA_ACCESS_PERIOD);
        CourseDetailVo courseDetail = getIntent().getParcelableExtra(EXTRA_COURSE_DETAIL);
        // Only the period id links the two extras. With no course detail, findVideo returns null
        // and the toast is shown.
        AttachInfo attachInfo = findVideo(courseDetail, period.id);
        if (attachInfo != null) {
            // The period belongs to a live course, so progress is reported as live video.
            Jumper.showVideo(this, attachInfo, true);
        } else {
            DarkToast.showShort(this, "本节课暂无视频");
        }
        // Runs on both branches, so this screen never stays open; the player or the toast is all
        // the user sees.
        finish();
    }

    /**
     * 课时的第一个视频附件；没有课程详情或课时没有视频时为 null
     */
    private AttachInfo findVideo(CourseDetailVo courseDetail, int periodId) {
        // A missing detail or unit list means there is nothing to search.
        if (courseDetail == null || courseDetail.getUnitList() == null) {
            return null;
        }
        for (CourseDetailVo.UnitListEntity unit : courseDetail.getUnitList()) {
            // Units without a period list are skipped, and the search moves on to the next unit.
            if (unit.getPeriodList() == null) {
                continue;
            }
            for (CourseDetailVo.UnitListEntity.PeriodListEntity period : unit.getPeriodList()) {
                // Only the matching period is searched. If that id appeared in several units, the
                // first one holding a video would win.
                if (period.getPeriodId() != periodId || period.getAttachList() == null) {
                    continue;
                }
                for (CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity attach : period.getAttachList()) {
                    // Returns on the first video, so later videos in the same period are ignored,
                    // and attachments that are not videos are passed over.
                    if (attach.isVideo()) {
                        AttachInfo attachInfo = new AttachInfo();
                        // Course fields come from the detail, unit fields from the outer loop,
                        // period fields from the matched period and the rest from the attachment.
                        attachInfo.setCourseId(courseDetail.getCourseId());
                        attachInfo.setCourseName(courseDetail.getCourseName());
                        attachInfo.setCourseAlbum(courseDetail.getAttachUrl());
                        attachInfo.setUnitId(unit.getUnitId());
                        attachInfo.setUnitName(unit.getUnitName());
                        attachInfo.setPeriodId(period.getPeriodId());
                        attachInfo.setPeriodName(period.getPeriodName());
                        attachInfo.setAttachId(attach.getAttachId());
                        attachInfo.setAttachName(attach.getName());
                        attachInfo.setContentFormat(attach.getContentFormat());
                        attachInfo.setDuration(attach.getDuration());
                        attachInfo.setSize(attach.getSize());
                        return attachInfo;
                    }
                }
            }
        }
        // Reached when no matching period has a video attachment.
        return null;
    }
}
