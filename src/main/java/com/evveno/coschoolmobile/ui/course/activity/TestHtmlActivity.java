/*
 * Hosts a bundled HTML test page in a WebView and passes exam data between the server and the
 * page's JavaScript. onCreate loads the asset page, exposes this activity to the script as
 * mobileH5Obj, and requests the blank paper, which is pushed into the page. The page calls
 * submitExam when the student submits. submit sends the answers and, on success, fetches the
 * correct answers for the page to show. The isSubmit flag is shared by back handling, the notify
 * listener and the result callbacks, and decides whether leaving goes through the page's clickBack
 * script or finishes at once.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ClassTestIdRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SubmitRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TestIdRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TestResultRequest;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityTestBinding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.UpdatePdfReq;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5测试页面
 */

public class TestHtmlActivity extends BaseActivity {
    private static final String TAG = "TestHtmlActivity";

    public static final String EXTRA_TEST_ID = "EXTRA_TEST_ID";//测验id
    public static final String EXTRA_CLASS_TEST_ID = "EXTRA_CLASS_TEST_ID";//班级测验id
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";//直播课堂id
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";//老师id
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";//课程id
    public static final String EXTRA_PERIOD_ID = "EXTRA_PERIOD_ID";//课程段
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";//课程节id
    /**
     * Private key, set only by the two starters in this class; the value "LIVE" selects the live
     * branch in getBlankExam, and any other value, including null, takes the recording branch.
     */
    private static final String EXTRA_COURSE_TYPE = "EXTRA_COURSE_TYPE";//课程类型

    private int mTestId;
    /**
     * Only the live starter passes this in. For other course types it stays 0 until
     * getRecordTestClassId fills it, and both submit and getCorrectAnswer send it.
     */
    private int mClassTestId;
    private int mLiveClsId;
    private int mCourseId;
    private int mPeriodId;
    private int mTeacherId;
    private int mUnitId;
    private String mCourseType;
    /**
     * Overwritten in submit with one of two event names chosen by isAfterClass, and passed as the
     * first argument of the submit request.
     */
    String eventName = "";
    public static final String EXTRA_TEST_NAME = "EXTRA_TEST_NAME";
    private String mTestName;
    public static final String EXTRA_ATTACH_ID = "EXTRA_ATTACH_ID";

    public static final String EXTRA_ISAFTERCLASS = "EXTRA_ISAFTERCLASS";
    /**
     * Set only through the recording starter (0 otherwise), and used only in the attachment update
     * sent after a successful after-class submission.
     */
    int  attachId;

    @Override
    protected 	int getLayoutId() {
        return R.layout.activity_test;
    }

    private ActivityTestBinding mBinding;
    private CourseSelectApi mApi;

    /**
     * Stays false until a submission succeeds or correct answers arrive; while false, back presses
     * are routed to the page and a notify message forces a submit.
     */
    private boolean  isSubmit;
    private boolean isAfterClass;
    /**
     * Kept in a field so onDestroy can check that the singleton still holds this instance's
     * listener before clearing it, leaving a newer listener in place.
     */
    private NotifyMessageManager.NotifyMessageListener mNotifyListener;

