/*
 * Hosts a bundled HTML exam page in a WebView and connects it to the exam API. On create it
 * fetches either a blank exam or, in check-result mode, the graded answers, and hands the JSON to
 * the page by loading a javascript: URL. The page calls back through the methods exposed as
 * mobileH5Obj to submit answers or leave. submit turns the answer array into a request, posts it,
 * and on success sets isSubmit and loads the correct answers. isSubmit decides whether back
 * navigation goes to the page's clickBack() or simply closes, and a listener registered with
 * NotifyMessageManager lets outside notices force a submit or close the screen.
 */
package com.evveno.coschoolmobile.newpackage.activity;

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
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityTestBinding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankExamReq;
import com.evveno.coschoolmobile.newpackage.bean.GetExamResultReq;
import com.evveno.coschoolmobile.newpackage.bean.SubmitExamReq;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTestHtmlActivity extends BaseActivity {

    private  final static String TAG = "TestHtmlActivity";
    private ActivityTestBinding mBinding;
    /**
     * Intent extra keys written by the start helpers below and read back in initParams;
     * EXTRA_COURSE_TYPE is private, so only these helpers can set it.
     */
    public static final String EXTRA_PERIOD_ID="EXTRA_PERIOD_ID";
    public static final String EXTRA_CLASS_TEST_ID = "EXTRA_CLASS_TEST_ID";
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";
    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";
    public static final String EXTRA_EXAM_ID = "EXTRA_TEST_ID";
    public static final String EXTRA_ISCHECKRESULT = "EXTRA_ISCHECKRESULT";
    public static final String EXTRA_ISLIVE = "EXTRA_ISLIVE";
    private static final String EXTRA_COURSE_TYPE = "EXTRA_COURSE_TYPE";
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";
    public static final String EXTRA_ISIN_EXAM = "EXTRA_ISIN_EXAM";

    public static final String EXTRA_TEST_NAME = "EXTRA_TEST_NAME";
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";

    private Long mCourseId;
    boolean isInExam;
    Long examId;
    Long periodId;
    String mCourseType;
    Long unitId;
    boolean isCheckResult;
    boolean isLive;
    /**
     * True once the server has accepted the answers, or from the start in check-result mode; while
     * false, back presses and the notify callback defer to the page instead of closing.
     */
    private boolean isSubmit;
    Disposable disposable,disposableSubmit,disposableGetCorrect;
    NotifyMessageManager.NotifyMessageListener notifyMessageListener;
    /**
     * apiUrl is the last javascript: call built from a successful API response, and isApiSuccess
     * marks it valid; onPageFinished replays it, so data that arrives before index.html has loaded
     * still reaches the page.
     */
    String apiUrl;
    boolean isApiSuccess;
    /**
     * First argument of the submitExam API call, chosen in initParams from isLive.
     */
    String eventName;

    /**
     * Delegates with isCheckResult true, so the screen opens on the results rather than a blank
     * exam.
     */
    public static void startActivityFromLive(boolean isLive,Activity activity,Long examId,Long periodId,String courseType, Long unitId, Long courseId){
        startActivityFromLive(isLive,activity,examId,periodId,courseType,unitId,courseId,true);
    }

    /**
     * Puts no EXTRA_ISLIVE or EXTRA_PERIOD_ID, so initParams reads isLive as false (replay event
     * name) and periodId as 0.
     */
    public static void startActivityFromLive(Activity activity ,Long examId,Long unitId,Long courseId, boolean isCheckResult){
        Intent intent = new Intent(activity,NewTestHtmlActivity.class);
        intent.putExtra(EXTRA_EXAM_ID,examId);
        intent.putExtra(EXTRA_UNIT_ID,unitId);
        intent.putExtra(EXTRA_COURSE_ID,courseId);
        intent.putExtra(EXTRA_ISCHECKRESULT,isCheckResult);
        activity.startActivity(intent);
    }

    /**
     * Full form used for live classes; periodId is only sent with the submission when isLive is
     * true.
     */
    public static void startActivityFromLive(boolean isLive,Activity activity, Long examId, Long periodId, String courseType, Long unitId, Long courseId,boolean isCheckResult){
        Intent intent = new Intent(activity,NewTestHtmlActivity.class);
        intent.putExtra(EXTRA_ISLIVE,isLive);
        intent.putExtra(EXTRA_EXAM_ID,examId);
        intent.putExtra(EXTRA_PERIOD_ID,periodId);
        intent.putExtra(EXTRA_COURSE_TYPE,courseType);
        intent.putExtra(EXTRA_UNIT_ID,unitId);
        intent.putExtra(EXTRA_COURSE_ID,courseId);
        intent.putExtra(EXTRA_ISCHECKRESULT,isCheckResult);
        activity.startActivity(intent);
    }

    /**
     * Replay entry: isLive is set false explicitly, and no period or course type is passed.
     */
    public static void startActivityFromReply(Activity activity,Long examId, Long unitId, Long courseId,boolean isCheckResult){
        Intent intent = new Intent(activity,NewTestHtmlActivity.class);
        intent.putExtra(EXTRA_ISLIVE,false);
        intent.putExtra(EXTRA_EXAM_ID,examId);
        intent.putExtra(EXTRA_UNIT_ID,unitId);
        intent.putExtra(EXTRA_COURSE_ID,courseId);
        intent.putExtra(EXTRA_ISCHECKRESULT,isCheckResult);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only while getLayoutId returns activity_test, whose generated binding
        // class is ActivityTestBinding.
        mBinding = (ActivityTestBinding) mBaseBinding;
        notifyMessageListener = new NotifyMessageManager.NotifyMessageListener() {
            @Override
            public void notifyMsg() {
                // Only an unsubmitted exam is forced in; once submitted, or while showing results,
                // the notice is ignored.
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
        // Replaces any listener another screen registered; onDestroy clears it only if it is still
        // this one.
        NotifyMessageManager.getInstance().setNotifyMessageListener(notifyMessageListener);

        //必须支持js
        mBinding.webview.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setDomStorageEnabled(true);
        //关闭长按事件
        mBinding.webview.setLongClickable(false);
        //webview加载本地的index.html
        mBinding.webview.loadUrl("file:///android_asset/test/index.html");
        // Exposes this activity's @JavascriptInterface methods (toast, submitExam,
        // exitCurrentTest) to page scripts as the global mobileH5Obj.
        mBinding.webview.addJavascriptInterface(this, "mobileH5Obj");
        /**设置一下WebChromeClient，否则在webview.onJsAlert不会触发执行*/
        mBinding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DarkToast.showLong(NewTestHtmlActivity.this,message);
                //返回true 如果不设置result.confirm或者result.cancel，则webview会卡死在弹窗界面。
                //如果返回false，则弹窗会自动消失
                return super.onJsAlert(view, url, message, result);
            }
        });
        mBinding.webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-sends the stored call after every page load, covering a response that arrived
                // before the page's functions existed.
                if (isApiSuccess){
                    mBinding.webview.loadUrl(apiUrl);
                }
            }
        });
        // Check-result mode counts as already submitted, so back navigation closes directly and no
        // submit is forced.
        if (isCheckResult) {
            isSubmit = true;
            getCorrectAnswer();
        } else{
            getBlankExam();
        }
    }

    /**
     * Same routing as onBackPressed: before submission the page's clickBack() handles it,
     * afterwards the screen just closes.
     */
    public void onBackClick(View view) {
        if (!isSubmit){
            mBinding.webview.loadUrl("javascript:clickBack()");
        } else{
            finish();
        }
    }

    /**
     * The result object is spliced into the script by string concatenation; its toString() is
     * JSON, so the page receives an object literal, and a missing result becomes the literal null.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void getBlankExam(){
        GetBlankExamReq req = new GetBlankExamReq();
        req.examinationId = examId;
        disposable = HttpMethods.getInstance().getApiService().getBlankExam(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Success is signalled only by message equal to success; any other value,
                        // or no message at all, takes the failure toast path.
                        if (jsonObject.optString("message").equals("success")){
                            isApiSuccess = true;
                            apiUrl = "javascript:getBlankExam("+jsonObject.optJSONObject("result")+")";
                            mBinding.webview.loadUrl(apiUrl);
                        } else {
                            ToastUtils.showShort("请求试卷失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("请求试卷失败");
                    }
                });
    }

    /**
     * Loads the graded answers into the page through its getCorrectAnswer() function; it is used
     * both in check-result mode and right after a successful submission.
     */
    private void getCorrectAnswer() {
        GetExamResultReq req = new GetExamResultReq();
        req.examId = examId;
        disposableGetCorrect = HttpMethods.getInstance().getApiService().getExamResult(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject.optString("message").equals("success")){
                            isApiSuccess = true;
                            apiUrl = "javascript:getCorrectAnswer(" + jsonObject.optJSONObject("result").toString() + ")";
                            mBinding.webview.loadUrl(apiUrl);
                        } else{
                            DarkToast.showLong(NewTestHtmlActivity.this,"获取测验结果失败");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("获取测验结果失败");
                    }
                });
    }

    @JavascriptInterface
    public void toast(String msg) {
    }

    /**
     * Called from the page. The two flags select the action: isResult true with isSubmitOrResult
     * true submits and closes once the response arrives; isResult true with false closes at once;
     * isResult false with true submits and stays to show answers; both false does nothing.
     */
    @JavascriptInterface
    //答题、交卷、提示提交
    public void submitExam(String result, boolean isResult,boolean isSubmitOrResult,long timeConsume) {
        if(isResult){
            if(isSubmitOrResult){
                submit(result,isResult,timeConsume);
            } else {
                finish();
            }
        } else{
            if (isSubmitOrResult){
                submit(result,false,timeConsume);
            }
        }

    }

    /**
     * 强制提交交卷
     */
    public void forceSubmit(){
        // Submission is left to the page script; the native side only triggers its forceSubmit()
        // function.
        mBinding.webview.loadUrl("javascript:forceSubmit()");
    }

    /**
     * Lets the page close the screen directly, bypassing the isSubmit check used for back presses.
     */
    @JavascriptInterface
    public void exitCurrentTest(){
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!isSubmit){
            mBinding.webview.loadUrl("javascript:clickBack()");
        } else{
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
        // Disposing pending requests stops their callbacks from touching the WebView or calling
        // finish after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposableSubmit != null) {
            disposableSubmit.dispose();
        }
        if (disposableGetCorrect != null) {
            disposableGetCorrect.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds the submission from the page's answer array. For example,
     * [{"selection":"A","examItemId":7}] gives one ExamBeam with selection A and examItemId 7; a
     * missing examItemId reads as 0. On a JSON parse error the error is only logged, and the
     * request is still sent with whatever entries were parsed before it.
     */
    private void submit(String jsonResult, boolean isResult,Long timeConsuming) {
        SubmitExamReq req = new SubmitExamReq();
        req.courseId = mCourseId;
        req.examId = examId;
        if (isLive){
            req.periodId = periodId;
        }
        req.timeConsuming = timeConsuming;
        req.unitId = unitId;
        req.examitemResultList = new ArrayList<SubmitExamReq.ExamBeam>();
        try {
            JSONArray jsonArray = new JSONArray(jsonResult);
            for (int i = 0; i < jsonArray.length(); i++){
                SubmitExamReq.ExamBeam examBeam = new SubmitExamReq.ExamBeam();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                examBeam.selection = jsonObject.optString("selection");
                examBeam.examItemId = jsonObject.optLong("examItemId");
                req.examitemResultList.add(examBeam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposableSubmit = HttpMethods.getInstance().getApiService().submitExam(eventName,req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // isSubmit is set before getCorrectAnswer so that, while the answers are
                        // shown, back presses close the screen instead of calling clickBack().
                        if (jsonObject.optString("message").equals("success")){
                            ToastUtils.showShort("提交成功");
                            postSubmitCoCo();
                            isSubmit = true;
                            if (isResult){
                                finish();
                            }
                            getCorrectAnswer();
                        } else{
                            // On failure isSubmit stays false, so the exam stays open for another
                            // attempt unless the page asked to close.
                            if (isResult){
                                finish();
                            }
                            ToastUtils.showShort("提交失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isResult){
                            finish();
                        }
                        ToastUtils.showShort("提交失败");
                    }
                });
    }

    private void postEvent(String key,String msg){
        Map<String,String> map = new HashMap<>();
        map.put(key,msg);
        StatService.onEvent(this,"A1","随堂测验提交失败",1,map);
    }

    /**
     * Forwards the submit notice to the separate CoCo listener on NotifyMessageManager, if one is
     * registered.
     */
    private void postSubmitCoCo(){
       if(NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener()!=null){
           NotifyMessageManager.getInstance().getNotifySubmitCocoMsgListener().postCoCoMsg();
       }
   }

    /**
     * Missing long extras read as 0. isCheckResult defaults to true, so an Intent without
     * EXTRA_ISCHECKRESULT opens in result mode; isLive defaults to false.
     */
    @Override
    protected void initParams(Bundle intent) {
        examId = intent.getLong(EXTRA_EXAM_ID);
        periodId = intent.getLong(EXTRA_PERIOD_ID);
        mCourseId = intent.getLong(EXTRA_COURSE_ID);
        mCourseType = intent.getString(EXTRA_COURSE_TYPE);
        unitId = intent.getLong(EXTRA_UNIT_ID);
        isCheckResult = intent.getBoolean(EXTRA_ISCHECKRESULT,true);
        isLive = intent.getBoolean(EXTRA_ISLIVE,false);
        if (isLive)
            eventName = "LIVE_EXAMINATION_COMPLETE";
        else{
             eventName = "REPLAY_EXAMINATION_COMPLETE";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
}
