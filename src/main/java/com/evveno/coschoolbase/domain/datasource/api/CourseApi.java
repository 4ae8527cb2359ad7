/*
 * Declares Retrofit endpoints for course data, resolved against the base URL of the Retrofit
 * instance that builds this interface. Most calls POST a request object as the body, encoded by
 * the configured converter. They return an RxJava Observable of ApiResp, wrapping either a
 * ListDataInfo page of items or a single value; the progress update returns only a BaseResp.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AttachPosUpdatePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyCourseListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgCourseListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SearchListPrs;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolbase.vo.KnowledgeCategory;
import com.evveno.coschoolbase.vo.MyLiveItemVo;
import com.evveno.coschoolbase.vo.PeriodAttach;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CourseApi {
    /**
     * The only GET call here: every filter travels as a query parameter. Retrofit leaves out any
     * String filter passed as null, while pageSize and pageNo are ints and are always sent.
     */
    @GET("course/course/list")
    Observable<ApiResp<ListDataInfo<CourseVo>>> courseList(
            @Query("courseType") String courseType,
            @Query("courseName") String courseName,
            @Query("teacherName") String teacherName,
            @Query("publicState") String publicState,
            @Query("periodState") String periodState,
            @Query("courseState") String courseState,
            @Query("sort") String sort,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo);

    /**
     * Same path as search; the two differ only in the body class they send.
     */
    @POST("m/v1/course/course/list")
    Observable<ApiResp<ListDataInfo<CourseVo>>> courses(@Body CourseListPrs params);

    /**
     * The caller supplies the path, for example MY_COURSES or FAVORITE_COURSES, which equal the
     * fixed paths of myCourses and favCourses. Here the items are decoded as CourseVo instead of
     * MyLiveItemVo.
     */
    @POST
    Observable<ApiResp<ListDataInfo<CourseVo>>> courseList(
            @Url String url,@Body MyCourseListPrs params);

    String MY_COURSES = "m/v1/learn/course/my/list";
    @POST("m/v1/learn/course/my/list")
    Observable<ApiResp<ListDataInfo<MyLiveItemVo>>> myCourses(@Body MyCourseListPrs params);

    String FAVORITE_COURSES = "m/v1/learn/course/favorite/list";
    @POST("m/v1/learn/course/favorite/list")
    Observable<ApiResp<ListDataInfo<MyLiveItemVo>>> favCourses(@Body MyCourseListPrs params);

    /**
     * 搜索课程列表
     * @param params 请求参数
     * @return 课程列表
     */
    @POST("m/v1/course/course/list")
    Observable<ApiResp<ListDataInfo<CourseVo>>> search(@Body SearchListPrs params);

    /**
     * Sends pointEventName in the POINT-EVENT-NAME header; Retrofit omits the header when the
     * value is null.
     */
    @POST("m/v1/learn/course/progress/update")
    Observable<BaseResp> updateAttachPos(
            @Header("POINT-EVENT-NAME") String pointEventName,@Body AttachPosUpdatePrs params);

    @POST("m/v1/course/period-attach/get")
    Observable<ApiResp<PeriodAttach>> periodAttach(@Body PeriodAttachPrs params);

    @POST("m/v1/course/course/org-home/list")
    Observable<ApiResp<ListDataInfo<CourseVo>>> orgCourses(@Body OrgCourseListPrs params);

    /**
     * 获取知识分类
     * @return 知识分类列表
     */
    @POST("m/v1/oper/knowledgeCategory/list")
    Observable<ApiResp<List<KnowledgeCategory>>> knowledgeCategory();
}
