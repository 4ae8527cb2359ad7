/*
 * Declares the Retrofit service the client uses for course browsing, institution pages, comments,
 * course ordering and payment, tests, live-class data and file upload. Each method becomes one
 * HTTP call. Its path is resolved against the Retrofit base URL, except in uploadFile and
 * saveFile, where the @Url argument supplies the address. Calls return RxJava Observables, so a
 * request is sent only when something subscribes, and each new subscription sends it again. Most
 * responses are decoded into an ApiResp around a typed value, while several come back as a bare
 * JSONObject. Several paths are bound to more than one method, which differ only in request body
 * or response type.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiRespBoolean;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddLiveCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest2;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChainStreamRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ClassTestIdRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.DetailCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.FavoriteRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.FeedBackRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InsCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InstituteCommentRequest2;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InstituteTeaRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsConfigRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsSettingRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.NumRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderNumberRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderPayRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderSeqNumberRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SubmitRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TestIdRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TestResultRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TradeCancelRequest;
import com.evveno.coschoolbase.domain.datasource.api.response.FileEntity;
import com.evveno.coschoolbase.vo.BannerVo;
import com.evveno.coschoolbase.vo.CommentResultVo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.CourseOrderDetailVo;
import com.evveno.coschoolbase.vo.CoursePayInfoVo;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolbase.vo.InstituteDetailVo;
import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolbase.vo.LiveClassConfigVo;
import com.evveno.coschoolbase.vo.LiveClassScene;
import com.evveno.coschoolbase.vo.LiveClassSceneVo;
import com.evveno.coschoolbase.vo.LiveClassSetting;
import com.evveno.coschoolbase.vo.LiveClassSettingVo;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolbase.vo.OrderNumber;
import com.evveno.coschoolbase.vo.OrderVo;
import com.evveno.coschoolbase.vo.PeriodAccessInfo;
import com.evveno.coschoolbase.vo.TeacherVo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Both getLiveRecentCourse overloads post to one path, and so do both getHotRecordCourse
 * overloads. The general list sends a NumRequest and the institution list an OrgCourseRequest, so
 * only the serialized body tells the two requests apart. getInstituteComment and getDetailComment
 * likewise share comment/list and both decode InstituteCommentVo pages. addRecordComment and
 * addLiveComment both post to comment/add.
 */
public interface CourseSelectApi {

    /**
     * 获取 banner 信息
     */
    @POST("m/v1/oper/portal/banner/list")
    Observable<ApiResp<List<BannerVo>>> getBanner();

    /**
     * 热门课程
     */
    @POST("m/v1/course/course/hot-replay/list")
    Observable<ApiResp<List<HotRecordCourseVo>>> getHotRecordCourse(@Body NumRequest request);

    /**
     * 最新课程
     */
    @POST("m/v1/course/course/recent-liveclass/list")
    Observable<ApiResp<List<LiveRecentCourseVo>>> getLiveRecentCourse(@Body NumRequest request);

    /**
     * 机构最新课程
     */
    @POST("m/v1/course/course/recent-liveclass/list")
    Observable<ApiResp<List<LiveRecentCourseVo>>> getLiveRecentCourse(@Body OrgCourseRequest request);

    /**
     * 机构热门课程
     */
    @POST("m/v1/course/course/hot-replay/list")
    Observable<ApiResp<List<HotRecordCourseVo>>> getHotRecordCourse(@Body OrgCourseRequest request);

    /**
     * 机构课程
     */
    @POST("m/v1/course/course/org-home/list")
    Observable<ApiResp<ListDataInfo<JsonObject>>> getInsCourse(@Body InsCourseRequest request);


    /**
     * 机构列表
     */
    @POST("m/v1/cms/user/org/list")
    Observable<ApiResp<List<InstituteVo>>> getInstitute();

    /**
     * 机构详情
     */
    @POST("m/v1/cms/org/index-info/get")
    Observable<ApiResp<InstituteDetailVo>> getInstituteDetail(@Body OrgRequest requestBody);

    /**
     * 机构评论
     */
    @POST("m/v1/course/comment/list")
    Observable<ApiResp<ListDataInfo<InstituteCommentVo>>> getInstituteComment(@Body InstituteCommentRequest2 instituteCommentRequest);

