/*
 * Declares the Retrofit endpoints the mobile client uses to reach the learning platform. They
 * cover login and registration, profile completion, home-page notices and points, course booking
 * with orders, refunds and invoices, and live-class, homework, test and exam traffic. Retrofit
 * generates the implementation from the annotations: each @Body bean becomes the request body, and
 * each call returns an RxJava Observable that runs the request when subscribed. Relative paths
 * resolve against the base URL of the Retrofit instance that creates this service, and body
 * encoding and decoding depend on the converters registered there. Several paths are shared by
 * methods that differ only in the reply type they decode into or the point-event headers they
 * send.
 */
package com.evveno.coschoolmobile.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodReq;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentReq;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CancelApplyRefundRes;
import com.evveno.coschoolmobile.newpackage.bean.CancelOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckKeywordRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CompleteInfoReq;
import com.evveno.coschoolmobile.newpackage.bean.CompleteInfoRes;
import com.evveno.coschoolmobile.newpackage.bean.CourseIdReq;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.DocReq;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.EventReq;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordNextReq;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordNextRes;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordSaveReq;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordSaveRes;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankExamReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankHomeWorkReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetCompleteInfoStatusRes;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportReq;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.bean.GetExamResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMainFragmentTitleRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersReq;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussReq;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;
import com.evveno.coschoolmobile.newpackage.bean.GetNoticeRes;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.GetOrgListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodAttachReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodAttachRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDaysListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDaysListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.GetRankListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetRankListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetReplyCourseReportRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTimeTableRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadReq;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.KeyWordReq;
import com.evveno.coschoolmobile.newpackage.bean.KeyWordRes;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.LoginReq;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.NewParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithOutInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.SendEmailReq;
import com.evveno.coschoolmobile.newpackage.bean.SendEmailRes;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsRes;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsRes;
import com.evveno.coschoolmobile.newpackage.bean.SkipCompleteInfoReq;
import com.evveno.coschoolmobile.newpackage.bean.SkipCompleteInfoRes;
import com.evveno.coschoolmobile.newpackage.bean.SmsLoginReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitExamReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitHomeWorkReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitRes;
import com.evveno.coschoolmobile.newpackage.bean.SystemLogReq;
import com.evveno.coschoolmobile.newpackage.bean.SystemLogRes;
import com.evveno.coschoolmobile.newpackage.bean.ThirdLoginReq;
import com.evveno.coschoolmobile.newpackage.bean.ThirdLoginRes;
import com.evveno.coschoolmobile.newpackage.bean.UpdatePdfReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 学习云平台接口
 */
public interface ApiService {

    /**
     * Wrapping the reply in Response keeps the HTTP status code, headers and errorBody() available
     * to the caller. A non-2xx reply is emitted as a value instead of failing the stream.
     * smsLogin, both registration calls and login use the same wrapper around LoginRes.
     */
    @POST("m/v1/cms/user/third-login")
    Observable<Response<ThirdLoginRes>> thirdLogin(@Body ThirdLoginReq bean);

    /**
     * Shares its path with getSmsCode below. The two differ only in the request bean serialized
     * and the response bean decoded.
     */
    @POST("m/v1/cms/sms/login/send")
    Observable<SendLoginSmsRes> sendLoginSms(@Body SendLoginSmsReq bean);

    /**
     * Same endpoint as sendLoginSms, so any change to that path must be made in both places.
     */
    @POST("m/v1/cms/sms/login/send")
    Observable<SendSmsRes> getSmsCode(@Body SendSmsReq bean);

    /**
     * Returns the same Response<LoginRes> shape as password login, so callers can handle the
     * result of either login route with one code path.
     */
    @POST("m/v1/cms/user/sms/login")
    Observable<Response<LoginRes>> smsLogin(@Body SmsLoginReq bean);

    /**
     * Registration replies are decoded as LoginRes, the same bean a login produces.
     */
    @POST("m/v1/cms/user/register")
    Observable<Response<LoginRes>> doRegistWithOutInviteCode(@Body RegistWithOutInviteCodeReq bean);

    /**
     * Takes a separate request bean from plain registration but yields the same Response<LoginRes>
     * result.
     */
    @POST("m/v1/cms/user/invitation-code/active")
    Observable<Response<LoginRes>> doRegistWithInviteCode(@Body RegistWithInviteCodeReq bean);

