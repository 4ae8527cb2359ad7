/*
 * Keeps one shared ApiService and builds it lazily: each refresh method only clears the cached
 * service, and sometimes the token, and the next getApiService call builds a new one from the
 * current token. Every method locks the same instance, so a reset and a rebuild never interleave.
 */
package com.evveno.coschoolmobile.api;

import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;

/**
 * ApiService的持有者，Retrofit的建法与RsGenerator相同（地址取RsGenerator.sBaseUrl）
 */
public class HttpMethods {

    /**
     * Null means nothing is built yet or a refresh cleared it. A reference a caller got earlier
     * keeps its old token and address, so callers should fetch the service again after any
     * refresh.
     */
    private ApiService mApiService;

    /**
     * 请求带的token串，null表示在下次创建ApiService时从AppSpDao中读取
     */
    private String mTokenStr;

    /**
     * The instance is created when getInstance first loads this holder class, and class
     * initialization runs only once even across threads.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpMethods() {
    }

    public synchronized ApiService getApiService() {
        if (mApiService == null) {
            if (mTokenStr == null) {
                mTokenStr = new AppSpDao().getTokenStr();
            }
            mApiService = RsGenerator.newRetrofit(mTokenStr).create(ApiService.class);
        }
        return mApiService;
    }

    /**
     * 使用新的token
     *
     * @param tokenStr token串，"token=xxx"
     */
    public synchronized void refreshToken(String tokenStr) {
        // Mapping null to an empty string keeps getApiService from treating it as a request to
        // read the stored token.
        mTokenStr = tokenStr == null ? "" : tokenStr;
        mApiService = null;
    }

    /**
     * 重新读取AppSpDao中保存的token，读取推迟到下一次getApiService
     */
    public synchronized void refreshToken() {
        mTokenStr = null;
        mApiService = null;
    }

    /**
     * 服务地址修改后，用新地址重建，token不变
     */
    public synchronized void refreshApi() {
        mApiService = null;
    }

    /**
     * 不带token，用当前地址重建
     */
    public synchronized void initApi() {
        mTokenStr = "";
        mApiService = null;
    }
}