    /**
     * 获取机构下教师
     */
    @POST("m/v1/cms/teacher/org-homepage/list")
    Observable<ApiResp<ListDataInfo<TeacherVo>>> getInstituteTea(@Body InstituteTeaRequest instituteCommentRequest);

    /**
     * 课程详情
     */
    @POST("m/v1/learn/course/info/get")
    Observable<ApiResp<CourseDetailVo>> getCourseDetail(@Body CourseDetailRequest detailRequest);

    /**
     * 课程评论
     */
    @POST("m/v1/course/comment/list")
    Observable<ApiResp<ListDataInfo<InstituteCommentVo>>> getDetailComment(@Body DetailCommentRequest commentRequest);

    /**
     * 检测课程支付状态
     */
    @POST("m/v1/pay/order/isPayed")
    Observable<ApiResp<CoursePayInfoVo>> getPayInfo(@Body CourseDetailRequest detailRequest);

    /**
     * 提交反馈
     */
    @POST("m/v1/course/feedback/add")
    Observable<ApiResp<Wu>> addFeedBack(@Body FeedBackRequest request);

    /**
     * 购买课程
     */
    @POST("m/v1/pay/order/course/buy")
    Observable<ApiResp<OrderNumber>> buyCourse(@Body BuyCourseRequest request);

    /**
     * 购买课程，创建订单
     */
    @POST("m/v1/pay/order/course/buy-create")
    Observable<ApiResp<OrderVo>> createCourseOrder(@Body BuyCourseRequest2 request);

    /**
     * 收藏与取消收藏
     */
    @Headers("POINT-EVENT-NAME:COLLECT")
    @POST("m/v1/learn/course/favorite/add")
    Observable<ApiResp<Wu>> doFavorite(@Body FavoriteRequest request);

    /**
     * 添加评论
     */
    @POST("m/v1/course/comment/add")
    Observable<ApiResp<CommentResultVo>> addRecordComment(@Body AddCommentRequest commentRequest);

    /**
     * 添加直播评论
     */
    @POST("m/v1/course/comment/add")
    Observable<ApiResp<CommentResultVo>> addLiveComment(@Body AddLiveCommentRequest commentRequest);

    /**
     * 按订单号支付课程
     */
    @POST("m/v1/pay/order/course/pay")
    Observable<ApiRespBoolean> payCourse(@Body OrderNumberRequest request);


    /**
     * 订单详情
     */
    @POST("m/v1/pay/order/course/query-detail")
    Observable<ApiResp<CourseOrderDetailVo>> getCourseOrderDetail(@Body OrderNumberRequest request);


    /**
     * Unlike the ApiResp methods above, the body arrives as an untyped JSONObject, so status and
     * fields have to be read by key instead of through a wrapper class.
     */
    @POST("m/v1/learn/test/get")
    Observable<JSONObject> getExamResult(@Body TestResultRequest request);

    /**
     * 获取章练习题
     */
    @POST("m/v1/course/test/blank/get")
    Observable<JSONObject> getBlankExam(@Body TestIdRequest idRequest);


    /**
     * Cancels the payment trade described by TradeCancelRequest. The result is untyped JSON.
     */
    @POST("m/v1/pay/order/trade/cancel")
    Observable<JSONObject>  cancelPayTrade(@Body TradeCancelRequest request);

    /**
     * Takes the same OrderPayRequest as getOrderInfo below but posts it to the third-party pay
     * path instead of the order-string path.
     */
    @POST("m/v1/pay/order/course/thirdPay")
    Observable <JSONObject> getPadOrderInfo(@Body OrderPayRequest request);

    /**
     * Queries an order by sequence number, while getPadOrderStateQuery below queries by order
     * number through OrderNumberRequest.
     */
    @POST("m/v1/pay/order/seq/query")
    Observable<JSONObject> getPadOrderSeqQuery(@Body OrderSeqNumberRequest request);

    /**
     * 订单查询
     */
    @POST("m/v1/pay/order/state/query")
    Observable<JSONObject>  getPadOrderStateQuery(@Body OrderNumberRequest request);
    /**
     * 获取支付串
     */
    @POST("m/v1/pay/order-string/get")
    Observable<JSONObject> getOrderInfo(@Body OrderPayRequest request);


