/*
 * Declares one Retrofit call that posts a points event as PointsReq and decodes the reply as
 * PointsRes.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.PointsReq;
import com.evveno.coschoolbase.domain.datasource.api.core.PointsRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 积分相关接口
 */

public interface PointsApi {

    @POST("m/v1/oper/point/event")
    Observable<PointsRes> pointsEvent(@Body PointsReq pointsReq);
}