    /**
     * Fetches an image verification code. The request and response beans are specific to this
     * call.
     */
    @POST("m/v1/cms/imageverifycode/get")
    Observable<VerifyCodeRes> fetchVerifyCode(@Body VerifyCodeReq bean);

    /**
     * Step of the password-reset flow that posts to the forget-next mobile path. Saving the new
     * password goes through forgetPasswordSave, a separate request.
     */
    @POST("m/v1/cms/user/forget-next/mobile")
    Observable<ForgetPasswordNextRes> forgetPasswordNext(@Body ForgetPasswordNextReq bean);

    /**
     * Posts the reset request. The reply is decoded as ForgetPasswordSaveRes rather than a login
     * bean, so no session comes back from this call.
     */
    @POST("m/v1/cms/user/password/reset")
    Observable<ForgetPasswordSaveRes> forgetPasswordSave(@Body ForgetPasswordSaveReq bean);

    /**
     * GET with no parameters: the reply alone reports the profile-completion state.
     */
    @GET("m/v1/cms/user/complete-state/get")
    Observable<GetCompleteInfoStatusRes> getCompleteInfoStatus();

    @POST("m/v1/cms/sp/open/list")
    Observable<OpenPlatformListRes> openPlatformList();

    @POST("m/v1/cms/user/complete")
    Observable<CompleteInfoRes> completeInfo(@Body CompleteInfoReq bean);

    /**
     * Sends an EmptyBody instance, so the payload is whatever the converter produces for that
     * bean.
     */
    @POST("m/v1/cms/org/simple-info/list")
    Observable<GetOrgListRes> getOrgList(@Body EmptyBody bean);

    @POST("m/v1/cms/org/group-info/list")
    Observable<GetClassListRes> getClassList(@Body GetClassListReq bean);

    /**
     * Goes to the sas service path rather than cms. The reply is decoded as SystemLogRes.
     */
    @POST("m/v1/sas/system-log/add")
    Observable<SystemLogRes> addSystemLog(@Body SystemLogReq bean);

    /**
     * Writes to the same complete-state resource that getCompleteInfoStatus reads with a GET.
     */
    @POST("m/v1/cms/user/complete-state/update")
    Observable<SkipCompleteInfoRes> skipCompleteInfo(@Body SkipCompleteInfoReq bean);

//---------------------------------------------- 首页 -------------------------------------------------------

    @GET("m/v1/learn/course/live-ready/list")
    Observable<GetLiveAndReadyCourseListRes> getLiveAndReadyCourseList();

    /**
     * Parameterless GET for the platform bulletin list shown on the home page.
     */
    @GET("m/v1/oper/platform-bulletin/list")
    Observable<GetNoticeRes> getMainNotice();

    /**
     * Parameterless GET whose reply is decoded as GetMainFragmentTitleRes.
     */
    @GET("m/v1/oper/portal/get")
    Observable<GetMainFragmentTitleRes> getMainFragmentTitle();

    /**
     * Point detail list. The request bean is posted as the body.
     */
    @POST("m/v1/oper/point/detail/list")
    Observable<GetPointsDetailRes> getPointsDetail(@Body GetPointsDetailReq bean);

    @POST(" m/v1/oper/point/ranking/list")
    Observable<GetRankListRes> getRankList(@Body GetRankListReq bean);

    /**
     * Third points query in this group, decoded as GetPointsDaysListRes.
     */
    @POST("m/v1/oper/point/show/list")
    Observable<GetPointsDaysListRes> getPointsDaysList(@Body GetPointsDaysListReq bean);

//---------------------------------------------- 教学进度 -------------------------------------------------------

    @POST("m/v1/learn/course/my/list")
    Observable<LiveCourseBeanRes> getCourseList(@Body CourseReq bean);

    /**
     * Timetable query on the same learn/course path family as the course list above.
     */
    @POST("m/v1/learn/course/timetable")
    Observable<GetTimeTableRes> getTimeTable(@Body GetTimeTableReq bean);

//---------------------------------------------- 课程预约 -------------------------------------------------------

    @POST("m/v1/learn/course/my/list")
    Observable<OrderCourseBeanRes> getOrderCourseList(@Body CourseReq bean);

