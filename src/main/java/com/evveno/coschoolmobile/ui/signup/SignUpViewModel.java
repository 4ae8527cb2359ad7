/*
 * Holds the sign-up form for both modes, keeps signInEnabled in step with it, and performs the
 * sign-up and platform-list requests. Each input field, agreed and the view model itself share one
 * property-changed callback, so any edit or platform change reruns the enable check. onSignInClick
 * builds an invitation-activation or a platform-registration request. proceedSignIn then stores
 * the returned token, user and platform id before posting SUCCESS. The platform list is cached in
 * platforms and refetched only before the first load or after a failure or EMPTY result. All
 * states reach the activity as Basket values sent with postValue.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.core.ToastAndroidViewModel;
import com.evveno.coschoolbase.domain.datasource.api.SignUpApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Basket;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ActivePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SignUpPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolmobile.BR;
import com.evveno.coschoolmobile.api.HttpMethods;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 邀请码与注册ViewModel
 */
public class SignUpViewModel extends ToastAndroidViewModel {
    public ObservableBoolean signInEnabled = new ObservableBoolean(false);
    public ObservableField<String> invitationCode = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> smsCode = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> repeatPassword = new ObservableField<>("");
    public ObservableBoolean agreed = new ObservableBoolean(true);
    /**
     * Set from the activity's intent extra; it decides which fields the enable check needs and
     * which request is sent.
     */
    private boolean byInvitationCode;
    private MutableLiveData<Basket> signIn = new MutableLiveData<>();
    /**
     * Created lazily by getPlatforms and then reused, so its last Basket acts as the cache.
     */
    private MutableLiveData<Basket> platforms;
    private PlatformVo mPlatformVo;
    /**
     * True when a fetch began with no cached value, the preload case. In that case failures are
     * posted as EMPTY instead of an error.
     */
    private AtomicBoolean mPreLoading = new AtomicBoolean();


    public SignUpViewModel(@NonNull Application application) {
        super(application);
        invitationCode.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        name.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        phone.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        smsCode.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        password.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        repeatPassword.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        agreed.addOnPropertyChangedCallback(mOnFieldChangedCallback);
        // Registering on the view model itself means that notifyPropertyChanged in setPlatformVo
        // also reruns the enable check. The callback field is already set here because field
        // initialisers run before the constructor body.
        addOnPropertyChangedCallback(mOnFieldChangedCallback);
    }

