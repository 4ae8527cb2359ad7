package com.evveno.coschoolbase.domain.datasource.api;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.response.Uploaded;
import com.evveno.coschoolbase.vo.ResServer;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 使用资源服务器的api
 */
public interface ResServerApi {

    /**
     * 上传文件
     *
     *
     * @param fileUrl  文件上传地址
     * @param multipartFile the file partbody to upload
     * @return Uploaded
     */
    @Multipart
    @POST
    Observable<Uploaded> upload(@Url String fileUrl, @Part MultipartBody.Part multipartFile);

    /**
     * 文件保存
     *
     *
     * @param url  文件保存地址
     * @return Uploaded
     */
    @GET
    Observable<Uploaded> save(@Url String url);

    /**
     * 获取资源使用地址
     *
     * @return ResServer
     */
    @POST("m/v1/sys/upload/static-data/get")
    Observable<ApiResp<ResServer>> resServer();


}