    /**
     * Shares its path with getNewParentInspector below. Both send ParentInspectorReq; the caller
     * picks the response bean by choosing the method.
     */
    @POST("m/v1/learn/course/parent-supervise/list")
    Observable<ParentInspectorRes> getParentInspector(@Body ParentInspectorReq bean);

    /**
     * Same request and endpoint as getParentInspector, decoded instead into NewParentInspectorRes.
     */
    @POST("m/v1/learn/course/parent-supervise/list")
    Observable<NewParentInspectorRes> getNewParentInspector(@Body ParentInspectorReq bean);

    /**
     * Takes CourseIdReq, the same request bean used by getTeacherIntroduction and getChildCourse.
     */
    @POST("m/v1/pay/order/course/check")
    Observable<CheckCourseRes> checkCourse(@Body CourseIdReq bean);

    /**
     * Posts to the buy-create order path. The reply is decoded as CreateOrderRes.
     */
    @POST("m/v1/pay/order/course/buy-create")
    Observable<CreateOrderRes> createOrder(@Body CreateOrderReq bean);

    /**
     * Order list query under the pay service.
     */
    @POST("m/v1/pay/order/course/queryList")
    Observable<GetMyOrdersRes> getMyOrders(@Body GetMyOrdersReq bean);

    /**
     * Single-order detail query, with its own request bean.
     */
    @POST("m/v1/pay/order/course/query-detail")
    Observable<GetOrderDetailRes> getOrderDetail(@Body GetOrderDetailReq bean);

    /**
     * Takes the same OrderNumberReq as cancelApplyRefund. The two differ only by endpoint and
     * response bean.
     */
    @POST("m/v1/pay/order/cancel")
    Observable<CancelOrderRes> cancelOrder(@Body OrderNumberReq bean);

    /**
     * Refund request. Its status is queried through checkRefund and it is withdrawn through
     * cancelApplyRefund.
     */
    @POST("m/v1/pay/order/course/refund")
    Observable<RefundRes> refund(@Body RefundReq bean);

    /**
     * Queries refund state with a dedicated CheckRefundReq rather than the bare order number.
     */
    @POST("m/v1/pay/order/refund/query")
    Observable<CheckRefundRes> checkRefund(@Body CheckRefundReq bean);

    /**
     * Withdraws a refund application identified only by OrderNumberReq.
     */
    @POST("m/v1/pay/order/refund/cancel")
    Observable<CancelApplyRefundRes> cancelApplyRefund(@Body OrderNumberReq bean);

    /**
     * Invoice application. It is read back with checkTicket and mailed with sendTicketToEmail.
     */
    @POST("m/v1/pay/order/invoice/apply")
    Observable<ApplyTicketRes> applyTicket(@Body ApplyTicketReq bean);

    /**
     * Reads invoice state for the data in CheckTicketReq.
     */
    @POST("m/v1/pay/order/invoice/query")
    Observable<CheckTicketRes> checkTicket(@Body CheckTicketReq bean);

    /**
     * Sends the invoice to an email address under the same invoice path family.
     */
    @POST("m/v1/pay/order/invoice/send")
    Observable<SendEmailRes> sendTicketToEmail(@Body SendEmailReq bean);

    //---------------------------------------------- 直播 -------------------------------------------------------

    @POST("m/v1/learn/course/info/get")
    Observable<GetCourseDetailRes> getCourseDetail(@Body GetCourseDetailReq bean);

    /**
     * Overload of getCourseDetail on the same path. Java picks this overload when passed a
     * CourseDetailRequest, and the reply is decoded into the generic ApiResp wrapper around
     * CourseDetailVo.
     */
    @POST("m/v1/learn/course/info/get")
    Observable<ApiResp<CourseDetailVo>> getCourseDetail(@Body CourseDetailRequest bean);

    @POST(" m/v1/course/period/access/get")
    Observable<AccessCoursePeriodRes> getAccessCoursePeriod(@Body AccessCoursePeriodReq bean);

    @POST("  m/v1/course/period/plan/get")
    Observable<GetPeriodPlanRes> getPeriodPlan(@Body GetPeriodPlanReq bean);

    @POST(" m/v1/learn/course/report")
    Observable<GetCourseReportRes> getLiveCourseReport(@Body GetCourseReportReq bean);

