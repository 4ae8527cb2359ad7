/*
 * Central content area of a live-class screen. It switches between a waiting notice with the start
 * time, a warm-up image, a whiteboard in a WebView, and a remote desktop video played through
 * AgoraClient. The image and whiteboard share the llWhitePadWarmUp container, the video uses
 * frDesktopVideo, and each entry point changes the visibility of these containers and llWaiting.
 * The whiteboard is an HTML page that, once loaded, receives an initWPad JavaScript call built
 * from the course ids and the server's pad data, then a cocoMsgCtrl call for each update.
 * setAgoraClient must come before video, and setPoritalLayoutParams before switching to portrait.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.widget.CustomLinearLayout;
import com.evveno.coschoolbase.widget.CustomWebView;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSceneRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.google.gson.JsonArray;
import com.midanex.utils.AgoraClient;

import java.util.Locale;

import org.json.JSONObject;

public class LiveContentView extends BaseConstraintLayout implements View.OnTouchListener,
        CustomWebView.OnWebViewClickListener, CustomLinearLayout.OnLayoutClickListener {

    public LinearLayout llWaiting;
    TextView tvStartTime;
    public ImageView ivDiscuss;
    public ImageView ivBottomOperate;
    public CustomWebView mWhitePadWv;
    public FrameLayout frDesktopVideo;
    public CustomLinearLayout llWhitePadWarmUp;
    ImageView mWarmIv;
    /**
     * Layout params for each orientation. The landscape set is built in initView; the portrait set
     * must come from setPoritalLayoutParams.
     */
    ConstraintLayout.LayoutParams layoutParamsPorital;
    ConstraintLayout.LayoutParams layoutParamsLandscape;
    OnLiveContentTouchListener onLiveContentTouchListener;

    boolean isLiving;
    boolean isAppLandscape;

    GetWhitePadRes getWhitePadRes;
    GetClassSceneRes getClassSceneRes;

    JsonArray array;
    String initWPadUrl;
    int courseId;
    int liveclassId;

    /**
     * Lock state passed to setContent. When locked, zoom is turned off and the page is told to
     * disallow operation.
     */
    boolean isWhitePadLocked;
    boolean isSuccessGetUrl;
    AgoraClient agoraClient;
    int uid;

    boolean isCompleteLoad;

    /**
     * Stores the ids and lock state first, because getInitWPadUrl reads courseId and liveclassId
     * from the fields. A null response or result returns before the URL is built. An empty result
     * list builds the URL but keeps the waiting notice and adds no whiteboard.
     */
    public void setContent(int courseId, int liveClassId, GetWhitePadRes getWhitePadRes, boolean isLocked) {
        this.courseId = courseId;
        this.liveclassId = liveClassId;
        this.getWhitePadRes = getWhitePadRes;
        this.isWhitePadLocked = isLocked;
        if (getWhitePadRes == null || getWhitePadRes.result == null) {
            return;
        }
        initWPadUrl = getInitWPadUrl(getWhitePadRes);
        isSuccessGetUrl = true;
        if (getWhitePadRes.result.isEmpty()) {
            return;
        }
        llWaiting.setVisibility(GONE);
        addWhitePad();
    }


    public LiveContentView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        tvStartTime = view.findViewById(R.id.tv_start_time);
        llWaiting = view.findViewById(R.id.ll_waiting);
        ivDiscuss = view.findViewById(R.id.iv_discuss);
        frDesktopVideo = view.findViewById(R.id.fr_desktopvideo);
        ivBottomOperate = view.findViewById(R.id.iv_hangup_or_canclespeak);

        llWhitePadWarmUp = view.findViewById(R.id.ll_whitePad_warmUp);
        llWhitePadWarmUp.setOnLayoutClickListener(this);

        // Width and height of 0 mean match-constraints in ConstraintLayout. With all four edges
        // tied to the parent, the view fills the parent in landscape.
        layoutParamsLandscape = new LayoutParams(0, 0);
        layoutParamsLandscape.topToTop = ConstraintSet.PARENT_ID;
        layoutParamsLandscape.startToStart = ConstraintSet.PARENT_ID;
        layoutParamsLandscape.endToEnd = ConstraintSet.PARENT_ID;
        layoutParamsLandscape.bottomToBottom = ConstraintSet.PARENT_ID;
    }

    public void setPoritalLayoutParams(ConstraintLayout.LayoutParams layoutParamsPorital) {
        this.layoutParamsPorital = layoutParamsPorital;
    }

    public LiveContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLiveContentTouchListener(OnLiveContentTouchListener onLiveContentTouchListener) {
        this.onLiveContentTouchListener = onLiveContentTouchListener;
    }

    /**
     * Reports each ACTION_DOWN to the listener, if one is set, and still passes the event on to
     * the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (onLiveContentTouchListener != null) onLiveContentTouchListener.touch();
        }
        return super.onTouchEvent(event);

    }

    /**
     * Callback from the click-listener interfaces this view registers. Unlike onTouchEvent, it
     * calls the touch listener without a null check, so the listener must be set.
     */
    @Override
    public void onPointerDown() {
        onLiveContentTouchListener.touch();
    }

    /**
     * 初始化白板内容
     */
    public void addWhitePad() {
        // The WebView is built only once; later calls do nothing. A lock state or pad data that
        // changes after the first call does not reach the page through this method.
        if (mWhitePadWv == null) {
            mWhitePadWv = new CustomWebView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWhitePadWv.setOnWebViewClickListener(this);
            mWhitePadWv.setLayoutParams(layoutParams);
            mWhitePadWv.getSettings().setDefaultTextEncodingName("utf-8");
            mWhitePadWv.getSettings().setJavaScriptEnabled(true);
            mWhitePadWv.getSettings().setSupportZoom(!isWhitePadLocked);
            mWhitePadWv.getSettings().setBuiltInZoomControls(true);
            mWhitePadWv.getSettings().setDisplayZoomControls(false);
            mWhitePadWv.setHorizontalScrollBarEnabled(false);
            mWhitePadWv.getSettings().setDomStorageEnabled(true);
            // The page URL is the API base URL with its "frontend/" segment removed, plus the
            // mobile whitePad page path.
            mWhitePadWv.loadUrl(RsGenerator.sBaseUrl.replace("frontend/","") + "mobile/whitePad.html");
            mWhitePadWv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // initWPad runs only after the page has finished loading, so the page's
                    // functions exist by then. The lock call follows, choosing disAllowOperation
                    // or allowOperation from the stored flag.
                    mWhitePadWv.loadUrl(initWPadUrl);

                    locakOrUnlockWhitePad(String.format(Locale.getDefault(), "javascript:%s()", isWhitePadLocked ? "disAllowOperation" : "allowOperation"), isWhitePadLocked);
                }
            });
            mWhitePadWv.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // Page alerts appear as a toast; the default alert handling still runs.
                    ToastUtils.showShort(message);
                    return super.onJsAlert(view, url, message, result);
                }

            });
            // Clears the container before inserting the WebView, which also detaches any warm-up
            // image. A later addWarmUp re-adds that image because its parent is then null.
            llWhitePadWarmUp.removeAllViews();
            llWhitePadWarmUp.addView(mWhitePadWv);
            llWhitePadWarmUp.setVisibility(VISIBLE);
        }
    }

    /**
     * 得到初始化白板路径
     */
    private String getInitWPadUrl(GetWhitePadRes data) {
        // Serialises the result list to a JSON array, which String.format prints as JSON text
        // inside the call. actionType is always null, so the third argument is the quoted text
        // 'null'. For example, ids 12 and 34 give javascript:initWPad(12,34,'null',[...]).
        array = GsonUtils.getGson().toJsonTree(data.result).getAsJsonArray();
        String actionType = null;
        return String.format(Locale.ROOT, "javascript:initWPad(%d,%d,%s,%s)", courseId, liveclassId, "'" + actionType + "'", array);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cl_content;
    }


    /**
     * 回收白板
     */
    public void destoryWhitePad() {
        // Clears all WebView cookies, detaches the client, disables JavaScript and clears the
        // cache before destroying the view. mWhitePadWv stays non-null afterwards, so addWhitePad
        // will not build a new WebView.
        if (mWhitePadWv != null) {
            CookieManager.getInstance().removeAllCookie();
            mWhitePadWv.setWebViewClient(null);
            mWhitePadWv.getSettings().setJavaScriptEnabled(false);
            mWhitePadWv.clearCache(true);
            mWhitePadWv.destroy();
        }
    }

    /**
     * 设置开课时间
     */
    public void setStartClasstime(String startTime) {
        // Shows the waiting notice with the start time formatted into the time_live_start string
        // resource.
        llWaiting.setVisibility(VISIBLE);
        tvStartTime.setText(StringUtils.getString(R.string.time_live_start, startTime));
    }

    /**
     * 添加暖场图片
     */
    public void addWarmUp(GetClassSceneRes data) {
        // Stores the response and hides the waiting notice even if the data turns out to be
        // unusable. Nothing is shown when result, warmingupData or playType is missing, when
        // playType is empty, or when sources is empty. Only playType "image" is supported and
        // loads the first source; any other type only shows a toast.
        this.getClassSceneRes = data;
        llWaiting.setVisibility(GONE);
        if (data == null || data.result == null) return;
        if (data.result.warmingupData == null ||
                data.result.warmingupData.sources.isEmpty() ||
                data.result.warmingupData.playType == null ||
                data.result.warmingupData.playType.isEmpty()) return;
        if (data.result.warmingupData.playType.equals("image")) {
            if (mWarmIv == null) {
                mWarmIv = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mWarmIv.setLayoutParams(layoutParams);
            }
            // Glide ties the load to this view's lifecycle. The ImageView is reused across calls
            // and added only when it has no parent, so repeated calls do not stack images.
            Glide.with(this)
                    .load(data.result.warmingupData.sources.get(0))
                    .into(mWarmIv);
            if (mWarmIv.getParent() == null) {
                llWhitePadWarmUp.addView(mWarmIv);
            }
            llWhitePadWarmUp.setVisibility(VISIBLE);
        } else {
            ToastUtils.showShort("不支持的暖场资源类型");
        }
    }

    /**
     * 添加暖场图片
     */
    public void addWarmUp(String warmUpSrc) {
        // Works like the response version but takes the image source directly, and it leaves the
        // waiting notice as it is.
        if (mWarmIv == null) {
            mWarmIv = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWarmIv.setLayoutParams(layoutParams);
        }
        Glide.with(this)
                .load(warmUpSrc)
                .into(mWarmIv);
        if (mWarmIv.getParent() == null) {
            llWhitePadWarmUp.addView(mWarmIv);
        }
        llWhitePadWarmUp.setVisibility(VISIBLE);
    }

    /**
     * 移除暖场图片
     */
    public void removeWarmUp() {
        // Setting the reference to null makes the next addWarmUp build a fresh ImageView. The
        // container is hidden as well, which also hides a whiteboard inside it.
        if (mWarmIv != null) {
            llWhitePadWarmUp.removeView(mWarmIv);
            llWhitePadWarmUp.setVisibility(GONE);
            mWarmIv = null;
        }
    }

    /**
     * 操作白板锁
     */
    public void locakOrUnlockWhitePad(String locakOrUnLockFunction, boolean isWhitePadLocked) {
        // Requires the WebView to exist; onPageFinished calls it. Zoom support is the inverse of
        // the lock flag, and the JavaScript URL runs the page's lock or unlock function.
        mWhitePadWv.getSettings().setSupportZoom(!isWhitePadLocked);
        mWhitePadWv.loadUrl(locakOrUnLockFunction);
    }

    /**
     * 刷新白板状态
     */
    public void drawWhitePad(JSONObject js) {
        if (mWhitePadWv != null) {
            // Skipped until the WebView exists. The JSONObject's text becomes the argument of
            // cocoMsgCtrl.
            mWhitePadWv.loadUrl("javascript:cocoMsgCtrl(" + js + ")");
        }
    }

    /**
     * Portrait uses the params from setPoritalLayoutParams, so that method must have been called
     * first.
     */
    public void refreshOrentionLayout(boolean land) {
        isAppLandscape = land;
        if (isAppLandscape) {
            setLayoutParams(layoutParamsLandscape);
        } else {
            setLayoutParams(layoutParamsPorital);
        }
    }

    /**
     * 播放桌面视频
     */
    public void playDesktopVideo(int uid) {
        // Hides the waiting notice and the whiteboard/warm-up container, clears any earlier video
        // surface, then asks AgoraClient to render the given user's stream into frDesktopVideo.
        llWaiting.setVisibility(GONE);
        llWhitePadWarmUp.setVisibility(GONE);
        frDesktopVideo.removeAllViews();
        frDesktopVideo.setVisibility(VISIBLE);
        agoraClient.startPlayDesktopVideo(uid, frDesktopVideo);
    }

    /**
     * 停止播放桌面视频
     */
    public void stopPlayDesktopVideo(int uid) {
        // Undoes playDesktopVideo and shows the whiteboard/warm-up container again, even if it was
        // hidden before playback started.
        frDesktopVideo.removeAllViews();
        frDesktopVideo.setVisibility(GONE);
        llWhitePadWarmUp.setVisibility(VISIBLE);
        agoraClient.stopPlayRemoteVideo(uid);
    }

    public void setAgoraClient(AgoraClient agoraClient) {
        this.agoraClient = agoraClient;
    }

    public interface OnLiveContentTouchListener {
        void touch();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
