/*
 * Declares Retrofit calls that each take a complete URL through @Url and return an RxJava
 * Observable of the raw response body, a String, a JSONObject or a JSONArray. The String and JSON
 * return types work only if the Retrofit instance that builds this interface has converters for
 * them. The one-argument POST variants send no form body, while the @FormUrlEncoded ones send each
 * map entry as a form field.
 */
package com.evveno.coschoolbase.domain.datasource.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BasicApi {

    /**
     * 完整地址调用GET，流式下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
    /**
     * 完整地址调用GET，获取string
     */
    @GET
    Observable<String> get4Str(@Url String url);

    /**
     * 完整地址调用GET，获取json
     */
    @GET
    Observable<JSONObject> getJson(@Url String url);

    /**
     * 完整地址调用GET，获取json
     */
    @GET
    Observable<JSONObject> getJson(@Url String url,@QueryMap Map<String,String> queryParams);

    /**
     * 完整地址调用POST，获取string
     */
    @POST
    Observable<String> post4Str(@Url String url);

    /**
     * 完整地址调用POST，获取string
     */
    @FormUrlEncoded
    @POST
    Observable<String> post4Str(@Url String url, @FieldMap Map<String,String> queryParams);

    /**
     * 完整地址调用POST，获取json
     */
    @POST
    Observable<JSONArray> post4Ja(@Url String url);

    /**
     * 完整地址调用POST，获取json
     */
    @FormUrlEncoded
    @POST
    Observable<JSONArray> post4Ja(@Url String url, @FieldMap Map<String,String> queryParams);

    /**
     * 完整地址调用POST，获取json
     */
    @POST
    Observable<JSONObject> post4Json(@Url String url);

    /**
     * 完整地址调用POST，获取json
     */
    @FormUrlEncoded
    @POST
    Observable<JSONObject> post4Json(@Url String url, @FieldMap Map<String,String> queryParams);

}
