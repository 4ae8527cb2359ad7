/*
 * Consumes API responses and publishes them to LiveData as Pail states. An okay response is passed
 * through the subclass's convert and posted as success, and an expired-token response posts
 * tokenExpired. Any other failed response posts nothing at all.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.MutableLiveData;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;

import io.reactivex.functions.Consumer;

public abstract class AuthConsumer<ToT, FromT> implements Consumer<ApiResp<FromT>> {
    private MutableLiveData<Pail<ToT>> mLiveData;

    AuthConsumer(MutableLiveData<Pail<ToT>> data) {
        mLiveData = data;
    }

    @Override
    public void accept(ApiResp<FromT> response) throws Exception {
        if (response.okay()) {
            // postValue lets this run on a background scheduler; the value reaches observers
            // later, on the main thread.
            mLiveData.postValue(Pail.success(convert(response.getResult())));
        } else if (response.tokenExpired()) {
            mLiveData.postValue(Pail.tokenExpired());
        }
    }

    /**
     * 提供数据转换器
     * @param response 结果
     * @return 返回转换的类型
     */
    public abstract ToT convert(FromT response);

}