    /**
     * Uses the same CourseDetailRequest body as getCourseDetail and getPayInfo, so one request
     * object built for a course can be passed to all three calls.
     */
    @POST("m/v1/course/period/access/get")
    Observable<ApiResp<PeriodAccessInfo>> getPeridAccess(@Body CourseDetailRequest request);

    /**
     * The discussion, whiteboard-message and user-list calls all post a LiveclassSceneRequest, and
     * all three return untyped JSON.
     */
    @POST("m/v1/class/liveclass/scene/discuss/list")
    Observable<JSONObject> getDiscussMsg(@Body LiveclassSceneRequest request);

    @POST("m/v1/class/liveclass/whitepad-msg/list")
    Observable<JSONObject> getWhitePadMsg(@Body LiveclassSceneRequest request);

    @POST("m/v1/class/liveclass/user/list")
    Observable<JSONObject> getLiveClassUserList(@Body LiveclassSceneRequest request);

    /**
     * getLiveClassConfig and kickLiveClassOut send the same LiveClsConfigRequest and decode the
     * same LiveClassConfigVo. They differ only in path: classrole/get here, access/get below.
     */
    @POST("m/v1/class/liveclass/classrole/get")
    Observable<ApiResp<LiveClassConfigVo>> getLiveClassConfig(@Body LiveClsConfigRequest request);

    @POST("m/v1/class/liveclass/access/get")
    Observable<ApiResp<LiveClassConfigVo>> kickLiveClassOut(@Body LiveClsConfigRequest request);

    /**
     * getLiveClassScene2 and getLiveClassScene post the same body to the same scene path. The
     * converter maps the reply onto LiveClassScene here and LiveClassSceneVo there, so the caller
     * picks the data shape by picking the method.
     */
    @POST("m/v1/class/liveclass/scene/get")
    Observable<ApiResp<LiveClassScene>> getLiveClassScene2(@Body LiveclassSceneRequest request);
    /**
     * Pairs with getLiveClassSetting in the same way: one path and one body, decoded as
     * LiveClassSetting here and LiveClassSettingVo there.
     */
    @POST("m/v1/class/liveclass/setting/get")
    Observable<ApiResp<LiveClassSetting>> getLiveClassSetting2(@Body LiveClsSettingRequest request);

    @POST("m/v1/class/liveclass/scene/get")
    Observable<ApiResp<LiveClassSceneVo>> getLiveClassScene(@Body LiveclassSceneRequest request);

    @POST("m/v1/class/liveclass/setting/get")
    Observable<ApiResp<LiveClassSettingVo>> getLiveClassSetting(@Body LiveClsSettingRequest request);

    /**
     * Fetches a class test id for a live class. The result comes back as untyped JSON, not a typed
     * field.
     */
    @POST("m/v1/class/liveclass/classtest_id/get")
    Observable<JSONObject> getClassTestId(@Body ClassTestIdRequest request);

    /**
     * 提交测试
     */
    @Headers("POINT-EVENT-NAME:REPLAY_EXAMINATION_COMPLETE")
    @POST("m/v1/learn/test/submit")
    Observable<JSONObject> submitExam(@Body SubmitRequest request);

    @POST("m/v1/learn/test/submit")
    Observable<JSONObject> submitExam(@Header("POINT-EVENT-NAME") String name, @Body SubmitRequest request);
    /**
     * 章作业提交
     */
    @Headers("POINT-EVENT-NAME:REPLAY_HOMEWORK_")
    @POST("m/v1/learn/test/submit")
    Observable<JSONObject> submitExama(@Body SubmitRequest request);


    /**
     * Posts a ChainStreamRequest to the stream_chain_url path. The reply comes back inside untyped
     * JSON.
     */
    @POST("m/v1/class/liveclass/stream_chain_url/get")
    Observable<JSONObject> getStreamChainUrl(@Body ChainStreamRequest chainStreamRequest);

    @Multipart
    @POST
    Observable<FileEntity> uploadFile(@Url String fileUrl, @Part MultipartBody.Part file , @QueryMap Map<String,String>params);

    /**
     * Sends a GET to a URL the caller supplies, with clientId, validateCode and ids as query
     * parameters. Retrofit drops any of the three whose value is null, so the request may carry
     * fewer than three.
     */
    @GET
    Observable<FileEntity> saveFile(@Url String url, @Query("clientId") String clientId, @Query("validateCode") String validateCode,@Query("ids") String ids);
}