    /**
     * Reuses GetCourseReportReq from getLiveCourseReport but targets the replay report path and
     * decodes a different response bean.
     */
    @POST("m/v1/learn/course/replay/report")
    Observable<GetReplyCourseReportRes> getReplyCourseReport(@Body GetCourseReportReq bean);

    /**
     * Attachment lookup for a period, decoded as GetPeriodAttachRes.
     */
    @POST("m/v1/course/period-attach/get")
    Observable<GetPeriodAttachRes> getPeriodAttach(@Body GetPeriodAttachReq bean);

    /**
     * Shares its path with updateAttachExercise. This variant also adds a fixed POINT-EVENT-NAME
     * header with LIVE_WORD_READ, and the raw JSONObject is left for the caller to read.
     */
    @POST("m/v1/learn/course/progress/update")
    @Headers("POINT-EVENT-NAME:LIVE_WORD_READ")
    Observable<JSONObject> updateAttachPdfProgress(@Body UpdatePdfReq request);

    /**
     * Same progress endpoint and request bean as updateAttachPdfProgress, but it sends no
     * point-event header.
     */
    @POST("m/v1/learn/course/progress/update")
    Observable<JSONObject> updateAttachExercise(@Body UpdatePdfReq request);

    /**
     * Teacher list for a course identified by CourseIdReq.
     */
    @POST("m/v1/course/course/teacher/list")
    Observable<GetTeacherIntroductionRes> getTeacherIntroduction(@Body CourseIdReq bean);

    /**
     * Child-course list. It uses the same CourseIdReq as the teacher list and the purchase check.
     */
    @POST("m/v1/course/course/child/list")
    Observable<GetChildCourseRes> getChildCourse(@Body CourseIdReq bean);

    /**
     * Period list posted with GetPeriodListReq.
     */
    @POST("m/v1/course/period/end/list")
    Observable<GetPeriodListRes> getPeriodList(@Body GetPeriodListReq bean);

    @POST(" m/v1/course/comment/add")
    Observable<AddLiveCommentRes> addLiveComment(@Body AddLiveCommentReq bean);

    @POST(" m/v1/class/liveclass/student_screen/get")
    Observable<CheckDeskTopRes> checkDeskTop(@Body CheckDeskTopReq bean);

    @POST(" m/v1/class/liveclass/classrole/get")
    Observable<GetClassRoleSettingRes> getClassRoleSetting(@Body GetClassRoleSettingReq bean);

    /**
     * Posts to the liveclass access path but reuses the class-role request and response beans from
     * getClassRoleSetting.
     */
    @POST("m/v1/class/liveclass/access/get")
    Observable<GetClassRoleSettingRes> kickLiveClassOut(@Body GetClassRoleSettingReq bean);

    @POST(" m/v1//class/liveclass/scene/get")
    Observable<GetClassSceneRes> getClassScene(@Body GetClassSceneReq bean);

    @POST(" m/v1/class/liveclass/setting/get")
    Observable<GetClassSettingRes> getClassSetting(@Body GetClassSettingReq bean);

    /**
     * Posts GetNextDiscussReq to the scene discussion list.
     */
    @POST("m/v1/class/liveclass/scene/discuss/list")
    Observable<GetNextDiscussRes> getNextDiscussList(@Body GetNextDiscussReq bean);

    /**
     * Participant list for a live class.
     */
    @POST("m/v1/class/liveclass/user/list")
    Observable<GetUserListRes> getUserList(@Body GetUserListReq bean);

    /**
     * Whiteboard message list for a live class.
     */
    @POST("m/v1/class/liveclass/whitepad-msg/list")
    Observable<GetWhitePadRes> getWhitePadMsg(@Body GetWhitePadReq bean);

    /**
     * Homework list under the learn service.
     */
    @POST("m/v1/learn/homework/list")
    Observable<GetHomeWorkListRes> getHomeWorkList(@Body GetHomeWorkListReq bean);

    /**
     * Returns a raw JSONObject, so the caller must extract fields itself instead of receiving a
     * typed bean.
     */
    @POST("m/v1/course/homework/blank/get")
    Observable<JSONObject> getBlankHomeWork(@Body GetBlankHomeWorkReq request);

    @POST("m/v1/learn/homework/result/get")
    Observable<JSONObject> getBlankHomeWorkResult(@Body GetHomeWorkResultReq request);

