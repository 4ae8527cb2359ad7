/*
 * Handles SMS-code login. sendSms asks the server for a code and reports the result through
 * mSendSmsLd. smsLogin checks the phone number and passes the login call to handleLogin.
 * handleLogin reads the token from the response headers, stores it along with the user info, and
 * posts the outcome to mLoginResultLd. One LoginApi built in the constructor serves both calls,
 * and every subscription is cleared in onCleared.
 */
package com.evveno.coschoolbase.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.core.StateTransformer;
import com.evveno.coschoolbase.domain.datasource.api.LoginApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SendSmsPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SmsLoginInfo;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 短信登录
 */

public class SmsLoginViewModel extends AndroidViewModel {
    private ListCompositeDisposable mDisposables = new ListCompositeDisposable();
    private MutableLiveData<Pail<BaseResp>> mSendSmsLd = new MutableLiveData<>();
    private MutableLiveData<Pail<Login>> mLoginResultLd = new MutableLiveData<>();
    private LoginApi mLoginApi;

    public SmsLoginViewModel(@NonNull Application application) {
        super(application);
        // Built once per view model and reused by sendSms and smsLogin.
        mLoginApi = RsGenerator.loginWorker(getApplication());
    }

    public MutableLiveData<Pail<Login>> loginResultLd() {
        return mLoginResultLd;
    }

    public MutableLiveData<Pail<BaseResp>> sendSmsLd() {
        return mSendSmsLd;
    }

    /**
     * 发送短信验证码
     *
     * @param registerName 手机号
     */
    public void sendSms(String registerName) {
        SendSmsPrs sendSmsPrs = new SendSmsPrs();
        sendSmsPrs.setMobile(registerName);
        Disposable subscribe = mLoginApi.sendSms(sendSmsPrs)
                .subscribeOn(Schedulers.io())
                .subscribe(baseResp -> {
                    if (baseResp.okay()) {
                        postSendSmsData(Pail.success(baseResp));
                    } else {
                        postSendSmsData(Pail.other("BizError", baseResp));
                    }
                }, e -> postSendSmsData(Pail.error()));
        mDisposables.add(subscribe);
    }

    public void smsLogin(String registerName, String smsCode) {
        // An invalid number returns without posting anything to mLoginResultLd, so no loading or
        // error state appears for it.
        if (!LoginUtils.validateRegisterName(getApplication(), registerName)) {
            return;
        }
        SmsLoginInfo smsLoginInfo = new SmsLoginInfo();
        smsLoginInfo.setRegisterName(registerName);
        smsLoginInfo.setSmsCode(smsCode);
        handleLogin(mLoginApi.smsLogin(smsLoginInfo));
    }

    /**
     * The whole Retrofit Response is taken instead of only the body, because the token is read
     * from the response headers.
     */
    private void handleLogin(Observable<Response<ApiResp<Login>>> loginResp) {
        Disposable disposable = loginResp.compose(StateTransformer.found(mLoginResultLd))
                .subscribe(responseHeaders -> {
                    Headers headers = responseHeaders.headers();
                    Timber.d(headers.toString());
                    ApiResp<Login> body = responseHeaders.body();
                    if (body != null) {
                        if (body.okay()) {
                            Login result = body.getResult();
                            // The token is found by searching the header dump text and is prefixed
                            // with "token=". It is attached to the result for the UI and also
                            // saved through AppSpDao.
                            result.tokenStr = "token=" + LoginUtils.findToken(headers.toString());
                            Timber.d("tokenStr=%s", result.tokenStr);
                            //APP特有，保存token
                            AppSpDao appSpDao = new AppSpDao(getApplication());
                            appSpDao.putTokenStr(result.tokenStr);
                            //更新SP、userInfo表
                            if (result.userInfo != null) {
                                UserInfoDao userInfoDao = new UserInfoDao(getApplication());
                                userInfoDao.save(result.userInfo.getUserNumber(),
                                        result.userInfo.getUserName(),
                                        result.userInfo.getMugshot(),
                                        result.userInfo.getUserId());
                            }
                            //返回UI层
                            mLoginResultLd.postValue(Pail.success(result));
                        } else {
                            // On a business failure the body is converted to a Login so the UI
                            // receives both the server message and any payload.
                            Login errorResult = Login.convert(body);
                            mLoginResultLd.postValue(Pail.error(body.getMessage(), errorResult));
                        }
                    } else {
                        Timber.d("error");
                        mLoginResultLd.postValue(Pail.error());
                    }
                }, ErrorConsumer.found(mLoginResultLd));
        mDisposables.add(disposable);
    }

    private void postSendSmsData(Pail<BaseResp> success) {
        mSendSmsLd.postValue(success);
    }

    /**
     * 获取上次登录用户名
     *
     * @return 上次登录注册名
     */
    public String getLastRegisterName() {
        // Reads the value stored under "registerName"; this class only reads that key and never
        // writes it.
        return SpUtils.getString(getApplication(), "registerName");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposables.clear();
    }
}
