/*
 * Plays a course attachment video, either from files cached on the device or from a URL fetched
 * from the course API, by driving a MediaCtrl bound to the layout's player views. onCreate sets up
 * state and the controller first, then picks the local or the remote load path, and both paths
 * hand the first attachment's path to the controller. The cache button is enabled only when two
 * asynchronous results agree: the remote load returned a non-empty URL list, and the bound
 * CacheService reports no cached copy. Either result may arrive first, so both call
 * tryEnableCache. On stop, remote sessions report play position and learn state to the server, at
 * most once per second.
 */
package com.evveno.coschoolmobile.ui.course.video;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.CsBindOperator;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AttachPosUpdatePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.util.DocImmersiver;
import com.evveno.coschoolbase.util.NavBarChecker;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.PeriodAttach;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityVideoBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.util.MediaCtrl;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * 视频播放
 */
public class VideoActivity extends AncestorActivity {
    private ActivityVideoBinding mBinding;
    private MediaCtrl mMediaCtrl;
    private AttachInfo mAttachInfo;
    private String mUserNumber;
    private RxAutoDisposer mDisposer;
    private boolean mHasNavBar;
    private boolean mIsNavBarOnBottom;
    /**
     * Set only by a successful remote load, so it stays null while loading, after a failure and in
     * local mode; updatePosition and onCacheClick then do nothing with it.
     */
    private PeriodAttach mAttach;
    private boolean mIsLocal;
    /**
     * Wall-clock milliseconds of the last report; starting at 0 lets the first report pass the
     * one-second throttle.
     */
    private long mLastUpdatePos;
    private boolean mNotCached;
    /**
     * True from playback completion until a replay, so a report sent meanwhile carries offset 0
     * and the next opening starts from the beginning.
     */
    private boolean mCompleting;
    /**
     * Set by the completion listener or by a server learn state of END, and nothing resets it, so
     * a replay after finishing still reports END.
     */
    private boolean mIsComplete;
    private DocImmersiver mImmersiver;
    private boolean mConvertSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        WindowUtils.makeBarsTransparent(this);
        // initAttributes must run first: it reads the intent extras and nav bar flags that
        // initComponents and both load methods depend on.
        initAttributes();
        initComponents();
        if (mIsLocal) {
            loadLocalData();
        } else {
            loadData();
        }
    }

    private void initAttributes() {
        mBinding.setStatusBarVisible(true);
        mDisposer = new RxAutoDisposer(this);
        mImmersiver = DocImmersiver.hideNavBar(getSupportFragmentManager());
        // When the navigation bar is at the bottom, the bottom spacer view is shown and hidden
        // together with the system bars.
        mImmersiver.addStatusBarShowListener(visible -> {
            if (mIsNavBarOnBottom) {
                mBinding.bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        mIsLocal = getIntent().getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false);
        mAttachInfo = getIntent().getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
        mUserNumber = SpUtils.userInfo(this).getString("userNumber", null);
        // The service callback and the API response race each other, so this sets its half of the
        // condition and retries enabling the cache button.
        CsBindOperator operator = new CsBindOperator(this, new CsBindOperator.ConnectListener() {
            @Override
            public void onConnect(CacheService service) {
                service.checkHasCached(mUserNumber, mAttachInfo.getAttachId(), has -> {
                    mNotCached = !has;
                    tryEnableCache();
                });
            }

            @Override
            public void onDisConnect() {

            }
        });
        getLifecycle().addObserver(operator);
        mHasNavBar = NavBarChecker.hasSoftKeys(this);
        mIsNavBarOnBottom = NavBarChecker.isSystemBarOnBottom(this);
        Timber.d("isNavBarOnBottom %s", mIsNavBarOnBottom);
    }

    private void initComponents() {
        mBinding.titleTv.setText(mAttachInfo.makePreviewTitle());
        // Starts disabled until tryEnableCache sees both conditions; in local mode the button is
        // hidden, since the video is already on the device.
        mBinding.cacheIb.setEnabled(false);
        if (mIsLocal){
            mBinding.cacheIb.setVisibility(View.GONE);
        }
        initSpaces();
        final MediaCtrl.Builder builder = new MediaCtrl.Builder();

        builder.setPlayerView(mBinding.pvVideo)
                .setPlayIb(mBinding.ibPlay)
                .setMediaSb(mBinding.sbVideo)
                .setCurrentTimeTv(mBinding.tvCurrent)
                .setEndTimeTv(mBinding.tvEnd)
                .setCtrlBar(mBinding.llMediaControlBar)
                .addElements(mBinding.titleBarRl, mBinding.sysBarBg)
                .setImmersiver(mImmersiver)
                .setReplayListener(() -> {
                    Timber.d("onReplay");
                    // Clearing the flag makes later reports send the real position again.
                    mCompleting = false;
                })
                .setNeedHide(false)
                .setCompleteListener(() -> {
                    mIsComplete = true;
                    mCompleting = true;
                })
                .setErrorListener(()-> mImmersiver.showSystemBarsForever());
        // bottomView joins the elements the controller shows and hides only in the layout where
        // initSpaces made it visible.
        if (mIsNavBarOnBottom) {
            builder.addElements(mBinding.bottomView);
        }
        mMediaCtrl = builder.build();
    }

    /**
     * Only remote playback with a positive saved offset seeks; a saved offset of 0 plays from the
     * start.
     */
    private void seekToHistory() {
        if (!mIsLocal && mAttach != null && mAttach.getAttachOffset() > 0) {
            mMediaCtrl.seek(mAttach.getAttachOffset());
        }
    }

    private void loadLocalData() {
        // The database query and path building run on the IO thread; the result is applied on the
        // main thread.
        final Disposable disposable = Observable.fromCallable(() -> {
            final List<Attach> list = CacheDbHolder.getInstance(this).cacheDao()
                    .attaches(mUserNumber, mAttachInfo.getAttachId());
            final File externalCacheDir = getExternalCacheDir();
            for (Attach attach : list) {
                // Each path becomes a file URI of the form
                // externalCacheDir/userNumber/attachId/fileName.
                attach.setFilePath(Uri.fromFile(new File(externalCacheDir, mUserNumber
                        + "/" + mAttachInfo.getAttachId() + "/" + attach.getFileName())).toString());
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Only the first attachment is played; an empty list throws here, and RxJava
                    // routes that to the error handler, which shows the toast.
                    Attach attach = list.get(0);
                    mMediaCtrl.setUrl(attach.getFilePath());
                }, throwable -> {
                    Timber.e(throwable, "获取附件错误");
                    DarkToast.showShort(this, "获取附件错误");
                });
        mDisposer.add(disposable);
    }

    private void loadData() {
        final CourseApi api = RsGenerator.create(this, CourseApi.class);
        final PeriodAttachPrs petition = new PeriodAttachPrs();
        petition.setAttachId(mAttachInfo.getAttachId());
        petition.setPeriodId(mAttachInfo.getPeriodId());
        petition.setUnitId(mAttachInfo.getUnitId());
        petition.setCourseId(mAttachInfo.getCourseId());
        final Disposable disposable = api.periodAttach(petition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachRsp -> {
                    // A response that is not okay shows the server's message and leaves mAttach
                    // unset.
                    if (attachRsp.okay()) {
                        mAttach = attachRsp.getResult();
                        mIsComplete = "END".equals(mAttach.getLearnState());
                        final List<Attach> list = mAttach.getShowUrlList();
                        // A null or empty URL list sets no URL and leaves the cache button
                        // disabled.
                        if (list != null && list.size() > 0) {
                            final Attach attach = list.get(0);
                            mMediaCtrl.setUrl(attach.getFilePath());
                            // The seek must follow setUrl so that it applies to the media just
                            // loaded.
                            seekToHistory();
                            mConvertSuccess = true;
                            tryEnableCache();
                        }
                    } else {
                        DarkToast.showShort(this, attachRsp.getMessage());
                    }
                }, throwable -> {
                    Timber.e(throwable, "获取附件错误");
                    DarkToast.showShort(this, "获取附件错误");
                });
        mDisposer.add(disposable);
    }

    /**
     * 上报播放进度，1秒内不重复上报
     */
    private void updatePosition() {
        if (mAttach == null) return;
        // Example: a stop at t=5000 ms after a report at t=4500 ms gives 500 < 1000 and is
        // skipped.
        if (System.currentTimeMillis() - mLastUpdatePos < 1000) return;
        mLastUpdatePos = System.currentTimeMillis();
        final CourseApi api = RsGenerator.create(this, CourseApi.class);
        final AttachPosUpdatePrs update = new AttachPosUpdatePrs();
        int position = mMediaCtrl.position();
        Timber.d("updatePosition pos=%d",position);
        update.setAttachOffset(mCompleting ? 0 : position);
        update.setState(mIsComplete ? "END" : "LEARNING");
        update.setAttachId(mAttachInfo.getAttachId());
        update.setPeriodId(mAttachInfo.getPeriodId());
        update.setUnitId(mAttachInfo.getUnitId());
        update.setCourseId(mAttachInfo.getCourseId());
        // Fire-and-forget on a new thread: the subscription is not kept, and success or failure is
        // only logged.
        api.updateAttachPos("",update).subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        Timber.d("updatePosition success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d("updatePosition error");
                    }
                });
    }

    private void tryEnableCache() {
        if (mConvertSuccess && mNotCached) {
            mBinding.cacheIb.setEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMediaCtrl.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMediaCtrl.onStop();
        // Local playback is never reported to the server.
        if (!mIsLocal) {
            updatePosition();
        }
    }

    /**
     * 根据导航栏位置显示或隐藏空白区域
     */
    private void initSpaces() {
        NavBarChecker.getDisplayRotation(this);
        // No nav bar hides all spacers; a bottom nav bar shows bottomView; a side nav bar shows
        // the two end spaces instead.
        if (mHasNavBar) {
            if (mIsNavBarOnBottom) {
                mBinding.bottomView.setVisibility(View.VISIBLE);
            } else {
                mBinding.endSpace.setVisibility(View.VISIBLE);
                mBinding.endBottomSpace.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.endSpace.setVisibility(View.GONE);
            mBinding.endBottomSpace.setVisibility(View.GONE);
            mBinding.bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded so the immersiver can react to focus changes in the window.
        mImmersiver.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaCtrl.release();
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Queues every URL entry of the attachment for download; the button is disabled afterwards,
     * also when mAttach is null, but stays enabled when the list is empty.
     */
    public void onCacheClick(View view) {
        if (mAttach != null) {
            final List<Attach> list = mAttach.getShowUrlList();
            if (list == null || list.size() == 0) {
                DarkToast.showShort(this,"资源未转换完成");
                return;
            }
            final Attach[] attaches = new Attach[mAttach.getShowUrlList().size()];
            mAttach.getShowUrlList().toArray(attaches);
            Logger.d("onCacheClick:%s", mAttach.getName());
            CacheService.addDownload(this, mUserNumber, mAttachInfo, attaches);
        }
        mBinding.cacheIb.setEnabled(false);
    }

    @Override
    protected void noConnection() {
        super.noConnection();
        // The controller pauses when the connection is lost and reconnects on either wifi or a
        // mobile connection.
        mMediaCtrl.pauseByNoConn();
    }

    @Override
    protected void wifiConnection() {
        super.wifiConnection();
        mMediaCtrl.reconnect();
    }

    @Override
    protected void gprsConnection() {
        super.gprsConnection();
        mMediaCtrl.reconnect();
    }
}
