/*
 * Startup screen. On create it moves a stored user id to a long, saves a course id from a deep
 * link, reads a "uid" extra, picks a splash image by aspect ratio and starts a version check.
 * Maintenance, an error or a cancelled update each lead to delayEnter. Without a uid, delayEnter
 * waits out the rest of a 2-second minimum and then opens login or main, depending on whether a
 * token is saved. With a uid, it calls the bind API at once, which may log in with a new token,
 * open account binding, or fall back to the same routing. onDestroy cancels pending callbacks and
 * subscriptions.
 */
package com.evveno.coschoolmobile.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.PlatformApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BindRelationPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.VersionChecker;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.ui.login.BingAccountActivity;
import com.evveno.coschoolmobile.ui.login.LoginPailObserver;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.my.setting.UpdateFragment;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 程序欢迎页
 */
public class SplashActivity extends AppCompatActivity {

    private VersionChecker mVersionChecker; // 检查升级服务

    private Handler mHandler;

    /**
     * Base user id from the launching intent's "uid" extra. When it is non-empty, delayEnter runs
     * the bind check instead of plain routing.
     */
    private String mBaseUserId;
    /**
     * Subscription to the bind request made in mValidateBind, disposed in onDestroy.
     */
    Disposable disposable;

    /**
     * Both fields hold the stored user id during the first-open step in onCreate. useridLong is
     * the value written back.
     */
    long useridLong;
    int userid;
    /**
     * Token last read by checkUnlogined; an empty value means not logged in.
     */
    String token;
    /**
     * Subscription to the login-status request started by checkUnlogined. Each call that finds a
     * token replaces it.
     */
    Disposable disposable2;
    boolean isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Defaults to true, so a missing flag counts as the first open.
        isFirstOpen = SPUtils.getInstance("isFirst").getBoolean("is_first_open", true);
        if (isFirstOpen) {
            // Moves a user id kept as an int to a long. A read that throws, such as a value stored
            // under the other type, counts as 0. Only a positive int, found when no long exists,
            // is written back as a long.
            try {
                useridLong = SPUtils.getInstance().getLong("userId", 0);
            } catch (Exception e) {
                useridLong = 0;
            }
            if (useridLong == 0) {
                try {
                    userid = SPUtils.getInstance().getInt("userId", 0);
                } catch (Exception e) {
                    userid = 0;
                }

            }
            if (userid > 0) {
                useridLong = userid;
                SPUtils.getInstance().put("userId", useridLong);
            }

        }
        // Set to false on every launch, so the step above runs only while the flag is still unset.
        SPUtils.getInstance("isFirst").put("is_first_open", false);
        // Runs here to restore the base URL and token before any request; its return value is not
        // used at this point.
        checkUnlogined();

        //保存收到课程id
        getSchema();
        //保存用户绑定id
        obtainBaseUserId();
        mHandler = new Handler();
        // 启动页图片适配
        ImageView mImageView = (ImageView) findViewById(R.id.imageView);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenHigh = dm.heightPixels;
        float screenWight = dm.widthPixels;
        // Picks the splash image by the height-to-width ratio: 1280x800 gives 1.6 (splash_1_5),
        // 1920x1080 gives 1.78 (splash_1_78), and 2340x1080 gives 2.17 (splash_2_165).
        if (screenHigh / screenWight < 1.64F) {//1.5
            mImageView.setImageResource(R.drawable.splash_1_5);
        } else if (screenHigh / screenWight >= 1.64F && screenHigh / screenWight < 1.9725F) {
            //1.78
            mImageView.setImageResource(R.drawable.splash_1_78);
        } else
            mImageView.setImageResource(R.drawable.splash_2_165);

