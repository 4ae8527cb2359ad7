package com.evveno.coschoolbase.domain.datasource.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载接口
 */
public interface DownloadApi {

    /**
     * @param url 下载链接
     * @return 文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * @param url    下载链接
     * @param range 区间
     * @return 文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("Range") String range);
}
