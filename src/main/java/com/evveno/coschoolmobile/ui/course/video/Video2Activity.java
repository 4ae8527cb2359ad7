/*
 * Hosts a VideoPlayerFragment and feeds it through EventBus: sticky VideoUrlEvent and
 * LearnStateEvent carry play URLs and learn state, and EnableCacheEvent shows or hides the cache
 * button. For local playback it reads cached attachment records from the database and turns them
 * into file URIs under the external cache directory; otherwise it fetches the period attachment
 * from CourseApi. A CacheService binding checks whether the attachment is already cached, and the
 * cache button is enabled only once that check and a successful remote load have both happened, in
 * either order. It also reports an open event tagged live or replay, and forwards network changes
 * as NetworkStateEvent codes.
 */
package com.evveno.coschoolmobile.ui.course.video;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.CsBindOperator;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.domain.receiver.event.NetworkStateEvent;
import com.evveno.coschoolbase.util.DocImmersiver;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.PeriodAttach;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.ActivityVideo2Binding;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EventReq;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.course.video.event.EnableCacheEvent;
import com.evveno.coschoolmobile.ui.course.video.event.LearnStateEvent;
import com.evveno.coschoolmobile.ui.course.video.event.VideoUrlEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class Video2Activity extends AncestorActivity {

    /**
     * 录播和直播区分
     */
    public static final String VIDEO_TYPE = "video_type";

    /**
     * 是否已转换完成(录播播放参照)
     */
    private boolean mConvertSuccess;

    /**
     * 是否未缓存(缓冲按钮显示参照)
     */
    private boolean mNotCached;

    private DocImmersiver mImmersiver;

    /**
     * Constructed with this activity; the local-load and remote-load subscriptions are both added
     * to it.
     */
    private RxAutoDisposer mDisposer;

    /**
     * 是否浏览完成
     */
    private boolean mIsComplete;

    /**
     * Null until loadData gets an okay response; in local mode it is never set.
     */
    private PeriodAttach mAttach;

    /**
     * 是否是本地文件
     */
    private boolean mIsLocal;

    private AttachInfo mAttachInfo;

    //用户id
    private String mUserNumber;

    /**
     * 是否是直播
     */
    boolean isLive;
    /**
     * Holds the subscription created by pointEvent.
     */
    Disposable disposable;
    String eventName;
    EventReq eventReq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means replay, which selects REPLAY_VIDEO_OPEN in pointEvent.
        isLive = getIntent().getBooleanExtra(VIDEO_TYPE, false);
        ActivityVideo2Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_video2);
        WindowUtils.makeBarsTransparent(this);
        // The fragment receives the same extras that started this activity.
        VideoPlayerFragment videoPlayerFragment = VideoPlayerFragment.newInstance(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_video_player, videoPlayerFragment);
        ft.commit();
        // Must run before both loaders and pointEvent, because it sets mIsLocal, mAttachInfo,
        // mUserNumber, mDisposer and eventReq.
        initAttributes();
        if (mIsLocal) {
            //加载本地资源
            loadLocalData();
        } else {
            //录播播放
            loadData();
        }
        pointEvent();
    }

    private void pointEvent() {
        if (isLive) {//直播
            eventName = "LIVE_VIDEO_OPEN";
        } else {//录播
            eventName = "REPLAY_VIDEO_OPEN";
        }
        // Both result and error are ignored, so a failed event report has no effect on playback.
        disposable = HttpMethods.getInstance()
                .getApiService()
                .pointEvent(eventName, eventReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void initAttributes() {
        mDisposer = new RxAutoDisposer(this);
        //全屏
        mImmersiver = DocImmersiver.hideNavBar(getSupportFragmentManager());
        final Intent intent = getIntent();
        mIsLocal = intent.getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false);
        mAttachInfo = intent.getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
        eventReq = new EventReq();
        // Each id is converted through its string form to a long, so an id whose text is not an
        // integer makes Long.parseLong throw.
        eventReq.periodId = Long.parseLong( mAttachInfo.getPeriodId()+"");
        eventReq.courseId = Long.parseLong( mAttachInfo.getCourseId()+"");
        eventReq.attachId = Long.parseLong( mAttachInfo.getAttachId()+"");
        // Can be null when no userNumber is stored; it is still used in the cache query and the
        // local file path.
        mUserNumber = SpUtils.userInfo(this).getString("userNumber", null);
        CsBindOperator operator = new CsBindOperator(this, new CsBindOperator.ConnectListener() {
            @Override
            public void onConnect(CacheService cacheService) {
                // Whether this callback or the remote load finishes first, tryEnableCache runs
                // after each of them, so the later one enables the button.
                cacheService.checkHasCached(mUserNumber, mAttachInfo.getAttachId(), hasCached -> {
                    mNotCached = !hasCached;
                    tryEnableCache();
                });
            }

            @Override
            public void onDisConnect() {

            }
        });
        // Registered as a lifecycle observer, so the operator receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(operator);
    }

    /**
     * 加载本地文件
     */
    private void loadLocalData() {
        // Runs on the io scheduler. Each cached file maps to
        // externalCacheDir/userNumber/attachId/fileName; for example, user u1 and attach 42 give
        // .../u1/42/a.mp4.
        final Disposable disposable = Observable.fromCallable(() -> {
            final List<Attach> attaches = CacheDbHolder
                    .getInstance(Video2Activity.this)
                    .cacheDao().attaches(mUserNumber, mAttachInfo.getAttachId());
            final File externalCacheDir = getExternalCacheDir();
            for (Attach a : attaches) {
                a.setFilePath(Uri.fromFile(new File(externalCacheDir,
                        mUserNumber + "/" + mAttachInfo.getAttachId() + "/" + a.getFileName()))
                        .toString());
            }
            return attaches;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(attaches -> {
            //暂时不考虑多段
            final Attach attach = attaches.get(0);
            // Only the first cached segment is played, so the query must return at least one entry
            // for get(0) to succeed.
            final List<String> localPlayPaths = new ArrayList<>();
            localPlayPaths.add(attach.getFilePath());
            // The event is posted sticky, so the player fragment still receives it if it
            // subscribes after the post.
            EventBus.getDefault().postSticky(new VideoUrlEvent((ArrayList<String>) localPlayPaths));
        });
        mDisposer.add(disposable);
    }

    private void loadData() {
        final CourseApi courseApi = RsGenerator.create(this, CourseApi.class);
        final PeriodAttachPrs periodAttachPrs = new PeriodAttachPrs();
        periodAttachPrs.setAttachId(mAttachInfo.getAttachId());
        periodAttachPrs.setPeriodId(mAttachInfo.getPeriodId());
        periodAttachPrs.setUnitId(mAttachInfo.getUnitId());
        periodAttachPrs.setCourseId(mAttachInfo.getCourseId());
        final Disposable disposable = courseApi.periodAttach(periodAttachPrs)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(periodAttachResp -> {
            if (periodAttachResp.okay()) {
                mAttach = periodAttachResp.getResult();
                // A learn state of "END" marks the attachment as already watched; any other value
                // counts as not complete.
                mIsComplete = "END".equals(mAttach.getLearnState());
                //提醒播发脚标是否需要切换成已学习
                EventBus.getDefault().postSticky(new LearnStateEvent(mIsComplete));
                final List<Attach> playList = mAttach.getShowUrlList();
                // A null or empty play list posts no URLs and leaves mConvertSuccess false, so the
                // cache button stays disabled.
                if (playList != null && playList.size() > 0) {
                    final List<String> playUrls = new ArrayList<>();
                    for (Attach a : playList) {
                        playUrls.add(a.getFilePath());
                    }
                    // A positive attach offset is sent along with the URLs; zero or less sends the
                    // URLs alone.
                    if (!mIsLocal && mAttach != null && mAttach.getAttachOffset() > 0) {
                        EventBus.getDefault().postSticky(new VideoUrlEvent((ArrayList<String>) playUrls, mAttach.getAttachOffset()));
                    } else {
                        EventBus.getDefault().postSticky(new VideoUrlEvent((ArrayList<String>) playUrls));
                    }
                    mConvertSuccess = true;
                    tryEnableCache();
                }
            } else {
                DarkToast.showShort(Video2Activity.this, periodAttachResp.getMessage());
            }
        }, e -> {
            Timber.e(e, "获取附件错误");
            DarkToast.showShort(Video2Activity.this, "获取附件错误");
        });
        mDisposer.add(disposable);
    }

    private void tryEnableCache() {
        // Example: if the cache check reports not cached first, nothing is posted until the remote
        // load sets mConvertSuccess, and only then is EnableCacheEvent(true) sent.
        if (mConvertSuccess && mNotCached) {
            EventBus.getDefault().post(new EnableCacheEvent(true));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive helper handles focus changes so its full-screen mode is reapplied when the
        // window regains focus.
        mImmersiver.onWindowFocusChanged(hasFocus);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 点击了缓冲按钮
     */
    public void onCacheClick() {
        // With no attachment loaded, as in local mode or before the fetch returns, no download
        // starts, but the button is still hidden below.
        if (mAttach != null) {
            final List<Attach> playList = mAttach.getShowUrlList();
            if (playList == null || playList.size() == 0) {
                DarkToast.showShort(this, "资源未转换完成");
                return;
            }
            // The play list is copied into an array because CacheService.addDownload takes the
            // attachments as an array.
            final Attach[] attaches = new Attach[mAttach.getShowUrlList().size()];
            mAttach.getShowUrlList().toArray(attaches);
            Logger.d("onCacheClick:%s", mAttach.getName());
            CacheService.addDownload(this, mUserNumber, mAttachInfo, attaches);
        }
        //隐藏缓冲按钮
        EventBus.getDefault().post(new EnableCacheEvent(false));
    }

    @Override
    protected void noConnection() {
        super.noConnection();
        // Code -1 stands for no connection; wifi sends 1 and mobile data sends 2 below.
        EventBus.getDefault().post(new NetworkStateEvent(-1));
    }

    @Override
    protected void wifiConnection() {
        super.wifiConnection();
        EventBus.getDefault().post(new NetworkStateEvent(1));
    }

    @Override
    protected void gprsConnection() {
        super.gprsConnection();
        EventBus.getDefault().post(new NetworkStateEvent(2));
    }
}