    /**从回放界面进入Intent*/
    public static void startActivityFromRecord(Activity activity, String couserType, int testId, int courseId,
                                               int periodId, int teacherId, int unitId, String testName, int attachId,boolean isAfterClass) {
        // Leaves the class test id and live class id unset, so initParams reads them as 0; only
        // this starter carries attachId and isAfterClass.
        Intent intent = new Intent(activity, TestHtmlActivity.class);
        intent.putExtra(EXTRA_COURSE_TYPE, couserType);
        intent.putExtra(EXTRA_TEST_ID, testId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_PERIOD_ID, periodId);
        intent.putExtra(EXTRA_TEACHER_ID, teacherId);
        intent.putExtra(EXTRA_UNIT_ID, unitId);
        intent.putExtra(EXTRA_TEST_NAME,testName);
        intent.putExtra(EXTRA_ATTACH_ID,attachId);
        intent.putExtra(EXTRA_ISAFTERCLASS,isAfterClass);
        activity.startActivity(intent);
    }
    /**从直播界面进入Intent*/
    public static void startActivityFromLive(Activity activity, String couserType, int testId, int courseId,
                                             int periodId, int teacherId, int unitId, String testName, int classTestId,int liveClassId) {
        // Sets classTestId and liveClassId but not isAfterClass, so it reads false and a
        // submission reports the live event name.
        Intent intent = new Intent(activity, TestHtmlActivity.class);
        intent.putExtra(EXTRA_COURSE_TYPE, couserType);
        intent.putExtra(EXTRA_TEST_ID, testId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_PERIOD_ID, periodId);
        intent.putExtra(EXTRA_TEACHER_ID, teacherId);
        intent.putExtra(EXTRA_UNIT_ID, unitId);
        intent.putExtra(EXTRA_TEST_NAME,testName);
        intent.putExtra(EXTRA_CLASS_TEST_ID, classTestId);
        intent.putExtra(EXTRA_LIVE_CLASS_ID, liveClassId);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts mBaseBinding to the binding class of activity_test, the layout getLayoutId
        // returns.
        mBinding = (ActivityTestBinding) mBaseBinding;
        mApi = RsGenerator.create(getApplicationContext(), CourseSelectApi.class);
        mNotifyListener = new NotifyMessageManager.NotifyMessageListener() {
            @Override
            public void notifyMsg() {
                // A notify message forces submission only before anything was submitted;
                // forceSubmit just runs the page's forceSubmit script, and any answers come back
                // through what that script calls.
                if (!isSubmit){//未提交的强制提交
                    forceSubmit();
                }
            }

            @Override
            public void testExplain() {
                //测验讲评状态
                finish();

            }
            @Override
            public void notifyStartTest() {
                //测验开始广播
                finish();
            }
        };
        // Replaces whatever listener the singleton held, so only the latest test screen receives
        // these messages.
        NotifyMessageManager.getInstance().setNotifyMessageListener(mNotifyListener);
        mBinding.webview.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.setLongClickable(false);
        mBinding.webview.loadUrl("file:///android_asset/test/index.html");
        // Makes this activity's @JavascriptInterface methods (submitExam, toast, exitCurrentTest)
        // callable from the page script as mobileH5Obj.
        mBinding.webview.addJavascriptInterface(this,"mobileH5Obj");

        mBinding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts are also shown as a long toast, and the default alert handling still
                // runs through super.
                DarkToast.showLong(TestHtmlActivity.this, message);
                return super.onJsAlert(view, url, message, result);

            }
        });
        getBlankExam();
    }
    public  void onBackClick(View v){
        if (!isSubmit){
            // Before submission the page's clickBack script decides what happens; after submission
            // the screen closes directly.
            mBinding.webview.loadUrl("javascript:clickBack()");
        }else {
            finish();
        }
    }

    /**
     * 获取空试卷
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void getBlankExam() {
        mApi.getBlankExam(new TestIdRequest(mTestId))
                .compose(SwitchTransformer.found())
                .subscribe(stringApiResp -> {
                    if (stringApiResp.optString("message").equals("success")) {
                        // Non-live tests have no class test id in their extras, so it is requested
                        // now, in parallel with showing the paper; live tests take the test name
                        // from the result.
                        if (!"LIVE".equals(mCourseType)) {
                            getRecordTestClassId();
                        } else {
                            JSONObject jsonObject = stringApiResp.optJSONObject("result");
                            if (jsonObject != null) {
                                mTestName = jsonObject.optString("testName");
                            }
                        }
                        // Concatenating a JSONObject embeds its JSON text as a script literal,
                        // e.g. {"testName":"U1"} gives javascript:getBlankExam({"testName":"U1"}).
                        mBinding.webview.loadUrl("javascript:getBlankExam(" +
                                stringApiResp.optJSONObject("result") + ")");
                        // The same call is repeated after every page finish in case the asset page
                        // had not loaded its script when the response arrived.
                        mBinding.webview.setWebViewClient(new WebViewClient(){
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                mBinding.webview.loadUrl("javascript:getBlankExam(" +
                                        stringApiResp.optJSONObject("result") + ")");
                            }
                        });
                    } else {
                        DarkToast.showLong(this, "请求试卷失败");
                    }
                }, throwable -> {
                    Logger.d("get black exam fail");
                    DarkToast.showLong(this, "请求试卷失败");
                });
    }

    /**
     * 获取正确答案
     */
    private void getCorrectAnswer() {
        // Uses both ids, so for recordings it relies on getRecordTestClassId having completed;
        // success marks the test as submitted so back then finishes directly.
        mApi.getExamResult(new TestResultRequest(mTestId, mClassTestId))
                .compose(SwitchTransformer.found())
                .subscribe(
                        object -> {
                            if (object.optString("message").equals("success")) {
                                isSubmit = true;
                                mBinding.webview.loadUrl("javascript:getCorrectAnswer(" +
                                        object.optJSONObject("result").toString() + ")");
                            } else {
                                DarkToast.showLong(this, "获取测验结果失败");
                            }
                        }, throwable -> Logger.d("获取测验结果失败"));
    }

    /**
     * Called by the page script. Empty results that count as fully answered are submitted and the
     * screen closes after the response. Empty results that are not fully answered close the screen
     * without a request. Non-empty, fully answered results are submitted and the screen stays to
     * show answers. Non-empty, partly answered results do nothing.
     */
    @JavascriptInterface
    public void submitExam(String resultJson, boolean isTestItemResultEmpty,boolean isAllTestItemAnswered,int timeConsuming) {
        if (isTestItemResultEmpty) {
            if (isAllTestItemAnswered) {
                submit(resultJson, isTestItemResultEmpty,timeConsuming);

            } else {
                finish();
            }
        } else {
            if (isAllTestItemAnswered) {
                submit(resultJson, false,timeConsuming);
            }
        }

    }

    //提交
    public void forceSubmit() {
        mBinding.webview.loadUrl("javascript:forceSubmit()");

    }

    @JavascriptInterface
    public void toast(final String str) {
    }

    /**
     * Lets the page script close the activity.
     */
    @JavascriptInterface
    public void exitCurrentTest() {
        finish();
    }
    @Override
    public void onBackPressed() {
        // Same routing as onBackClick, so the system back key also asks the page before leaving an
        // unsubmitted test.
        if (!isSubmit){
            mBinding.webview.loadUrl("javascript:clickBack()");
        }else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton listener only if it is still this instance's own, so a newer
        // screen's listener is not removed.
        if (NotifyMessageManager.getInstance().getNotifyMessageListener() == mNotifyListener) {
            NotifyMessageManager.getInstance().setNotifyMessageListener(null);
        }
        super.onDestroy();
    }

    /**
     * 提交答案
     */
    private void submit(String resultJson, boolean isTestItemResultEmpty,int timeConsuming) {
        // Every id comes from the extras read in initParams (0 when absent), plus mClassTestId,
        // which may have been fetched later.
        SubmitRequest submitRequest = new SubmitRequest();
        submitRequest.setClassTestId(mClassTestId);
        submitRequest.setLiveClassId(mLiveClsId);
        submitRequest.setCourseId(mCourseId);
        submitRequest.setPeriodId(mPeriodId);
        submitRequest.setTeacherId(mTeacherId);
        submitRequest.setTestId(mTestId);
        submitRequest.setUnitId(mUnitId);
        submitRequest.setCourseType(mCourseType);
        submitRequest.setTimeConsuming(timeConsuming);
        List<SubmitRequest.TestItemResultList> testItemResultList = new ArrayList<>();
        try {
            // resultJson must be an array of objects, e.g. [{"selection":"A","testitemId":12}]
            // gives one item with selection "A" and id 12; a missing field gives "" or 0. On a
            // parse error the list keeps the items added so far.
            JSONArray jsonArray = new JSONArray(resultJson);
            for (int i = 0; i < jsonArray.length(); ++i) {
                SubmitRequest.TestItemResultList testItemResult = new SubmitRequest.TestItemResultList();
                JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                testItemResult.setSelection(itemJsonObject.optString("selection"));
                testItemResult.setTestitemId(itemJsonObject.optInt("testitemId"));
                testItemResultList.add(testItemResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitRequest.setTestitemResultList(testItemResultList);
        // After-class replays and live tests report completion under different event names.
        if (isAfterClass) {
            eventName = "REPLAY_TEST_COMPLETE";
        } else {
            eventName = "LIVE_TEST_COMPLETE";
        }
        mApi.submitExam(eventName,submitRequest)
                .compose(SwitchTransformer.found())
                .subscribe(object -> {
                            if (object.optString("message").equals("success")) {
                                {
                                    // On success an after-class test also marks its attachment
                                    // ended (state END, offset 1) for the same course, period and
                                    // unit.
                                    UpdatePdfReq req = new UpdatePdfReq();
                                    req.attachOffset = 1;
                                    req.state = "END";
                                    req.attachId = attachId;
                                    req.courseId = mCourseId;
                                    req.periodId = mPeriodId;
                                    req.unitId = mUnitId;
                                    if (isAfterClass) {

                                        // The update is sent without waiting; both consumers are
                                        // empty, so its result and any error are dropped.
                                        HttpMethods.getInstance().getApiService().updateAttachExercise(req).compose(SchedulerTransformer.found()).subscribe(new Consumer<JSONObject>() {
                                            @Override
                                            public void accept(JSONObject jsonObject) throws Exception {

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        });
                                    }
                                    //更新课后随堂测验的状态为结束
                                }
                                // Order on success: toast, notify the submit listener, set
                                // isSubmit, then close when the results were empty. finish only
                                // schedules closing, so the correct-answer request is still sent.
                                DarkToast.showLong(this, "提交成功");
                                postSubmitCoCo();
                                isSubmit = true;
                                if (isTestItemResultEmpty) {
                                    finish();
                                }
                                getCorrectAnswer();
                            } else {
                                DarkToast.showLong(this, "提交失败");
                                if (isTestItemResultEmpty) {
                                    finish();
                                }
                            }
                        }
                        , e -> {
                            // A network error is recorded as a statistics event carrying the
                            // serialized request and the error message before the user is told.
                            postEvent("response",new Gson().toJson(submitRequest)+e.getMessage()+"提交失败");
                            DarkToast.showLong(this, "提交失败");
                            if (isTestItemResultEmpty) {
                                finish();
                            }
                        });
    }
    /**
     * Wraps the message in a one-entry map keyed by tag and logs it as one occurrence of the
     * submit-failure event.
     */
    private void postEvent(String tag, String msg) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(tag, msg);
        StatService.onEvent(this, "A1", "随堂测验提交失败", 1, map);
    }
    private  void postSubmitCoCo(){
        // Does nothing when no submit listener is registered on the singleton.
        if (NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener()!=null){
            NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener().postCoCoMsg();
        }
    }
    private void getRecordTestClassId() {
        // Runs asynchronously after the blank paper loads. A submit made before it returns carries
        // the previous value, and a failed or non-success response leaves mClassTestId unchanged.
        mApi.getClassTestId(new ClassTestIdRequest(mCourseId, mTestId, 1))
                .compose(SwitchTransformer.found())
                .subscribe(object -> {
                    if ("success".equals(object.optString("message"))) {
                        mClassTestId = object.optInt("result");
                    }
                }, e -> {
                    Logger.d(TAG, "submit action trace fail,reason:");
                });
    }


    @Override
    protected void initParams(Bundle bundle) {
        // Missing int extras read as 0 and missing strings as null; isAfterClass defaults to
        // false, which the live starter relies on.
        mTestId = bundle.getInt(EXTRA_TEST_ID);
        mClassTestId = bundle.getInt(EXTRA_CLASS_TEST_ID);
        mLiveClsId = bundle.getInt(EXTRA_LIVE_CLASS_ID);
        mCourseId = bundle.getInt(EXTRA_COURSE_ID);
        mPeriodId = bundle.getInt(EXTRA_PERIOD_ID);
        mTeacherId = bundle.getInt(EXTRA_TEACHER_ID);
        mUnitId = bundle.getInt(EXTRA_UNIT_ID);
        mCourseType = bundle.getString(EXTRA_COURSE_TYPE);
        mTestName = bundle.getString(EXTRA_TEST_NAME);
        attachId = bundle.getInt(EXTRA_ATTACH_ID);
        isAfterClass=bundle.getBoolean(EXTRA_ISAFTERCLASS,false);
    }
}
