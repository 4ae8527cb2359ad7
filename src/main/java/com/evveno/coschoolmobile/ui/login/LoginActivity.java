/*
 * Password login screen: it collects a register name, a password and, when the server asks for
 * one, an image verification code, and passes them to LoginViewModel. Login results go to
 * LoginPailObserver, which calls back here to store the token, show the code row, open account
 * binding or save the register name. WeChat and QQ logins feed a union id into the same view model
 * through doThirdLogin, and the access object left in a field decides which extra the bind-account
 * screen receives. Every text change re-evaluates the login button, and a sticky sign-out event
 * clears cached course data.
 */
package com.evveno.coschoolmobile.ui.login;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;

import com.evveno.coschoolbase.domain.dao.CourseMainDao;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.domain.datasource.api.response.VerifyCode;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolbase.util.OnFiveEvenClickListener;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.VersionChecker;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.viewmodels.LoginViewModel;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.vo.QQAccess;
import com.evveno.coschoolbase.vo.WeChatAccess;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityLoginBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.login.changeserver.ChangeServerDialog;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.ui.my.setting.UpdateFragment;
import com.evveno.coschoolmobile.ui.my.setting.event.SigningOutEvent;
import com.evveno.coschoolmobile.ui.signup.SignUpActivity;
import com.evveno.coschoolmobile.util.Jumper;
import com.evveno.tencentapi.TencentLoginer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 登录
 */
public class LoginActivity extends AncestorActivity implements ChoosePlatformDialog.OnPlatformSelectedListener {

    /**
     * Flipped on each tap of the eye icon; whether the password is shown is decided by the field's
     * current transformation method, not by this flag.
     */
    boolean isSecret;

    /** 微信第三方登录 */
    private WeChatAccess mWeChatAccess;

    private LoginViewModel mLoginVm;

    private ActivityLoginBinding mBinding;

    /** 令牌 */
    private String mTokenStr;

    /** QQ第三方登录 */
    private QQAccess mQQAccess;

    private TencentLoginer mTencentLoginer;

    /** 微信api */
    private IWXAPI mWeChatApi;

    /**
     * Kept so onDestroy can unregister mThirdLoginReceiver from the same manager it was registered
     * with.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // 微信api
        mWeChatApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID, false);
        mWeChatApi.registerApp(Constants.WE_CHAT_APP_ID);
        // 腾讯的api
        mTencentLoginer = TencentLoginer.obtain(getSupportFragmentManager(), "YOUR_QQ_APP_ID");
        // QQ outcomes arrive as integer states: 2 and 6 only show a toast, and 3 treats data as
        // the QQ union id, keeps it for a possible bind-account screen and starts a third-party
        // login; any other state is only logged.
        mTencentLoginer.setQQLoginListener((state, data) -> {
            Timber.d("onStateChanged data=" + data);
            switch (state) {
                case 2:
                    DarkToast.showShort(this, "登录出错！");
                    break;
                case 6:
                    DarkToast.showShort(this, "用户拒绝授权");
                    break;
                case 3:
                    mQQAccess = new QQAccess();
                    mQQAccess.setUnionId(data);
                    // mLoginVm is assigned further down in onCreate; this line runs only later,
                    // when the listener fires.
                    mLoginVm.doThirdLogin(null, data);
                    break;
            }
        });
        // The WeChat button is shown only when the WeChat app is installed.
        if (mWeChatApi.isWXAppInstalled()) {
            mBinding.setShowWeChat(true);
        } else {
            mBinding.setShowWeChat(false);
        }

        mLoginVm = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The token callback stores the token for onPlatformSelected and refreshes it in both HTTP
        // clients before any follow-up request is made.
        mLoginVm.getLoginResult().observe(this, new LoginPailObserver(this, new LoginPailObserver.Callback() {

            @Override
            public void showVerityCode() {
                LoginActivity.this.showVerityCode();
            }

            /**
             * 获取令牌
             *
             * @param tokenStr 令牌
             */
            @Override
            public void tokenObtained(String tokenStr) {
                LoginActivity.this.mTokenStr = tokenStr;
                HttpMethods.getInstance().refreshToken(tokenStr);
                RsGenerator.refreshToken(LoginActivity.this, tokenStr);
            }

            @Override
            public void toBingAccount(String tokenStr) {
                LoginActivity.this.toBingAccount(tokenStr);
            }