        // 检测升级
        checkNewVersion();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume because the system clears these flags when the bars come back,
        // for instance after a user touch.
        hideSystemUI();
    }

    // This snippet hides the system bars.
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    private void obtainBaseUserId() {
        if (getIntent() != null) {
            mBaseUserId = getIntent().getStringExtra("uid");
        }
    }

    private void getSchema() {
        if (getIntent() != null && "wideschoolandroidapp".equals(getIntent().getScheme())) {
            Uri uri = getIntent().getData();

            if (uri != null) {
                String url = uri.toString();
                // Only deep links with the scheme above are read. The course id is whatever
                // follows the first "=" in the full URI, so "...?id=42" stores "42". A URI without
                // "=" stores the whole string, since indexOf gives -1.
                String courseId = url.substring(url.indexOf("=") + 1, url.length());
                SpUtils.putSharedCourseId(this, courseId);
            }

        }
    }

    /**
     * 请求升级信息
     */
    private void checkNewVersion() {
        mVersionChecker = new VersionChecker(this, true);
        // start marks when the check began, so every outcome waits only the rest of the 2-second
        // minimum.
        final long start = System.currentTimeMillis();
        mVersionChecker.checkNewVersion(new VersionChecker.SimpleCallback() {
			@Override
			public void onMaintain() {
                // Maintenance here, like onError below, continues into the normal entry path.
                delayEnter(culDelayMillis(start));
			}

			@Override
			public void onChanged(CheckNewVersion checkNewVersion) {
                // When a new version is found, Mouth.make is given a factory for an UpdateFragment
                // under "newVersion". Entry continues from here only through the fragment's cancel
                // listener.
                Mouth.make(SplashActivity.this,"newVersion",() -> {
                    UpdateFragment fragment = UpdateFragment.newInstance(checkNewVersion);
                    fragment.setCancelUpdateListener(() -> delayEnter(culDelayMillis(start)));
                    return fragment;
                });
			}

			@Override
			public void onError() {
                delayEnter(culDelayMillis(start));
			}

        });
    }

    /**
     * Keeps the splash visible for at least 2000 ms in total: 700 ms already spent gives a 1300 ms
     * delay, and 2500 ms gives 0.
     */
    private long culDelayMillis(long startMillis) {
        long currentTime = System.currentTimeMillis();
        final long usedMills = currentTime - startMillis;
        final long delayMills;
        if (usedMills >= 2000) {
            delayMills = 0;
        } else {
            delayMills = 2000 - usedMills;
        }
        return delayMills;
    }


    /**
     * 防止两次调用enter导致两次切换页面
     */
    private void delayEnter(long delayMillis) {
        // Removes any pending mCancel first. Without a uid the delay is honoured; with one, the
        // bind check starts at once and the delay is ignored.
        mHandler.removeCallbacks(mCancel);
        if (TextUtils.isEmpty(mBaseUserId)) {
            mHandler.postDelayed(mEnter, delayMillis);
        } else {
            mHandler.post(mValidateBind);
        }
    }

    /**
     * 跳转到登录
     */
    private Runnable mEnter = new Runnable() {
        @Override
        public void run() {
            // Login state is read at the moment of entry, after the version check, so a token
            // saved in the meantime counts.
            final boolean unlogined = checkUnlogined();//登录检测
            jumpToAct(unlogined);
        }
    };

    /**
     * 跳转 可复用
     * @param unlogined 是否未登录
     */
    private void jumpToAct(boolean unlogined) {
        // finish() removes the splash, so Back does not return to it.
        Class aClass = unlogined ? NewLoginActivity.class : MainActivity.class;
        startActivity(new Intent(SplashActivity.this, aClass));
        finish();
    }

    /**
     * 检测绑定关系
     */
    private Runnable mValidateBind = new Runnable() {
        @Override
        public void run() {
            // Read before the request, so both callbacks route by the login state at the start of
            // the check.
            final boolean unlogined = checkUnlogined();
            // The bind call is made without a token, using the uid from the intent. The Retrofit
            // Response keeps the headers, so the session token can be read from them.
            disposable = RsGenerator.createWithoutToken(SplashActivity.this, PlatformApi.class)
                    .bindRelation(new BindRelationPrs(mBaseUserId))
                    .compose(SwitchTransformer.<Response<ApiResp<Login>>>found())
                    .subscribe(new Consumer<Response<ApiResp<Login>>>() {
                        @Override
                        public void accept(Response<ApiResp<Login>> response) throws Exception {
                            final Headers headers = response.headers();
                            Timber.d(headers.toString());

                            final ApiResp<Login> resp = response.body();
                            if (resp != null) {
                                // On success, any existing session is logged out before the new
                                // token is stored.
                                if (resp.okay()) {//登录，先退出登录，再登录，存储新的token
                                    if (!unlogined) {
                                        LoginUtils.doLogout(SplashActivity.this);
                                    }
                                    final Login login = resp.getResult();
                                    // The stored token has the form "token=<value>", with the
                                    // value taken from the response headers.
                                    login.tokenStr = "token=" + LoginUtils.findToken(headers.toString());
                                    Timber.d("tokenStr=%s", login.tokenStr);

                                    HttpMethods.getInstance().refreshToken(login.tokenStr);
                                    // 向SharedPreferences中存储Token和recentlySpId
                                    final AppSpDao appSpDao = new AppSpDao(SplashActivity.this);
                                    // The token and the recent sp id are written between
                                    // beginTransaction and endTransaction. The sp id is written
                                    // only when positive, so 0 or a negative value leaves the
                                    // previous one.
                                    appSpDao.beginTransaction();
                                    appSpDao.putTokenStr(login.tokenStr);
                                    RsGenerator.refreshToken(SplashActivity.this);
                                    if (login.recentlySpId > 0) {
                                        appSpDao.putSpId(login.recentlySpId);
                                    }
                                    appSpDao.endTransaction();

                                    // User details are saved only when the response includes them.
                                    if (login.userInfo != null) {
                                        final UserInfoDao userInfoDao = new UserInfoDao();
                                        userInfoDao.save(login.userInfo.getUserNumber(),
                                                login.userInfo.getUserName(),
                                                login.userInfo.getMugshot(), login.userInfo.getUserId());
                                    }
                                    // 绑定极光推送
                                    LoginPailObserver.jPushBind(SplashActivity.this);
                                    // 跳转到首页
                                    Jumper.toMain(SplashActivity.this, login.tokenStr);
                                    finish();
                                } else {
                                    final Login errorLogin = Login.convert(resp);
                                    // A failed result whose Login reports unbound opens account
                                    // binding with the same uid. Any other failure shows the
                                    // server message and falls back to plain routing.
                                    if (errorLogin != null && errorLogin.isUnbound()) {//未绑定，跳转绑定
                                        final Intent intent = new Intent(SplashActivity.this, BingAccountActivity.class);
                                        intent.putExtra("uid", mBaseUserId);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        DarkToast.showShort(SplashActivity.this, resp.getMessage());
                                        jumpToAct(unlogined);
                                    }
                                }
                            } else {
                                // A response without a body is treated like a failure and routed
                                // by login state.
                                Timber.d("error");
                                jumpToAct(unlogined);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Request errors also fall back to routing by the login state read
                            // above.
                            jumpToAct(unlogined);
                        }
                    });
        }
    };

    /**
     * When run, drops a pending entry, stops the version check and enters at once.
     */
    private Runnable mCancel = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mEnter);
            mVersionChecker.dispose();
            mEnter.run();
        }
    };

    private boolean checkUnlogined(  ) {
        // Restores the saved base URL, or uses RsGenerator.sBaseUrl when none is stored, so later
        // requests go to that server.
        String baseUrl = SPUtils.getInstance("baseurl").getString("key_base_url","");
        RsGenerator.resetBaseUrl(baseUrl.isEmpty() ? RsGenerator.sBaseUrl : baseUrl);
        token = SPUtils.getInstance().getString("key_token","");
        // With a token, both clients receive it and a login-status request is sent whose result
        // and error are ignored. Without one, HttpMethods is set up again. The method returns true
        // only when no token is stored.
        if (!token.isEmpty()) {
            HttpMethods.getInstance().refreshToken(token);
            RsGenerator.refreshToken(this,token);
            disposable2 = HttpMethods.getInstance().getApiService().isLogin(new EmptyBody())
                    .compose(SchedulerTransformer.found())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject json) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }else
            HttpMethods.getInstance().initApi();//如果token为空重新初始化缓存url到httpMethods
        return token.isEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the requests and the version checker and clearing every handler callback stops
        // a delayed entry or a bind result from starting an activity after the splash is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
        if (mVersionChecker != null) {
            mVersionChecker.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
