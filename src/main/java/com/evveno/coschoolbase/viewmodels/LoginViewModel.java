/*
 * ViewModel behind the login screen: it runs password, third-party and verification-code requests
 * through LoginApi and publishes each outcome as a Pail in LiveData. Both login paths go through
 * proceedToLogin, which applies StateTransformer.found(mLoginResultLd) and
 * ErrorConsumer.found(mLoginResultLd) and hands responses to LoginUtils.handleLoginResp, whose
 * callbacks post success or error into mLoginResultLd. Every subscription is kept in
 * mCompositeDisposable and disposed in onCleared. The LoginApi instance is built for the current
 * base URL, so updateBaseUrl rebuilds it through initLoginApi.
 */
package com.evveno.coschoolbase.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArrayMap;

import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.core.StateTransformer;
import com.evveno.coschoolbase.domain.datasource.api.LoginApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LoginInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ThirdLoginPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.VerifyCodePrs;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.api.response.VerifyCode;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.PenguinAuthInfo;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.Map;

import retrofit2.Response;

/**
 * Login界面的ViewModel
 */

public class LoginViewModel extends AndroidViewModel {
    private LoginApi mLoginApi;
    /**
     * Created with the field so getLoginResult never returns null; mVerifyCodeLd is created in the
     * constructor, and mAuthInfoLd only on the first getPlatformInfo call.
     */
    private MutableLiveData<Pail<Login>> mLoginResultLd = new MutableLiveData<>();
    private MutableLiveData<Pail<VerifyCode>> mVerifyCodeLd;
    private MutableLiveData<Pail<PenguinAuthInfo>> mAuthInfoLd;
    private ListCompositeDisposable mCompositeDisposable;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        initLoginApi();
        mVerifyCodeLd = new MutableLiveData<>();
        mCompositeDisposable = new ListCompositeDisposable();
    }

    public LiveData<Pail<Login>> getLoginResult() {
        return mLoginResultLd;
    }

    @SuppressWarnings("unused")
    public LiveData<Pail<VerifyCode>> getVerifyCode() {
        // Each call starts a new fetch, passing the id of the code currently held (null on the
        // first call), and returns the same LiveData the result is posted into.
        loadVerityCode(getLastVerifyCodeId());
        return mVerifyCodeLd;
    }

    public MutableLiveData<Pail<VerifyCode>> getVerifyCodeLd() {
        return mVerifyCodeLd;
    }

    @Nullable
    public String getLastVerifyCodeId() {
        // Returns null when no code has loaded yet or the last result carried no data.
        if (mVerifyCodeLd.getValue() != null && mVerifyCodeLd.getValue().data != null) {
            return mVerifyCodeLd.getValue().data.imageVerifyCodeId;
        }
        return null;
    }

    public void onChooseSpOkay(PlatformVo chosenPlatform) {
        Pail<Login> loginPail = mLoginResultLd.getValue();
        // Without a current login result that has data there is nothing to update, so the choice
        // is ignored.
        if (loginPail == null || loginPail.data == null) {
            return;
        }
        loginPail.data.recentlySpId = chosenPlatform.getSpId();
        // Clearing spList and reposting as success lets observers see the login with the chosen
        // platform id and no list left to choose from.
        loginPail.data.spList = null;
        mLoginResultLd.postValue(Pail.success(loginPail.data));
    }

    public void doLogin(String name, String password, String validationCode, boolean cleverMode) {
        // Each validator takes the application context; any failure returns before a request is
        // made.
        if (!LoginUtils.validateRegisterName(getApplication(), name)) {
            return;
        }
        if (!LoginUtils.validatePassword(getApplication(), password)) {
            return;
        }
        if (cleverMode && !LoginUtils.validateValidationCode(getApplication(), validationCode)) {
            return;
        }

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRegisterName(name);
        loginInfo.setPassword(password);
        // Only in cleverMode are the code and the id of the last loaded image code sent; that id
        // is null if no code was loaded.
        if (cleverMode) {
            loginInfo.setValidationCode(validationCode);
            loginInfo.setImageVerifyCodeId(getLastVerifyCodeId());
        }
        proceedToLogin(mLoginApi.login(loginInfo));
    }

    /**
     * 三方登录
     *
     * @param weChatUnionId wechat 开放平台id
     * @param qqUnionId     qq 开放平台id
     */
    public void doThirdLogin(String weChatUnionId, String qqUnionId) {
        if (weChatUnionId == null && qqUnionId == null) {
            return;
        }
        ThirdLoginPrs prs = new ThirdLoginPrs();
        // When both ids are given, WeChat is used and the QQ id is ignored.
        if (weChatUnionId != null) {
            prs.setPlatform("MOBILE_WECHAT");
            prs.setUnionId(weChatUnionId);
        } else {
            prs.setPlatform("MOBILE_QQ");
            prs.setUnionId(qqUnionId);
        }
        Observable<Response<ApiResp<Login>>> observable = mLoginApi.thirdLogin(prs);
        proceedToLogin(observable);
    }


    private void proceedToLogin(Observable<Response<ApiResp<Login>>> observable) {
        Disposable disposable = observable.compose(StateTransformer.found(mLoginResultLd))
                .subscribe(this::handleLoginResp, ErrorConsumer.found(mLoginResultLd));
        // Kept so onCleared can stop a login still in flight.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 处理登录响应
     *
     * @param response 登录结果
     */
    private void handleLoginResp(Response<ApiResp<Login>> response) {
        // The three callbacks map to success with the login, an error carrying the message and the
        // login, and a bare error.
        LoginUtils.handleLoginResp(getApplication(), response, new LoginUtils.LoginRespCallback() {
            @Override
            public void onOkay(Login login) {
                mLoginResultLd.postValue(Pail.success(login));
            }

            @Override
            public void onNotOk(Login login, String errorMessage) {
                mLoginResultLd.postValue(Pail.error(errorMessage, login));
            }

            @Override
            public void onError() {
                mLoginResultLd.postValue(Pail.<Login>error());
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }

    private void loadVerityCode(String imageVerifyCodeId) {
        // The id from the previous code is sent with the device type from BaseApp; a reply that is
        // not okay still posts its message and result, as an error.
        Disposable disposable = mLoginApi.fetchVerifyCode(new VerifyCodePrs(imageVerifyCodeId, BaseApp.get().deviceType()))
                .compose(StateTransformer.found(mVerifyCodeLd))
                .subscribe(resp -> {
                    if (resp.okay()) {
                        mVerifyCodeLd.postValue(Pail.success(resp.getResult()));
                    } else {
                        mVerifyCodeLd.postValue(Pail.error(resp.getMessage(), resp.getResult()));
                    }
                    Logger.d(resp.toString());
                }, ErrorConsumer.found(mVerifyCodeLd));
        mCompositeDisposable.add(disposable);
    }

    /**
     * 加载loginApi 实例 ，变更 url 后需重新调用
     */
    public void initLoginApi() {
        mLoginApi = RsGenerator.loginWorker(getApplication());
    }

    /**
     * 更新baseUrl
     * @param baseUrl 新的baseUrl
     */
    public void updateBaseUrl(String baseUrl) {
        // An unchanged URL returns early, so the API is neither rebuilt nor saved again.
        if (RsGenerator.sBaseUrl.equals(baseUrl)){
            return;
        }
        RsGenerator.resetBaseUrl(baseUrl);
        // Must follow resetBaseUrl so the rebuilt LoginApi uses the new URL.
        initLoginApi();
        //保存用户最后输入的url
        SpUtils.putString(getApplication(), "baseurl", "key_base_url", baseUrl);
    }

    /**
     * 获取平台信息
     */
    @SuppressWarnings("unused")
    public LiveData<Pail<PenguinAuthInfo>> getPlatformInfo() {
        if (mAuthInfoLd == null){
            mAuthInfoLd = new MutableLiveData<>();
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("platform", "MOBILE_WECHAT");

        // Each call issues a new request into the same LiveData; unlike the login and code
        // requests, it is not composed with StateTransformer, and a failed call posts a bare
        // error.
        Disposable disposable = mLoginApi.platformInfo(map).subscribe(resp -> {
            if (resp.okay()) {
                mAuthInfoLd.postValue(Pail.success(resp.getResult()));
            } else {
                mAuthInfoLd.postValue(Pail.<PenguinAuthInfo>error(resp.getMessage()));
            }
        }, e -> mAuthInfoLd.postValue(Pail.<PenguinAuthInfo>error()));

        mCompositeDisposable.add(disposable);

        return mAuthInfoLd;
    }
}