            @Override
            public void saveRegisterName() {
                LoginActivity.this.saveRegisterName();
            }
        }));
        // The name is restored before the watchers are attached, so setText does not trigger them,
        // and the button is then evaluated once explicitly.
        showLastRegisterName();
        enableLoginBtnConditionally();
        listenInput();
        // Five taps on the title open the server switch dialog; after a switch the view model gets
        // the new base URL, the API is rebuilt and a version check runs against the new server,
        // showing UpdateFragment under the tag newVersion when it reports a version.
        mBinding.titleTv.setOnTouchListener(new OnFiveEvenClickListener() {
            @Override
            public void onFiveEvenClick() {
                Timber.d("onFiveEvenClick");
                final ChangeServerDialog dialog = ChangeServerDialog.newInstance();
                dialog.setServerChangedListener(baseUrl -> {
                    mLoginVm.updateBaseUrl(baseUrl);
                    HttpMethods.getInstance().refreshApi();
                    new VersionChecker(LoginActivity.this, true)
                            .checkNewVersion(new VersionChecker.SimpleCallback() {
                                @Override
                                public void onChanged(CheckNewVersion version) {
                                    Mouth.make(LoginActivity.this, "newVersion",
                                            () -> UpdateFragment.newInstance(version));
                                }
                            });
                });
                dialog.show(getSupportFragmentManager(), "change_server");
            }
        });

        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerWechatLoginCallback();

        mBinding.ivPasswordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSecret = !isSecret;
                // Masked text becomes plain and anything else becomes masked, judged by the
                // transformation currently set.
                mBinding.passwordEt.setTransformationMethod(
                        mBinding.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod
                                ? HideReturnsTransformationMethod.getInstance()
                                : PasswordTransformationMethod.getInstance());
                // Changing the transformation moves the cursor, so it is put back at the end; the
                // trimmed length is used, so with trailing spaces the cursor lands before them.
                mBinding.passwordEt.setSelection(mBinding.passwordEt.getText().toString().trim().length());
            }
        });
    }

    /**
     * Listens on the app-local broadcast bus for the action wechat, whose intent carries the
     * WeChat access as a parcelable extra.
     */
    private void registerWechatLoginCallback() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat");
        mLocalBroadcastManager.registerReceiver(mThirdLoginReceiver, intentFilter);
    }

    /**
     * Pre-fills the field with the name saveRegisterName stored under the key registerName.
     */
    private void showLastRegisterName() {
        final String registerName = SpUtils.getString(this, "registerName");
        mBinding.registerNameEt.setText(registerName);
    }

    private void saveRegisterName() {
        final String registerName = mBinding.registerNameEt.getText().toString();
        // An empty field never overwrites the stored value, so the last non-empty name stays
        // remembered.
        if (!TextUtils.isEmpty(registerName)) {
            SpUtils.putString(this, "registerName", registerName);
        }
    }

    /**
     * WeChat access takes precedence when set; otherwise the QQ access, which may be null, is
     * sent. The used field is cleared so a later login cannot carry a stale access into this
     * screen.
     */
    private void toBingAccount(String tokenStr) {
        Intent intent = new Intent(this, BingAccountActivity.class);
        if (mWeChatAccess != null) {
            intent.putExtra("com.evveno.tinycoschool.WE_CHAT", mWeChatAccess);
            mWeChatAccess = null;
        } else {
            intent.putExtra("com.evveno.tinycoschool.QQ", mQQAccess);
            mQQAccess = null;
        }
        intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the extra; WeChat results are acted on in mThirdLoginReceiver.
        Timber.d("onNewIntent wechat unionid=%s", intent.getStringExtra("com.evveno.tinycoschool.WE_CHAT"));
    }

    /**
     * Called when a failed login asks for a code: it shows the code row, tightens the button rule
     * to need four code characters and loads the image.
     */
    private void showVerityCode() {
        mBinding.setShowVerify(true);
        enableLoginBtnConditionally();
        fetchVerifyCode();
    }

    private void fetchVerifyCode() {
        // Each call attaches an observer to the view model's verify code data, tied to this
        // activity's lifecycle.
        mLoginVm.getVerifyCode().observe(this, pail -> {
            if (pail == null) return;
            VerifyCode data = pail.data;
            switch (pail.status) {
                case SUCCESS:
                    // 跳过第一个逗号及其之前的前缀，只解码后面的base64内容
                    final String base64Str = data.dataImage.substring(data.dataImage.indexOf(",") + 1);
                    byte[] imgBytes = Base64.decode(base64Str, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes that are not an image, which leaves
                    // the view without a picture.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                    mBinding.verifyCodeIv.setImageBitmap(bitmap);
                    break;
                case ERROR:
                    Timber.e("获取验证码失败");
                    // The hint matches onVerifyCodeClick, which fetches a new image.
                    DarkToast.showShort(this, "获取验证码失败，点击验证码重试");
                    break;
            }
        });
    }

    /**
     * One watcher on all three fields re-evaluates the button after every edit, including edits to
     * the code field while it is hidden.
     */
    private void listenInput() {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableLoginBtnConditionally();
            }
        };
        mBinding.registerNameEt.addTextChangedListener(textWatcher);
        mBinding.passwordEt.addTextChangedListener(textWatcher);
        mBinding.verifyCodeEt.addTextChangedListener(textWatcher);
    }

    private void enableLoginBtnConditionally() {
        // With the code row shown, the name needs at least 1 character, the password 6 and the
        // code 4; otherwise only name and password count. Example: name a, password 123456 and
        // code 12 enable the button only while the code row is hidden.
        boolean enable = mBinding.getShowVerify()
                && mBinding.registerNameEt.length() >= 1
                && mBinding.passwordEt.length() >= 6
                && mBinding.verifyCodeEt.length() >= 4
                || !mBinding.getShowVerify()
                && mBinding.registerNameEt.length() >= 1
                && mBinding.passwordEt.length() >= 6;
        mBinding.loginBtn.setEnabled(enable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any pending sticky SigningOutEvent to onMessageEvent; onStop
        // unregisters, so events arrive only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean needListenKickOut() {
        return false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SigningOutEvent event) {
        // Removing the sticky event makes the cleanup run once instead of again on every later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        CourseMainDao dao = CourseMainDao.getInstance(this);
        // When getInstance yields null, no cached data is deleted.
        if (dao != null) {
            dao.deleteBanner();
            dao.deleteLiveRecent();
            dao.deleteRecordHot();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(mThirdLoginReceiver);
        super.onDestroy();
    }

    public void onLoginClick(View view) {
        // Without a connection no request is made; a no-connection dialog is shown instead.
        if (!NetworkUtil.isConnected(this)) {
            NoConnUtil.makeDialog(this);
            return;
        }
        // The showVerify flag tells the view model whether the code field belongs to this attempt.
        mLoginVm.doLogin(mBinding.registerNameEt.getText().toString(),
                mBinding.passwordEt.getText().toString(),
                mBinding.verifyCodeEt.getText().toString(),
                mBinding.getShowVerify());
    }

    public void onLoginTitleClick(View view) {
        // Shows the code row without loading an image and re-checks the button under the stricter
        // rule.
        mBinding.setShowVerify(true);
        enableLoginBtnConditionally();
    }

    public void onWechatClick(View view) {
        sendWechatLoginReq();
    }

    private BroadcastReceiver mThirdLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The access is kept for toBingAccount in case the server reports the account unbound;
            // its union id then starts the third-party login.
            mWeChatAccess = intent.getParcelableExtra("com.evveno.tinycoschool.WE_CHAT");
            Timber.d("unionid:%s", mWeChatAccess.getUnionid());
            mLoginVm.doThirdLogin(mWeChatAccess.getUnionid(), null);
        }
    };

    /**
     * 发送微信请求
     */
    private void sendWechatLoginReq() {
        // Asks WeChat for authorisation with the user-info scope.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWeChatApi.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void onQQClick(View view) {
        mTencentLoginer.doQQLogin();
    }

    @Override
    public void onPlatformSelected(PlatformVo platformVo) {
        // Reached after a successful login that had no recent platform: it stores the chosen
        // platform id and the name, then opens the main screen. It relies on mTokenStr, which
        // tokenObtained set before the chooser was shown.
        SpUtils.putSpId(this, platformVo.getSpId());
        saveRegisterName();
        Jumper.toMain(this, mTokenStr);
    }

    public void onVerifyCodeClick(View view) {
        // Retries after a failed image load and replaces the current code image on success.
        fetchVerifyCode();
    }

    public void onSmsLoginClick(View view) {
        // Started without finishing this screen, so leaving SMS login returns here.
        startActivity(new Intent(this, SmsLoginActivity.class));
    }

    public void onSignInClick(View v) {
        startActivity(new Intent(this, SignUpActivity.class));
        // Unlike SMS login, sign-up replaces this screen instead of stacking on it.
        finish();
    }
}
