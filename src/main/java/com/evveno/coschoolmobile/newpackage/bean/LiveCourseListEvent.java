/*
 * Pairs a live course page with a live-and-ready course list so both travel as one object. The
 * constructor stores the two references as given and does not check them, so either may be null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class LiveCourseListEvent {
    public LiveCourseBeanRes liveCourseBeanRes;
    public GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes;

    public LiveCourseListEvent(LiveCourseBeanRes liveCourseBeanRes, GetLiveAndReadyCourseListRes getLiveAndReadyCourseListRes) {
        this.liveCourseBeanRes = liveCourseBeanRes;
        this.getLiveAndReadyCourseListRes = getLiveAndReadyCourseListRes;
    }
}
