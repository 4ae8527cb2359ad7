/*
 * Declares one Retrofit call that posts a SystemLogRequest to the system-log path and decodes the
 * reply as an ApiResp carrying a Boolean.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提交系统日志的服务器api
 */
public interface SystemLogApi {

    @POST("m/v1/sas/system-log/add")
    Observable<ApiResp<Boolean>> postLog(@Body SystemLogRequest request);
}
