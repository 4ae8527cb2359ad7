/*
 * Binds an existing account, entered as register name and password, either to a platform user id
 * or to a WeChat/QQ login. It then stores the returned token and moves on to the main screen or a
 * platform picker. onCreate picks the mode from the "uid" extra: with it, PlatformApi sends a
 * PlatformBindInfo; without it, UserApi sends a BindInfo after the WeChat or QQ profile has been
 * fetched once and cached in fields. onBindClick builds the request Observable, and doBind runs it
 * and handles success, a rebind prompt, the captcha and errors. The captcha id, the rebind flag
 * and the cached avatar and gender carry over between retries.
 */
package com.evveno.coschoolmobile.ui.login;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.PlatformApi;
import com.evveno.coschoolbase.domain.datasource.api.UserApi;
import com.evveno.coschoolbase.domain.datasource.api.WechatApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BindInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PlatformBindInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.VerifyCodePrs;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.api.response.VerifyCode;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.vo.QQAccess;
import com.evveno.coschoolbase.vo.WeChatAccess;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityBingAccountBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.util.Jumper;
import com.orhanobut.logger.Logger;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 第三方（微信/QQ）及平台账号绑定
 */
public class BingAccountActivity extends AncestorActivity implements ChoosePlatformDialog.OnPlatformSelectedListener {
    private ActivityBingAccountBinding mBinding;
    private PlatformApi mPlatformApi;
    private UserApi mUserApi;
    private WeChatAccess mWeChatAccess;
    /**
     * Id of the last fetched image captcha. It stays null until a captcha is shown, and after that
     * it is sent with every bind request and every later captcha fetch.
     */
    private String mLastVerifyCodeId;
    /**
     * Platform user id from the "uid" extra. When it is non-empty the activity runs in platform
     * mode, and mUserApi, mTencent and the WeChat/QQ access fields stay unset.
     */
    private String mBaseUserId;
    private Tencent mTencent;
    private QQAccess mQQAccess;
    /**
     * Avatar URLs from QQ or WeChat. Null means not yet fetched, so only the first bind attempt
     * queries the provider and retries reuse the value.
     */
    private String mQQFigureUrl;
    private String mWeChatHeadImgUrl;
    /**
     * Token from the intent extra, replaced on a successful bind when the response headers carry
     * one; it is handed to Jumper.toMain.
     */
    private String mTokenStr;
    /**
     * Gender sent in BindInfo. It stays MALE unless a provider profile fetch sets it.
     */
    private String mGenderObtained = "MALE";
    /**
     * Set once the user confirms rebinding. From then on, every platform bind from this screen
     * asks to renew; BindInfo never carries it.
     */
    private boolean mRebind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bing_account);
        mBaseUserId = getIntent().getStringExtra("uid");
        // No uid means third-party mode, where the token and the WeChat or QQ access object come
        // from intent extras.
        if (TextUtils.isEmpty(mBaseUserId)) {
            mTokenStr = getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR");
            mWeChatAccess = getIntent().getParcelableExtra("com.evveno.tinycoschool.WE_CHAT");
            mQQAccess = getIntent().getParcelableExtra("com.evveno.tinycoschool.QQ");
            // The Tencent instance is created only when WeChat access is absent, so the QQ path
            // depends on mTencent being set here.
            if (mWeChatAccess == null) {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            }
            mUserApi = RsGenerator.create(this, UserApi.class);
        } else {
            mBinding.titleView.showBackBtn(false);
            //绑定之申请Api
            mPlatformApi = RsGenerator.create(this, PlatformApi.class);
        }

        // Attached once, so the login button state follows every later edit of the three fields.
        listenInput();
    }

    /**
     * Validates the inputs, builds the bind Observable for the current mode and hands it to
     * doBind. The captcha is checked only while its row is shown. The view argument is unused,
     * which lets the rebind dialog call this with null and resend the current inputs.
     */
    public void onBindClick(View view) {
        String registerName = mBinding.registerNameEt.getText().toString();
        String password = mBinding.passwordEt.getText().toString();
        String verifyCode = mBinding.verifyCodeEt.getText().toString();

        if (!LoginUtils.validateRegisterName(this, registerName)) return;
        if (!LoginUtils.validatePassword(this, password)) return;
        if (mBinding.getShowVerify() && !LoginUtils.validateValidationCode(this, verifyCode)) {
            return;
        }

        Observable<Response<ApiResp<Login>>> observable;

        if (!TextUtils.isEmpty(mBaseUserId)) {
            PlatformBindInfo bindInfo = new PlatformBindInfo();
            bindInfo.setPlatformUserId(mBaseUserId);
            bindInfo.setRegisterName(registerName);
            bindInfo.setPassword(password);
            bindInfo.setValidationCode(verifyCode);
            bindInfo.setRenew(mRebind);
            // The captcha id is attached only after a captcha has been fetched.
            if (!TextUtils.isEmpty(mLastVerifyCodeId)) {
                bindInfo.setImageVerifyCodeId(mLastVerifyCodeId);
            }
            observable = mPlatformApi.bind(bindInfo);
        } else {
            //绑定账号申请Api
            if (mWeChatAccess != null) {
                observable = getHeadImgUrl(registerName, password, verifyCode);
            } else {
                observable = getQQFigureUrl(registerName, password, verifyCode);
            }
        }
        doBind(observable);
    }

    /**
     * Runs the request on the io scheduler and shows a loading dialog tagged "login" on subscribe.
     * Results are handled on the main thread. Every failure branch dismisses the dialog here,
     * while the success branch leaves that to onBindSuccess.
     */
    private void doBind(Observable<Response<ApiResp<Login>>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> Mouth.make(this, "login", () -> LoadingDialog.newInstance("登录中")))
                .subscribe(resp -> {
                    Headers headers = resp.headers();
                    ApiResp<Login> loginResp = resp.body();
                    // A null body counts as failure, as Retrofit gives for a non-2xx response.
                    if (loginResp != null) {
                        if (loginResp.okay()) {
                            Login login = loginResp.getResult();
                            // The token is searched in the text of the response headers, not in
                            // the body. If found, it is prefixed with "token=", kept in mTokenStr
                            // and saved through AppSpDao before onBindSuccess runs.
                            String tokenStr = LoginUtils.findToken(headers.toString());
                            if (!TextUtils.isEmpty(tokenStr)) {
                                login.tokenStr = "token=" + tokenStr;
                                Timber.d("tokenStr obtained");
                                mTokenStr = login.tokenStr;
                                new AppSpDao(getApplication()).putTokenStr(login.tokenStr);
                            }
                            onBindSuccess(login);
                        } else {
                            Mouth.dismiss(this, "login");
                            // A rebind status shows only the confirm dialog, with no toast and no
                            // captcha check.
                            if (checkRebind(loginResp)) return;
                            Login login = Login.convert(loginResp);
                            DarkToast.showShort(this, loginResp.getMessage());
                            // When the server asks for a captcha, the row is shown and a new image
                            // is fetched, so the next tap must include a code.
                            if (login != null && login.needShowVerifyCode()) {
                                showVerityCode();
                            }
                        }
                    } else {
                        Timber.d("error");
                        Mouth.dismiss(this, "login");
                        DarkToast.showShort(this, "登录失败");
                    }
                }, throwable -> {
                    Timber.e(throwable, "bind failed");
                    Mouth.dismiss(this, "login");
                    DarkToast.showShort(this, "登录失败");
                });
    }

    /**
     * Returns true and shows a confirm dialog tagged "ConfirmRebind" only when the status equals
     * that one code. Confirming sets mRebind and reruns onBindClick. Any other status returns
     * false so doBind goes on with its normal failure handling.
     */
    private boolean checkRebind(ApiResp<Login> loginResp) {
        if ("601990038".equals(loginResp.getStatus())) {
            Mouth.make(this, "ConfirmRebind", new Mouth.Creator<DialogFragment>() {
                @Override
                public DialogFragment doCreate() {
                    return ConfirmDialog.newInstance("该账号已经被绑定，\n确定重新绑定吗？",
                            () -> {
                                mRebind = true;
                                onBindClick(null);
                            });
                }
            });
            return true;
        }
        return false;
    }

    /**
     * On the first call it fetches the WeChat user info without a token, stores headimgurl, and
     * sets gender from sex, where 1 gives MALE and any other value FEMALE. It then chains into the
     * bind request. Because the fields are written inside flatMap before bindObsSrc runs, the
     * request sees the fresh values. Later calls go straight to bindObsSrc.
     */
    private Observable<Response<ApiResp<Login>>> getHeadImgUrl(String registerName, String password, String verifyCode) {
        if (mWeChatHeadImgUrl == null) {
            return RsGenerator.createWithoutToken(this, WechatApi.class)
                    .wechatUserInfo(mWeChatAccess.getAccessToken(), mWeChatAccess.getUnionid())
                    .flatMap(jsonObject -> {
                        mWeChatHeadImgUrl = jsonObject.optString("headimgurl");
                        mGenderObtained = jsonObject.optInt("sex") == 1 ? "MALE" : "FEMALE";
                        Timber.d("mWeChatHeadImgUrl:%s", mWeChatHeadImgUrl);
                        return bindObsSrc(registerName, password, verifyCode);
                    });
        } else {
            return bindObsSrc(registerName, password, verifyCode);
        }
    }

    /**
     * Same fetch-once pattern for QQ through the Tencent SDK callback. It prefers figureurl_qq_2
     * and falls back to figureurl_qq_1 when that is empty. A gender of "男" gives MALE and anything
     * else FEMALE.
     */
    private Observable<Response<ApiResp<Login>>> getQQFigureUrl(String registerName, String password, String verifyCode) {
        if (mQQFigureUrl == null) {
            // Wraps the QQ SDK callback in an Observable. Cancelling ends it with an error, so no
            // bind request follows and the loading dialog is dismissed.
            return Observable.<String>create(emitter -> {
                UserInfo info = new UserInfo(BingAccountActivity.this, mTencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject jsonObject = (JSONObject) o;
                        mQQFigureUrl = jsonObject.optString("figureurl_qq_2");
                        if (TextUtils.isEmpty(mQQFigureUrl)) {
                            mQQFigureUrl = jsonObject.optString("figureurl_qq_1");
                        }
                        mGenderObtained = "男".equals(jsonObject.optString("gender")) ? "MALE" : "FEMALE";
                        if (mQQFigureUrl == null) {
                            emitter.onError(new RuntimeException("获取头像失败"));
                        } else {
                            emitter.onNext(mQQFigureUrl);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        emitter.onError(new RuntimeException(uiError.toString()));
                    }

                    @Override
                    public void onCancel() {
                        emitter.onError(new RuntimeException("用户取消"));
                    }
                });
            }).observeOn(Schedulers.io()).flatMap(qqFigureUrl -> {
                        BingAccountActivity.this.mQQFigureUrl = qqFigureUrl;
                        Logger.d("mQQFigureUrl:%s:", mQQFigureUrl);
                        return bindObsSrc(registerName, password, verifyCode);
                    }
            );
        } else {
            return bindObsSrc(registerName, password, verifyCode);
        }
    }

    /**
     * When a token exists, it saves user id, name and token through SPUtils and swaps the token
     * into RsGenerator and HttpMethods so later requests carry it. A positive recentlySpId is then
     * saved and the main screen opened. Otherwise the server's platform list is shown and
     * onPlatformSelected completes the flow. With a null spList nothing further happens and the
     * screen stays open.
     */
    private void onBindSuccess(Login login) {
        Mouth.dismiss(this, "login");
        if (login == null) {
            DarkToast.showShort(this, "登录失败");
            return;
        }
        if (!TextUtils.isEmpty(login.tokenStr)) {
            SPUtils.getInstance().put("userId", (long) login.userInfo.getUserId());
            SPUtils.getInstance().put("username", login.userInfo.getUserName());
            SPUtils.getInstance().put("key_token", login.tokenStr);

            //替换Token
            RsGenerator.refreshToken(this, login.tokenStr);
            HttpMethods.getInstance().refreshToken(login.tokenStr);

        }
        if (login.recentlySpId > 0) {
            SpUtils.putSpId(this, login.recentlySpId);
            Jumper.toMain(this, mTokenStr);
        } else {
            //弹出平台选择对话框
            List<PlatformVo> spList = login.spList;
            if (spList != null) {
                Mouth.make(this, "choose_platform",
                        () -> ChoosePlatformDialog.newInstance(spList, false));
            }
        }
    }

    /**
     * 构建微信或QQ账号的绑定请求
     */
    private Observable<Response<ApiResp<Login>>> bindObsSrc(String registerName, String password, String verifyCode) {
        BindInfo prs = new BindInfo();
        // WeChat access decides the platform string. Otherwise mQQAccess is read, and it must be
        // non-null on that path.
        if (mWeChatAccess != null) {
            prs.setUnionId(mWeChatAccess.getUnionid());
            prs.setHeadImgUrl(mWeChatHeadImgUrl);
            prs.setPlatform("MOBILE_WECHAT");
        } else {
            prs.setUnionId(mQQAccess.getUnionId());
            prs.setHeadImgUrl(mQQFigureUrl);
            prs.setPlatform("MOBILE_QQ");
        }

        // As in the platform request, the captcha id is sent only once one exists.
        if (!TextUtils.isEmpty(mLastVerifyCodeId)) {
            prs.setImageVerifyCodeId(mLastVerifyCodeId);
        }
        prs.setRegisterName(registerName);
        prs.setPassword(password);
        prs.setValidationCode(verifyCode);
        // This is the profile-derived gender, or the MALE default when no fetch has set it yet.
        prs.setGender(mGenderObtained);
        return mUserApi.bind(prs);
    }

    /**
     * The button rule is not re-run here, so the four-character captcha requirement takes effect
     * from the next edit of any field.
     */
    private void showVerityCode() {
        mBinding.setShowVerify(true);
        fetchVerifyCode();
    }

    /**
     * 刷新验证码
     */
    private void fetchVerifyCode() {
        // Sends the previous captcha id, which is null on the first fetch, and keeps the new id
        // for the following bind and refresh.
        RsGenerator.loginWorker(getApplication()).fetchVerifyCode(new VerifyCodePrs(mLastVerifyCodeId))
                .compose(new SwitchTransformer<>())
                .subscribe(resp -> {
                    VerifyCode data = resp.getResult();
                    if (resp.okay()) {
                        mLastVerifyCodeId = data.imageVerifyCodeId;
                        String dataImage = data.dataImage;
                        // Everything after the first comma is Base64-decoded into image bytes.
                        // With no comma, indexOf gives -1, the substring starts at 0 and the whole
                        // string is decoded.
                        String codeStr = dataImage.substring(dataImage.indexOf(",") + 1);
                        byte[] decode = Base64.decode(codeStr, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        mBinding.verifyCodeIv.setImageBitmap(bitmap);
                    } else {
                        DarkToast.showShort(BingAccountActivity.this, "获取验证码失败");
                    }
                    Logger.d(resp.toString());
                }, throwable -> {
                    Logger.e(throwable, "获取验证码失败");
                    // onVerifyCodeClick refetches, which is the retry the message offers.
                    DarkToast.showShort(BingAccountActivity.this, "获取验证码失败,点击验证码重试");
                });
    }

    private void listenInput() {
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                enableLoginBtnConditionally();
            }
        };
        mBinding.registerNameEt.addTextChangedListener(watcher);
        mBinding.passwordEt.addTextChangedListener(watcher);
        mBinding.verifyCodeEt.addTextChangedListener(watcher);
    }

    /**
     * Enables the button when the name and password each have at least 6 characters, plus at least
     * 4 captcha characters only while the captcha row is shown. For example, lengths 6, 8 and 3
     * enable it with the row hidden but not with it shown.
     */
    private void enableLoginBtnConditionally() {
        Timber.d("verifyCodeEt showing=%b %b %b",
                mBinding.getShowVerify(),
                mBinding.registerNameEt.length() >= 6,
                mBinding.passwordEt.length() >= 6);
        mBinding.loginBtn.setEnabled((mBinding.getShowVerify()
                && mBinding.registerNameEt.length() >= 6
                && mBinding.passwordEt.length() >= 6
                && mBinding.verifyCodeEt.length() >= 4)
                || (!mBinding.getShowVerify()
                && mBinding.registerNameEt.length() >= 6
                && mBinding.passwordEt.length() >= 6));
    }

    public void onVerifyCodeClick(View view) {
        fetchVerifyCode();
    }

    @Override
    public void onPlatformSelected(PlatformVo vo) {
        // ChoosePlatformDialog calls this. It stores the chosen platform id and opens the main
        // screen with the current token, like the recentlySpId path.
        SpUtils.putSpId(this, vo.getSpId());
        Jumper.toMain(this, mTokenStr);
    }

    /**
     * Answers false to the base activity's kick-out listening hook for this screen.
     */
    @Override public boolean needListenKickOut() {
        return false;
    }
}
