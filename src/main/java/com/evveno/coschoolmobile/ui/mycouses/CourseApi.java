/*
 * Declares a Retrofit endpoint that posts a course list request body and emits the parsed course
 * list response as an RxJava Observable.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListReq;
import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 课程相关接口
 */

public interface CourseApi {

    @POST("m/v1/learn/course/my/list")
    Observable<CourseListRes> getCourseList(
            @Body CourseListReq req);
}