    /**
     * Keyword version check. The keyword list itself comes from getKeyword.
     */
    @POST("m/v1/sys/keyword/version/check")
    Observable<CheckKeywordRes> checkKeywordVersion(@Body KeyWordReq request);

    @POST("m/v1/sys/keyword/class-keyword/list")
    Observable<KeyWordRes> getKeyword();

    @POST("m/v1/course/test/blank/get")
    Observable<GetBlankTestRes> getBlankTest(@Body GetBlankTestReq request);

    /**
     * Always carries the fixed header POINT-EVENT-NAME: SCANTRON_COMPLETE alongside the
     * submission.
     */
    @POST("m/v1/learn/test/submit")
    @Headers("POINT-EVENT-NAME:SCANTRON_COMPLETE")
    Observable<SubmitRes> submit(@Body SubmitReq request);

    /**
     * Raw JSONObject reply, like the blank homework and exam result calls.
     */
    @POST("m/v1/course/examination/blank/get")
    Observable<JSONObject> getBlankExam(@Body GetBlankExamReq request);

    /**
     * The event name is a per-call parameter rather than a fixed annotation. Retrofit omits the
     * header when the argument is null.
     */
    @POST("m/v1/learn/exam/submit")
    Observable<JSONObject> submitExam(@Header("POINT-EVENT-NAME") String pointEventName, @Body SubmitExamReq request);

    /**
     * Test result query, decoded into a typed bean, unlike the exam result call below.
     */
    @POST("m/v1/learn/test/get")
    Observable<GetTestResultRes> getTestResult(@Body GetTestResultReq request);

    /**
     * Exam results come back as a raw JSONObject.
     */
    @POST("m/v1/learn/exam/result/get")
    Observable<JSONObject> getExamResult(@Body GetExamResultReq request);

    /**
     * The first of three document calls to the point-event path that all send DocReq. This one
     * fixes the event name as LIVE_WORD_DOWNLOAD.
     */
    @POST("m/v1/oper/point/event")
    @Headers("POINT-EVENT-NAME:LIVE_WORD_DOWNLOAD")
    Observable<JSONObject> downLoadDoc(@Body DocReq bean);

    /**
     * Same path and body as downLoadDoc, with the fixed event name LIVE_WORD_READ instead.
     */
    @POST("m/v1/oper/point/event")
    @Headers("POINT-EVENT-NAME:LIVE_WORD_READ")
    Observable<JSONObject> readDoc(@Body DocReq bean);

    /**
     * Same path and body again, but the caller supplies the event name, so any tag can be sent.
     */
    @POST("m/v1/oper/point/event")
    Observable<JSONObject> openDoc(@Header("POINT-EVENT-NAME") String eventTag, @Body DocReq bean);

    /**
     * Homework submission that also carries the fixed LIVE_HOMEWORK_READ event header.
     */
    @POST("m/v1/learn/homework/submit")
    @Headers("POINT-EVENT-NAME:LIVE_HOMEWORK_READ")
    Observable<JSONObject> submitHomeWork(@Body SubmitHomeWorkReq request);

    /**
     * Sends two headers: a fixed POINT-GROUP-NAME of STUDENT and a caller-chosen POINT-EVENT-NAME.
     * Retrofit drops the event header if eventTag is null.
     */
    @POST("m/v1/oper/point/event")
    @Headers("POINT-GROUP-NAME:STUDENT")
    Observable<JSONObject> pointEvent(@Header("POINT-EVENT-NAME")String eventTag,@Body EventReq bean);

    /**
     * Posts an EmptyBody to the point-event path under the LOGIN event name. Despite the method
     * name, nothing here checks login state; the raw JSON reply is returned as is.
     */
    @POST("m/v1/oper/point/event")
    @Headers("POINT-EVENT-NAME:LOGIN")
    Observable<JSONObject> isLogin(@Body EmptyBody emptyBody);

    /**
     * The password login also carries the LOGIN event header. Wrapping in Response keeps status
     * and headers visible to the caller.
     */
    @POST("m/v1/cms/user/login")
    @Headers("POINT-EVENT-NAME:LOGIN")
    Observable<Response<LoginRes>> login(@Body LoginReq loginReq);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadPdfOrImg(@Url String url);
}