    private Observable.OnPropertyChangedCallback mOnFieldChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateSignInEnable();
        }
    };

    /**
     * In invitation mode the code must be exactly 6 characters; in platform mode a platform must
     * be chosen instead. Both modes also need validateCommonFields.
     */
    public void updateSignInEnable() {
        boolean enabled;
        if (byInvitationCode) {
            enabled = invitationCode.get().length() == 6 && validateCommonFields();
        } else {
            enabled = validateCommonFields() && mPlatformVo != null;
        }
        signInEnabled.set(enabled);
    }

    /**
     * These are plain character counts. For example, name A, an 11-digit phone, a 6-digit code, a
     * 6-character password and the box ticked all pass, but a 5-character password fails.
     */
    private boolean validateCommonFields() {
        return name.get().length() >= 1 &&
                phone.get().length() == 11 &&
                smsCode.get().length() == 6 &&
                password.get().length() >= 6 &&
                agreed.get();
    }

    @SuppressWarnings("unused")
    public void onSignInClick() {
        // The repeat field is checked only here, not in the enable check, so a mismatch is
        // reported on click and nothing is sent.
        if (!password.get().equals(repeatPassword.get())) {
            ToastUtils.showShort("两次输入的密码不一致，请重新输入");
            return;
        }
        SignUpApi api = RsGenerator.createWithoutToken(getApplication(), SignUpApi.class);
        io.reactivex.Observable<Response<ApiResp<Login>>> observable;
        if (byInvitationCode) {
            ActivePrs activePrs = new ActivePrs();
            activePrs.setLoginDevice("MOBILE");
            activePrs.setInvitationCode(invitationCode.get());
            activePrs.setUserName(name.get());
            activePrs.setMobile(phone.get());
            activePrs.setSmsCode(smsCode.get());
            activePrs.setPassword(password.get());
            observable = api.activeInvitationCode(activePrs);
        } else {
            SignUpPrs signUpPrs = new SignUpPrs();
            signUpPrs.setLoginDevice("MOBILE");
            signUpPrs.setUserName(name.get());
            signUpPrs.setMobile(phone.get());
            signUpPrs.setSmsCode(smsCode.get());
            signUpPrs.setPassword(password.get());
            // updateSignInEnable enables sign-up in this mode only when mPlatformVo is set.
            signUpPrs.setRegisterSpId(mPlatformVo.getSpId());
            observable = api.signIn(signUpPrs);

        }
        proceedSignIn(observable);
    }

    /**
     * LOADING is posted on subscribe. There is no observeOn, so results arrive on an io thread,
     * and every state goes through postValue.
     */
    private void proceedSignIn(io.reactivex.Observable<Response<ApiResp<Login>>> observable) {
        addDisposable(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> signIn.postValue(Basket.obtain(Basket.LOADING)))
                .subscribe(response -> {
                    Headers headers = response.headers();
                    Timber.d(headers.toString());
                    ApiResp<Login> body = response.body();
                    // A missing body counts as a network error. A body that is not okay becomes
                    // ERROR with the server's message.
                    if (body != null) {
                        if (body.okay()) {
                            Login login = body.getResult();
                            // The token is cut from the response headers text and stored with a
                            // token= prefix; the same string is later passed to the activity.
                            login.tokenStr = "token=" + LoginUtils.findToken(headers.toString());
                            Timber.d("tokenStr=%s", login.tokenStr);
                            AppSpDao appSpDao = new AppSpDao(getApplication());
                            // The token, the user info if present and the last platform id are
                            // written between beginTransaction and endTransaction. The token is
                            // stored before both refreshToken calls.
                            appSpDao.beginTransaction();
                            appSpDao.putTokenStr(login.tokenStr);
                            HttpMethods.getInstance().refreshToken();
                            if (login.userInfo != null) {
                                UserInfoDao userInfoDao = new UserInfoDao(getApplication());
                                userInfoDao.save(login.userInfo.getUserNumber(),
                                        login.userInfo.getUserName(), login.userInfo.getMugshot(),
                                        login.userInfo.getUserId());
                            }
                            RsGenerator.refreshToken(getApplication());
                            appSpDao.putSpId(login.recentlySpId);
                            appSpDao.endTransaction();
                            signIn.postValue(Basket.obtain(Basket.SUCCESS, login.tokenStr));
                        } else {
                            signIn.postValue(Basket.obtain(Basket.ERROR, body.getMessage()));
                        }
                    } else {
                        Timber.d("error");
                        signIn.postValue(Basket.obtain(Basket.NETWORK_ERR));
                    }
                }, throwable -> {
                    Timber.d(throwable);
                    signIn.postValue(Basket.obtain(Basket.NETWORK_ERR));
                }));
    }

    /**
     * Refetches when nothing is cached or the last result was ERROR, NETWORK_ERR or EMPTY; a
     * cached LOADING or SUCCESS is returned with no new request. For example, a failed preload
     * leaves EMPTY, so the next call refetches with mPreLoading false, and a second failure is
     * then reported.
     */
    public LiveData<Basket> getPlatforms() {
        if (platforms == null) {
            platforms = new MutableLiveData<>();
        }
        Basket value = platforms.getValue();
        mPreLoading.set(value == null);
        if (value == null || value.msg == Basket.ERROR || value.msg == Basket.NETWORK_ERR || value.msg == Basket.EMPTY) {
            fetchPlatforms();
        }
        return platforms;
    }

    private void fetchPlatforms() {
        addDisposable(RsGenerator.createWithoutToken(getApplication(), SignUpApi.class)
                .openPlatformList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> platforms.postValue(Basket.obtain(Basket.LOADING)))
                .subscribe(resp -> {
                    if (resp.okay()) {
                        List<PlatformVo> result = resp.getResult();
                        // An empty or missing list is still SUCCESS, but it carries no data.
                        if (result == null || result.size() == 0) {
                            platforms.postValue(Basket.obtain(Basket.SUCCESS));
                        } else {
                            platforms.postValue(Basket.obtain(Basket.SUCCESS, result));
                        }
                    } else if (!mPreLoading.get()) {
                        platforms.postValue(Basket.obtain(Basket.ERROR, resp.getMessage()));
                    } else {
                        platforms.postValue(Basket.obtain(Basket.EMPTY));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (!mPreLoading.get()) {
                        platforms.postValue(Basket.obtain(Basket.NETWORK_ERR));
                    } else {
                        platforms.postValue(Basket.obtain(Basket.EMPTY));
                    }
                }));
    }

    public MutableLiveData<Basket> getSignIn() {
        return signIn;
    }

    public boolean isByInvitationCode() {
        return byInvitationCode;
    }

    public void setByInvitationCode(boolean byInvitationCode) {
        this.byInvitationCode = byInvitationCode;
        // Choosing platform mode starts loading the platform list before the user asks for it.
        if (!byInvitationCode) {
            getPlatforms();
        }
        updateSignInEnable();
    }

    @Bindable
    public String getPlatformName() {
        // Gives an empty string until a platform is chosen.
        return mPlatformVo == null ? "" : mPlatformVo.getSpName();
    }

    public void setPlatformVo(PlatformVo platformVo) {
        // Notifies only on a real change. That notification also reaches the view model's own
        // callback, which rechecks signInEnabled.
        if (!Objects.equals(mPlatformVo, platformVo)) {
            mPlatformVo = platformVo;
            notifyPropertyChanged(BR.platformName);
        }
    }
}
