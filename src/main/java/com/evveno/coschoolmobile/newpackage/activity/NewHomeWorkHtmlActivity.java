/*
 * Runs a homework test inside a WebView that loads a local HTML page, feeds it server data and
 * takes the answers back. Depending on isCheckResult, onCreate fetches either the blank paper or
 * the graded result and hands its JSON to the page by loading a "javascript:" URL. The page calls
 * back through the "mobileH5Obj" bridge, mainly submitExam, and submit turns the answers into a
 * request. On success, isSubmit becomes true and the graded result is loaded. Until then, back
 * presses are routed to the page's clickBack() instead of closing, and a NotifyMessageManager
 * listener can force submission or close the screen.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityTestBinding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankHomeWorkReq;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkResultReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitHomeWorkReq;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeWorkHtmlActivity extends BaseActivity {
    private static final String TAG = "TestHtmlActivity";
    public static final String EXTRA_PERIOD_ID = "EXTRA_PERIOD_ID";
    public static final String EXTRA_HOMEWORDK_ID = "EXTRA_HOMEWORK_ID";
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";
    public static final String EXTRA_CLASS_TEST_ID = "EXTRA_CLASS_TEST_ID";
    public static final String EXTRA_TEST_NAME = "EXTRA_TEST_NAME";
    public static final String EXTRA_EXAM_ID = "EXTRA_TEST_ID";
    private static final String EXTRA_COURSE_TYPE = "EXTRA_COURSE_TYPE";
    public static final String EXTRA_ISCHECKRESULT = "isCheckResult";

    /**
     * Together with apiUrl, keeps the last script built from a successful response so that
     * onPageFinished can replay it if the page finished loading after the data arrived.
     */
    boolean isApiSuccess;
    String apiUrl;

    Long homeworkId;
    Long periodId;

    Long unitId;

    boolean isCheckResult;

    String mCourseType;
    /**
     * Each request's subscription is kept so that onDestroy can dispose it and no callback touches
     * the WebView after the screen is gone.
     */
    Disposable disposable, disposableGetCorrect;
    /**
     * True once answers were accepted by the server, or from the start in check-result mode; it
     * decides whether back closes the screen and whether a forced submit is sent to the page.
     */
    private boolean isSubmit;
    Disposable disposableSubmit;
    NotifyMessageManager.NotifyMessageListener notifyMessageListener;
    private Long mCourseId;
    private ActivityTestBinding mBinding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBaseBinding is inflated from getLayoutId(), so the cast holds only while that method
        // returns the activity_test layout.
        mBinding = (ActivityTestBinding) mBaseBinding;
        // A single listener slot is shared through the NotifyMessageManager singleton, and
        // registering here replaces whatever another screen had set; onDestroy clears it only if
        // it is still this one.
        notifyMessageListener = new NotifyMessageManager.NotifyMessageListener() {
            @Override
            public void notifyMsg() {
                if (!isSubmit) {
                    forceSubmit();
                }
            }

            @Override
            public void testExplain() {
                finish();
            }

            @Override
            public void notifyStartTest() {
                finish();
            }
        };
        NotifyMessageManager.getInstance().setNotifyMessageListener(notifyMessageListener);
        mBinding.webview.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.setLongClickable(false);
        mBinding.webview.loadUrl("file:///android_asset/test/index.html");
        // The page reaches this activity under the name mobileH5Obj; only methods marked
        // @JavascriptInterface are callable from the script.
        mBinding.webview.addJavascriptInterface(this, "mobileH5Obj");
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts are shown as a toast, and the default handling then still runs.
                DarkToast.showLong(NewHomeWorkHtmlActivity.this, message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Data may arrive before the page has loaded; push it again once it has
                if (isApiSuccess) {
                    mBinding.webview.loadUrl(apiUrl);
                }
            }
        });
        // Check-result mode only displays graded answers, so it is marked submitted up front and
        // back presses simply close.
        if (isCheckResult) {
            isSubmit = true;
            getCorrectAnswer();

        } else {
            getBlankHomeWork();

        }
    }

    /**
     * Same rule as onBackPressed: before submission the page decides through clickBack(), which
     * answers by calling submitExam.
     */
    public void onBackClick(View view) {

        if (!isSubmit) {
            mBinding.webview.loadUrl("javascript:clickBack()");
        } else {
            finish();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void getBlankHomeWork() {
        GetBlankHomeWorkReq req = new GetBlankHomeWorkReq();
        req.homeworkId = homeworkId;
        disposable = HttpMethods.getInstance().getApiService()
                .getBlankHomeWork(req)
                .compose(SchedulerTransformer.found())
                .subscribe(jsonObject -> {
                    // Only a "message" of "success" counts; the "result" object is concatenated as
                    // a JavaScript literal, so a result of {"a":1} yields
                    // javascript:getBlankExam({"a":1}), and a missing result yields
                    // getBlankExam(null).
                    if (jsonObject.optString("message").equals("success")) {
                        isApiSuccess = true;
                        apiUrl = "javascript:getBlankExam(" + jsonObject.optJSONObject("result") + ")";
                        mBinding.webview.loadUrl(apiUrl);
                    } else {
                        ToastUtils.showShort("请求试卷失败");
                    }
                }, throwable -> {

                    ToastUtils.showShort(throwable.toString());
                });

    }


    private void getCorrectAnswer() {

        GetHomeWorkResultReq req = new GetHomeWorkResultReq();
        // Uses the homework id under workId; the graded result is rendered by the page's
        // getCorrectAnswer function.
        req.workId = homeworkId;
        disposableGetCorrect = HttpMethods.getInstance().getApiService().getBlankHomeWorkResult(req)
                .compose(SchedulerTransformer.found())
                .subscribe(jsonObject -> {
                    if (jsonObject.optString("message").equals("success")) {
                        isApiSuccess = true;
                        apiUrl = "javascript:getCorrectAnswer(" + jsonObject.optJSONObject("result").toString() + ")";
                        mBinding.webview.loadUrl(apiUrl);

                    } else {
                        DarkToast.showLong(NewHomeWorkHtmlActivity.this, "获取测验结果失败");
                    }

                }, throwable -> ToastUtils.showShort("获取测验结果失败"));
    }

    @JavascriptInterface
    public void submitExam(String answers, boolean isClickBack, boolean needSubmit, long timeConsuming) {

        if (isClickBack) {
            if (needSubmit) {
                submit(answers, isClickBack, timeConsuming);
            } else {
                finish();
            }
        } else {
            if (needSubmit) {
                submit(answers, false, timeConsuming);
            }
        }
    }

    /**
     * The page's own forceSubmit script collects the answers, so submission still goes through the
     * bridge.
     */
    public void forceSubmit() {
        mBinding.webview.loadUrl("javascript:forceSubmit()");
    }

    @JavascriptInterface
    public void toast(String text) {
    }

    @JavascriptInterface
    public void exitCurrentTest() {
        finish();
    }

    /**
     * Mirrors onBackClick, so the system back key and the on-screen back button behave the same.
     */
    @Override
    public void onBackPressed() {
        if (!isSubmit) {
            mBinding.webview.loadUrl("javascript:clickBack()");
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // A page opened since may have replaced it; only this page's own listener is cleared.
        if (NotifyMessageManager.getInstance().getNotifyMessageListener() == notifyMessageListener) {
            NotifyMessageManager.getInstance().setNotifyMessageListener(null);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposableGetCorrect != null) {
            disposableGetCorrect.dispose();
        }
        if (disposableSubmit != null) {
            disposableSubmit.dispose();
        }
        super.onDestroy();
    }

    private void submit(String answers, boolean isClickBack, Long timeConsuming) {

        SubmitHomeWorkReq req = new SubmitHomeWorkReq();
        req.courseId = mCourseId;
        req.workId = homeworkId;
        req.periodId = periodId;
        req.timeConsuming = timeConsuming;
        req.unitId = unitId;
        req.workitemResultList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(answers);
            for (int i = 0; i < jsonArray.length(); i++) {
                SubmitHomeWorkReq.WorkBean bean = new SubmitHomeWorkReq.WorkBean();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                bean.selection = jsonObject.optString("selection");
                bean.workItemId = jsonObject.optLong("workItemId");
                req.workitemResultList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposableSubmit = HttpMethods.getInstance().getApiService()
                .submitHomeWork(req)
                .compose(SchedulerTransformer.found())
                .subscribe(jsonObject -> {
                    // On success, the other listener is notified and isSubmit is set. The screen
                    // closes if this came from back, and the graded answers are requested in
                    // either case.
                    if (jsonObject.optString("message").equals("success")) {
                        ToastUtils.showShort("提交成功");
                        postSubmitCoCo();
                        isSubmit = true;
                        if (isClickBack) {
                            NewHomeWorkHtmlActivity.this.finish();
                        }
                        getCorrectAnswer();
                    } else {
                        // A rejected submit during back closes without a message; otherwise the
                        // user stays on the page with a failure toast.
                        if (isClickBack) {
                            NewHomeWorkHtmlActivity.this.finish();
                        } else
                            ToastUtils.showShort("提交失败");
                    }

                }, throwable -> {

                    ToastUtils.showShort("提交失败");
                });

    }

    /**
     * Records a statistics event with the single key/value pair under the fixed event id "A1" and
     * its fixed label, with an accumulation count of 1.
     */
    private void postEvent(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        StatService.onEvent(this, "A1", "随堂测验提交失败", 1, map);
    }

    /**
     * Only notifies the submit listener when one is registered in NotifyMessageManager.
     */
    private void postSubmitCoCo() {
        if (NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener() != null) {
            NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener().postCoCoMsg();
        }
    }

    @Override
    protected void initParams(Bundle bundle) {
        homeworkId = bundle.getLong(EXTRA_HOMEWORDK_ID);
        periodId = bundle.getLong(EXTRA_PERIOD_ID);
        mCourseId = bundle.getLong(EXTRA_COURSE_ID);
        unitId = bundle.getLong(EXTRA_UNIT_ID);
        isCheckResult = bundle.getBoolean(EXTRA_ISCHECKRESULT, false);

    }

    /**
     * Opens in answering mode with isCheckResult false; courseType is not passed on to the intent.
     */
    public static void startActivityFromLive(Activity activity, Long homewordkId, Long periodId, String courseType, Long unitId, Long courseId) {
        startActivityFromLive(activity, homewordkId, periodId, unitId, courseId, false);
    }

    public static void startActivityFromLive(Activity activity, Long homeworkId, Long periodId, Long unitId, Long courseId) {
        startActivityFromLive(activity, homeworkId, periodId, unitId, courseId, false);
    }

    /**
     * Writes the same extra keys that initParams reads, so the launchers and initParams must stay
     * in step.
     */
    public static void startActivityFromLive(Activity activity, Long homeworkId, Long periodId, Long unitId, Long courseId, boolean isCheckResult) {
        Intent intent = new Intent(activity, NewHomeWorkHtmlActivity.class);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_HOMEWORDK_ID, homeworkId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_PERIOD_ID, periodId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_UNIT_ID, unitId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_COURSE_ID, courseId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_ISCHECKRESULT, isCheckResult);
        activity.startActivity(intent);
    }

    /**
     * The Fragment variant starts the activity for a result with the given request code, so the
     * result is delivered to that fragment.
     */
    public static void startActivityFromLiveForResult(Fragment fragment, Long homeworkId, Long periodId, Long unitId, Long courseId, boolean isCheckResult, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), NewHomeWorkHtmlActivity.class);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_HOMEWORDK_ID, homeworkId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_PERIOD_ID, periodId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_UNIT_ID, unitId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_COURSE_ID, courseId);
        intent.putExtra(NewHomeWorkHtmlActivity.EXTRA_ISCHECKRESULT, isCheckResult);
        fragment.startActivityForResult(intent,requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

}
