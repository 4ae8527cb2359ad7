/*
 * Declares the Retrofit calls for the user's message list, marking and deleting messages, binding
 * a device, and binding the user to an organization.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddUserOrgRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MessageItemsRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MessageRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.RegistrationRequest;
import com.evveno.coschoolbase.vo.MessageVo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {

    /**
     * Returns one page of messages wrapped in ListDataInfo. Which page comes back depends on the
     * MessageRequest body.
     */
    @POST("m/v1/mms/user/message/list")
    Observable<ApiResp<ListDataInfo<MessageVo>>> getMessage(@Body MessageRequest request);

    /**
     * Marking as read and deleting take the same MessageItemsRequest, so one item selection can be
     * sent to either path.
     */
    @POST("m/v1/mms/message/already-read/set")
    Observable<ApiResp<Wu>> setMsgRead(@Body MessageItemsRequest request);

    @POST("m/v1/mms/user/message/delete")
    Observable<ApiResp<Wu>> deleteMsg(@Body MessageItemsRequest request);

    @POST("m/v1/mms/user/equipment/bind")
    Observable<ApiResp<Wu>> bindEquipment(@Body RegistrationRequest request);

    @POST("m/v1/cms/user/user-org/bind")
    Observable<ApiResp<Wu>> addUserOrg(@Body AddUserOrgRequest request);
}
