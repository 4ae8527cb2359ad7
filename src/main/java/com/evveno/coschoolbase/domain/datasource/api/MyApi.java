/*
 * Declares the Retrofit calls behind the user's own account: password change, profile and avatar
 * updates, orders, study reports, service platforms, districts and the user's course list.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReport;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReportCourseList;
import com.evveno.coschoolbase.domain.datasource.api.core.NoDataResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CancelOrderPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangePwdPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyCourseListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyOrderListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderStringPrs;
import com.evveno.coschoolbase.vo.Area;
import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.vo.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyApi {
    /**
     * changePwObs and changePw post the same ChangePwdPrs to one path but decode the reply
     * differently: a plain BaseResp here, an ApiResp carrying an Integer below.
     */
    @POST("m/v1/cms/user/password/modify")
    Observable<BaseResp> changePwObs(@Body ChangePwdPrs prs);

    @POST("m/v1/cms/user/password/modify")
    Observable<ApiResp<Integer>> changePw(@Body ChangePwdPrs prs);

    /**
     * Both updateUserInfo overloads use the same path. This one serializes a whole UserInfo, while
     * the Map overload sends only the entries it is given.
     */
    @POST("m/v1/cms/student/basic-info/update")
    Observable<NoDataResp> updateUserInfo(@Body UserInfo info);

    /**
     * Raw Map bodies here and in report and districts are serialized as given, with no type
     * checking of keys or values.
     */
    @POST("m/v1/cms/user/mugshot/update")
    Observable<NoDataResp> updateMugshot(@Body Map map);

    @POST("m/v1/cms/student/basic-info/update")
    Observable<NoDataResp> updateUserInfo(@Body Map<String, String> map);

    @POST("m/v1/cms/student/get")
    Observable<ApiResp<UserInfo>> getInfo();

    @POST("m/v1/pay/order/cancel")
    Observable<ApiResp<String>> cancelOrder(@Body CancelOrderPrs prs);

    @POST("m/v1/learn/course/report")
    Observable<ApiResp<MyStudyReport>> report(@Body Map map);

    @POST("m/v1/course/period/end/list")
    Observable<ApiResp<List<MyStudyReportCourseList>>> reportCourseList();

    /**
     * Shares the order-string path with getOrderInfo in CourseSelectApi, but decodes the reply as
     * ApiResp<String> instead of a JSONObject.
     */
    @POST("m/v1/pay/order-string/get")
    Observable<ApiResp<String>> orderStr(@Body OrderStringPrs prs);

    @POST("m/v1/pay/order/course/queryList")
    Observable<ApiResp<ListDataInfo<Order>>> orders(@Body MyOrderListPrs prs);

    @POST("m/v1/cms/sp/list")
    Observable<ApiResp<List<PlatformVo>>> spList();

    @POST("m/v1/oper/district/list")
    Observable<ApiResp<List<Area>>> districts(@Body Map map);

    /**
     * Returns the course list as untyped JSON, unlike the paged ListDataInfo result of orders.
     */
    @POST("m/v1/learn/course/my/list")
    Observable<JSONObject> myCourseList(@Body MyCourseListPrs prs);

}
