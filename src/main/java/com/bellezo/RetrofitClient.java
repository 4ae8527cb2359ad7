/*
 * Builds and caches a Retrofit instance whose OkHttp client has 60-second connect, read and write
 * timeouts, with RxJava2 call adapters and Gson conversion, and turns service interfaces into
 * implementations. createRetrofit builds from a given base URL and replaces the cached instance.
 * create always goes through the shared singleton's cached instance, so createRetrofit should be
 * called on getInstance() before create.
 */
package com.bellezo;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient<S> {
    private String baseUrl;
    private Retrofit mRetrofit;
    S service;
    /**
     * One shared instance; create reads from it rather than from this, so a Retrofit built on any
     * other instance is not used by create.
     */
    private static final RetrofitClient instance = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return instance;
    }
    /**
     * Seconds, applied to the connect, read and write phases alike.
     */
    public static final int TIMEOUT = 60;


    /**
     * Each call builds a new client and overwrites mRetrofit, so later create calls on this
     * instance use the most recent base URL.
     */
    public Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //设置超时
        httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        OkHttpClient httpClient = httpClientBuilder
                .build();
        mRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        return mRetrofit;
    }

    /**
     * Lazy fallback that builds only when nothing is cached, using the baseUrl field rather than a
     * parameter.
     */
    private Retrofit getRetrofit() {
        if (null == mRetrofit) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            //设置超时
            httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS);

            OkHttpClient httpClient = httpClientBuilder
                    .build();
            mRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public S create(Context context,Class<S> sClass) {
        service=getInstance().getRetrofit().create(sClass);
        // The returned object is a second proxy from the same Retrofit, separate from the one
        // stored in service.
        return getInstance().getRetrofit().create(sClass);
    }
}
