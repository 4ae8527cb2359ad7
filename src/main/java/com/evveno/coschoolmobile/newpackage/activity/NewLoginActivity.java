/*
 * Runs the login screen, which switches between a password login fragment and an SMS login
 * fragment and also offers WeChat and QQ login. Tab clicks call navigateTo, which reuses or
 * creates the fragment by tag and records it in mCurrFragment. A WeChat result arrives through the
 * local broadcast receiver, and a QQ result arrives through the TencentLoginer listener. Both end
 * in doThirdLogin, which posts the union id and then opens either the account binding screen or
 * the main screen. The receiver and the latest login request are released in onDestroy.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.RegistrationRequest;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.OnFiveEvenClickListener;
import com.evveno.coschoolbase.util.VersionChecker;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.vo.QQAccess;
import com.evveno.coschoolbase.vo.WeChatAccess;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.ThirdLoginReq;
import com.evveno.coschoolmobile.newpackage.fragment.NormalLoginFragment;
import com.evveno.coschoolmobile.newpackage.fragment.SmsLoginFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.ui.login.BingAccountActivity;
import com.evveno.coschoolmobile.ui.login.changeserver.ChangeServerDialog;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.ui.my.setting.UpdateFragment;
import com.evveno.coschoolmobile.util.Jumper;
import com.evveno.tencentapi.TencentLoginer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class NewLoginActivity extends AppCompatActivity implements View.OnClickListener, ChoosePlatformDialog.OnPlatformSelectedListener {
    ImageView ivQQ;
    ImageView ivWechat;


    FragmentManager fragmentManager;
    /**
     * The fragment shown in fr_content. navigateTo sets it and onPlatformSelected reads it. It is
     * null until the first navigateTo, which is also the case right after the activity is
     * recreated.
     */
    Fragment mCurrFragment;
    TabLayout tabLayout;

    TitleView titleView;
    /**
     * Holds the value "token=<token>" that doThirdLogin builds from the response headers. It goes
     * either to the binding screen or into storage under key_token.
     */
    String tokenStr;
    Context context;
    TextView tvForgetPassword;

    /**
     * 微信sdk
     */
    private IWXAPI mWeChatApi;
    private RelativeLayout rlWechat;
    private TencentLoginer mTencentLoginer;
    /**
     * Set when a WeChat or QQ authorization comes back. toBingAccount consumes and clears it when
     * the server reports the account as unbound.
     */
    private WeChatAccess mWeChatAccess;
    private QQAccess mQQAccess;
    /**
     * Holds only the most recent third-party login request. onDestroy disposes it so its callbacks
     * stop once the activity is gone.
     */
    Disposable disposable;
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // initView must run before initWechatAndQQ, because that method reads ivQQ and rlWechat.
        // initFragment must run before navigateTo, which uses fragmentManager.
        initView();
        initFragment();
        initWechatAndQQ();
        // After recreation, the fragment manager brings back the tagged fragments but
        // mCurrFragment is null, so navigateTo would not hide a restored "sms" fragment. It is
        // hidden here before "normal" is shown.
        if (savedInstanceState != null) {
            Fragment restored = fragmentManager.findFragmentByTag("sms");
            if (restored != null) {
                fragmentManager.beginTransaction().hide(restored).commit();
            }
        }
        navigateTo("normal");
    }


    private void initWechatAndQQ() {
        // The receiver is registered here and unregistered in onDestroy. mLocalBroadcastManager is
        // assigned only in this path.
        registerWechatLoginCallback();
        mWeChatApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID, false);
        mWeChatApi.registerApp(Constants.WE_CHAT_APP_ID);

        //qq初始化
        mTencentLoginer = TencentLoginer.obtain(getSupportFragmentManager(), "YOUR_QQ_APP_ID");
        mTencentLoginer.setQQLoginListener((state, data) -> {
            Timber.d("onStateChanged data=" + data);
            switch (state) {
                case 6: // login cancelled by the user
                    DarkToast.showShort(NewLoginActivity.this, "用户拒绝授权");
                    break;
                case 2: // login error
                    DarkToast.showShort(NewLoginActivity.this, "登录出错！");
                    break;
                case 3: // login complete, data is the union id
                    // Kept so that toBingAccount can pass the QQ identity to the binding screen if
                    // the server reports the account as unbound.
                    mQQAccess = new QQAccess();
                    mQQAccess.setUnionId(data);
                    doThirdLogin(null, data);
                    break;
            }
        });

        // Without the WeChat app, the WeChat row is removed and the QQ icon is centered in its
        // parent.
        if (mWeChatApi.isWXAppInstalled()) {
            rlWechat.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivQQ.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivQQ.setLayoutParams(layoutParams);
            rlWechat.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the fragment tagged where and hides the current one in a single transaction. Only
     * "normal" and "sms" build a new fragment, so callers pass one of these. A fragment already
     * holding the tag is shown again rather than recreated. Example: switching from "normal" to
     * "sms" the first time hides NormalLoginFragment and adds SmsLoginFragment with tag "sms";
     * switching back shows the hidden normal fragment.
     */
    public void navigateTo(String where) {
        FragmentTransaction ft = fragmentManager.beginTransaction();//获得fragment处理器
        Fragment toFragment = fragmentManager.findFragmentByTag(where);//通过Tag获取fragment
        if (toFragment == null) {
            if (where.equals("normal")) {
                toFragment = new NormalLoginFragment();
            } else if (where.equals("sms")) {
                toFragment = new SmsLoginFragment();
            }
        }
        if (mCurrFragment != null && mCurrFragment.isVisible()) {
            ft.hide(mCurrFragment);
        }
        if (!toFragment.isAdded()) {
            ft.add(R.id.fr_content, toFragment, where);//fragment不存在，新建fragment
        } else {
            ft.show(toFragment);//fragment存在，显示fragment
        }
        mCurrFragment = toFragment;
        ft.commitAllowingStateLoss();//提交这次事务
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
    }


    private void initView() {
        ivQQ = findViewById(R.id.iv_qq);
        ivWechat = findViewById(R.id.iv_wechat);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        rlWechat = findViewById(R.id.rl_wechat);
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(this);
        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("登录", "注册");
        // A gesture on the title opens a dialog for changing the server. Picking the URL already
        // in use does nothing.
        titleView.setOnTouchListener(new OnFiveEvenClickListener() {
            @Override
            public void onFiveEvenClick() {
                ChangeServerDialog dialog = ChangeServerDialog.newInstance();
                dialog.setServerChangedListener(serverUrl -> {
                    if (RsGenerator.sBaseUrl.equals(serverUrl)) {
                        return;
                    }
                    Log.e("onFiveEvenClick", serverUrl);
                    // The order matters. The base URL is reset and saved under key_base_url in the
                    // "baseurl" store, then the HTTP API is rebuilt, and only then is a version
                    // check run against the new server. A reported change shows an UpdateFragment
                    // through Mouth.make.
                    RsGenerator.resetBaseUrl(serverUrl);
                    SPUtils.getInstance("baseurl").put("key_base_url", serverUrl);
                    HttpMethods.getInstance().refreshApi();
                    VersionChecker versionChecker = new VersionChecker(NewLoginActivity.this, true);
                    versionChecker.checkNewVersion(new VersionChecker.SimpleCallback() {
                        @Override
                        public void onChanged(CheckNewVersion checkNewVersion) {
                            Mouth.make(NewLoginActivity.this, "newVersion", () -> UpdateFragment.newInstance(checkNewVersion));
                        }
                    });
                });
                dialog.show(getSupportFragmentManager(), "change_server");
            }
        });


        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the password login and tab 1 the SMS login. Other positions are
                // ignored.
                switch (tab.getPosition()) {
                    case 0:
                        navigateTo("normal");
                        break;
                    case 1:
                        navigateTo("sms");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        titleView.setOnTitleClickListener(onTitleClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wechat:
                onWechatClick();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this,ForgetPasswordOneActivity.class));
                break;
            case R.id.iv_qq:
                onQQClick();
                break;
        }
    }

    public void onQQClick() {
        mTencentLoginer.doQQLogin();
    }

    /**
     * Sends a WeChat authorization request with the user-info scope. No result comes back here;
     * doThirdLogin is reached later from mThirdLoginReceiver.
     */
    public void onWechatClick() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWeChatApi.sendReq(req);
    }

    /**
     * Logs in with a third-party union id. If both arguments are set, WeChat is used; if both are
     * null, nothing happens. On the success status code, an UNBOUND account goes to the binding
     * screen. Otherwise, the token goes to RsGenerator and HttpMethods, the user id, user name and
     * token are saved, the main screen opens and JPush is bound. Other statuses do nothing, and
     * request errors show a toast with the exception text.
     */
    public void doThirdLogin(String wechatUnionId, String qqUnionId) {
        if (wechatUnionId == null && qqUnionId == null) {
            return;
        }
        ThirdLoginReq req = new ThirdLoginReq();
        if (wechatUnionId != null) {
            req.platform = "MOBILE_WECHAT";
            req.unionId = wechatUnionId;
        } else {
            req.platform = "MOBILE_QQ";
            req.unionId = qqUnionId;
        }
        disposable = HttpMethods.getInstance().getApiService().thirdLogin(req).compose(SchedulerTransformer.found())
                .subscribe(response -> {
                    if (response.body().status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                        HttpMethods.getInstance().getApiService().isLogin(new EmptyBody())
                                .compose(SchedulerTransformer.found())
                                .subscribe(resp -> {

                                }, throwable -> {

                                });

                        // Example: if findToken returns abc, tokenStr becomes "token=abc". This
                        // same string is stored under key_token and passed to Jumper.toMain.
                        tokenStr = "token=" + LoginUtils.findToken(response.headers().toString());
                        if ("UNBOUND".equals(response.body().result.bingMsg)) {
                            toBingAccount(tokenStr);
                        } else {
                            RsGenerator.refreshToken(NewLoginActivity.this, tokenStr);
                            HttpMethods.getInstance().refreshToken(tokenStr);

                            SPUtils.getInstance().put("userId", response.body().result.userInfo.userId);
                            SPUtils.getInstance().put("username", response.body().result.userInfo.userName);
                            SPUtils.getInstance().put("key_token", tokenStr);
                            Jumper.toMain(this, tokenStr);
                            jPushBind(this);

                        }
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                });

    }

    /**
     * 选定平台后，再由登录页检查是否完善信息
     */
    @Override
    public void onPlatformSelected(PlatformVo platform) {
        // Any current fragment that is not a NormalLoginFragment is cast to SmsLoginFragment, so
        // mCurrFragment must be one of these two when a platform is chosen.
        if (mCurrFragment instanceof NormalLoginFragment) {
            ((NormalLoginFragment) mCurrFragment).iLoginPresenter.getCompleteInfoStatus();
        } else {
            ((SmsLoginFragment) mCurrFragment).iSmsLoginPresenter.getCompleteInfoStatus();
        }
    }

    /**
     * 极光推送绑定
     */
    public static void jPushBind(Context context) {
        // Sends the JPush registration id to the message service. The outcome is only logged, and
        // any message other than "success" is logged as a failure. The method is static and needs
        // only a Context.
        RsGenerator.create(context, MessageApi.class)
                .bindEquipment(new RegistrationRequest(JPushInterface.getRegistrationID(context)))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        Timber.d("JPush bind registration success");
                    } else {
                        Timber.d("JPush bind registration fail,reason:" + resp.getMessage());
                    }
                }, throwable -> Timber.d("JPush bind registration fail"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerWechatLoginCallback. The disposable is null if no third-party login
        // was started.
        mLocalBroadcastManager.unregisterReceiver(mThirdLoginReceiver);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void registerWechatLoginCallback() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wechat");
        mLocalBroadcastManager.registerReceiver(mThirdLoginReceiver, filter);
    }

    /**
     * Passes the pending WeChat identity if there is one, otherwise the QQ one. The passed field
     * is cleared so that a later login does not resend it.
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

    /**
     * Handles local broadcasts with action "wechat". The WeChatAccess extra is kept for
     * toBingAccount, and its union id starts the third-party login.
     */
    private BroadcastReceiver mThirdLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mWeChatAccess = intent.getParcelableExtra("com.evveno.tinycoschool.WE_CHAT");
            Timber.d("unionid:%s", mWeChatAccess.getUnionid());
            doThirdLogin(mWeChatAccess.getUnionid(), null);
        }
    };
    /**
     * The right title text, "注册", opens the registration screen. The back area does nothing on
     * this screen.
     */
    public TitleView.OnTitleClickListener onTitleClickListener = new TitleView.OnTitleClickListener() {
        @Override
        public void rlBackClick() {

        }

        @Override
        public void rightClick() {
            Intent intent = new Intent(NewLoginActivity.this, NewRegistActivity.class);
            startActivity(intent);
        }
    };

}
