/*
 * Declares the Retrofit calls that bind an external platform account and its relation, each
 * answered with a login result.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BindRelationPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PlatformBindInfo;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlatformApi {

    /**
     * Wrapping ApiResp in Response exposes the HTTP status and headers along with the decoded
     * body, and a non-2xx reply arrives as a Response instead of an error signal.
     */
    @POST("m/v1/cms/external/bind")
    Observable<Response<ApiResp<Login>>> bind(@Body PlatformBindInfo  platformBindInfo);

    @POST("m/v1/cms/external/bind-relation")
    Observable<Response<ApiResp<Login>>> bindRelation(@Body BindRelationPrs bindRelationPrs);

}
