/*
 * A background Android service that keeps one user's queue of attachment downloads, stores them
 * through a DAO, and downloads one item at a time. Items arrive as "add" intents built by
 * addDownload, or come back from the database in restoreCacheItems, which runs on a single read
 * thread and turns waiting or downloading rows (states 0 and 2) into paused (4). startDownload
 * picks the first item in state 0, and doDownloadWork makes it the current item on the main
 * thread. downloadCacheItem then makes ranged HTTP requests on a single download thread, appends
 * bytes to files and emits progress back to the main thread for listeners. Every database write
 * goes through one single-thread executor, so writes apply in the order they were submitted.
 * Finishing or failing moves on to the next waiting item, and when none is left the service stops
 * itself after a minute.
 */
package com.evveno.coschoolbase.domain.cache;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.UiThread;
import android.util.Log;
import android.util.SparseArray;

import com.evveno.coschoolbase.domain.cache.dao.CacheDao;
import com.evveno.coschoolbase.domain.cache.dao.CacheDb;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.domain.datasource.api.DownloadApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.exception.TagException;
import com.evveno.coschoolbase.util.Cog;
import com.evveno.coschoolbase.util.FileUtils;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CacheGroup;
import com.evveno.coschoolbase.widget.DarkToast;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 文件缓存服务
 */
public class CacheService extends Service {
    private static final String TAG = "CacheService";

    /**
     * Key under which addDownload parcels the new CacheItem and onStartCommand reads it back.
     */
    private static final String EXTRA_ITEM = "item";

    private final IBinder mBinder = new LocalBinder();

    /**
     * Root for downloaded files, laid out as <userNo>/<attachId>/ by buildCacheDir; set in
     * onCreate from getExternalCacheDir.
     */
    private File mCacheDir;

    /*待下载/正在下载/下载暂停*/
    private List<CacheItem> mCacheList;

    /**
     * The item the download pipeline works on. doDownloadWork sets it on the main thread, and
     * onFinish and onError clear it. checkNoDownloading treats null, or a paused or failed item,
     * as idle, which is what lets the next item start.
     */
    private CacheItem mCurr;

    /*下载服务*/
    private DownloadApi mDownloadApi;

    /*apiOb*/
    private Observable<List<CacheItem>> mLoadCacheListTask;

    /** 下载线程 */
    private ExecutorService mDownloadExecutor;

    /**
     * One worker with an unbounded queue, so state updates, progress, inserts, deletes and finally
     * the close in releaseDb run strictly in submission order.
     */
    private ThreadPoolExecutor mDbWriteExecutor;

    /**
     * One worker for reads. restoreCacheItems runs on it first, so existence checks queued later
     * by add run after the list has been loaded.
     */
    private ThreadPoolExecutor mDbReadExecutor;

    private CacheDao mCacheDao;

    private CacheDb mCacheDb;

    /**
     * Collects Rx subscriptions so that onDestroy can dispose them and no callback reaches the
     * service after it is torn down.
     */
    private ListCompositeDisposable mDisposables;

    /**
     * Built in the constructor, given its listener and registered in onCreate, and unregistered in
     * onDestroy.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * At most one progress listener per attachId; addCacheListener replaces any earlier listener
     * for the same id.
     */
    private SparseArray<CacheListener> mListeners;

    private List<OnDeleteListener> mOnDeleteListeners;

    /**
     * 保持联网之后需要重新连接
     */
    private List<CacheItem> mProcessingCacheItems;

    /**
     * Incremented in onBind and decremented in onUnbind.
     */
    private int mBindCount;

    private CountListener mCountListener;

    private StartAllListener mStartAllListener;

    private CacheAlbumChangedListener mAlbumListener;

    private List<OnFinishListener> mOnFinishListeners;

    private CourseCachedListener mCourseCachedListener;

    /**
     * Read from shared preferences during restoreCacheItems; delete and cleanAll use it to build
     * database keys and file paths.
     */
    private String mUserNo;

    /**
     * Bound to the main looper, because the service is constructed on the main thread. add hands
     * it to CacheDbExistChecker, which reports back through it. Message 0 only shows a toast, and
     * message 1 carries a CacheItem that must be queued.
     */
    private Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case 0: {
                DarkToast.showShort(this, "已添加下载");
                break;
            }
            case 1: {
                // The item is new: stamp its add time, append it to the in-memory list, persist it
                // with its attaches, and start downloading only if nothing else is active.
                CacheItem cacheItem = (CacheItem) message.obj;
                cacheItem.setAddTime(System.currentTimeMillis());
                CacheService.this.addCacheTask(cacheItem);
                saveNew(cacheItem);
                DarkToast.showShort(this, "添加缓存任务成功");
                if (checkNoDownloading()) {
                    startDownload();
                }
                break;
            }
        }
        // Returning true marks the message as handled.
        return true;
    });

    /**
     * Kept as one Runnable so suicideDelay always posts the same callback, and a download that
     * starts (doDownloadWork) or onDestroy cancels a pending self-stop.
     */
    private Runnable mKillSelf = this::stopSelf;

    /**
     * Created here rather than in onCreate so the field is never null when registerNetworkReceiver
     * configures it.
     */
    public CacheService() {
        mNetworkChangeReceiver = new NetworkChangeReceiver();
    }

    public interface CheckCacheCallback {
        void onCached(boolean cached);
    }

    /**
     * Answers in one of two ways. If an unfinished item in memory matches both userNo and
     * attachId, the callback fires at once on the caller's thread. Otherwise the DAO is queried on
     * an io thread and the answer arrives later on the main thread. Finished items are removed
     * from mCacheList but keep their rows, so the database lookup also covers them.
     */
    public void checkHasCached(String userNo, int attachId, CheckCacheCallback callback) {
        if (mCacheList != null) {
            for (CacheItem cacheItem : mCacheList) {
                if (cacheItem.getUserNo().equals(userNo) && cacheItem.getAttachId() == attachId) {
                    callback.onCached(true);
                    return;
                }
            }
        }

        Disposable disposable = Observable.fromCallable(()-> mCacheDao.find(userNo, attachId) != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cached -> {
                    // The Boolean is unboxed defensively; anything but true reports false.
                    if (cached != null && cached) {
                        callback.onCached(true);
                    } else {
                        callback.onCached(false);
                    }
                });
        // Tracked so the pending lookup is dropped if the service is destroyed first.
        mDisposables.add(disposable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Cog.d(TAG, "+++onCreate");
        // addDownload starts this service with startForegroundService on Android O and later. Such
        // a service must call startForeground soon after it is created, and on those versions with a
        // notification of a registered channel.
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("cache", "离线缓存", NotificationManager.IMPORTANCE_LOW));
            notification = new Notification.Builder(this, "cache").build();
        }
        startForeground(1, notification);

        // Must run before any download starts, because reconnectResume depends on the Wi-Fi
        // callback registered here.
        registerNetworkReceiver();

        mCacheDir = getExternalCacheDir();

        mDownloadApi = RsGenerator.createDownloader().create(DownloadApi.class);

        /*一个线程下载*/
        mDownloadExecutor = Executors.newSingleThreadExecutor();

        /*一个线程写入db*/
        mDbWriteExecutor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        /*一个线程读出db*/
        mDbReadExecutor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        mListeners = new SparseArray<>();

        mCacheDb = CacheDbHolder.getInstance(this);
        mCacheDao = mCacheDb.cacheDao();

        mDisposables = new ListCompositeDisposable();

        mOnDeleteListeners = new ArrayList<>();

        // Kept last because it uses the read and write executors, the DAO, the database and
        // mDisposables, all set up above.
        restoreCacheItems();

        Cog.d(TAG, "---onCreate");
    }

    /**
     * Listens for connectivity broadcasts, but only the Wi-Fi-connected event is handled, and it
     * resumes whatever doOnDisconnect parked.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);

        mNetworkChangeReceiver.setNetworkListener(new NetworkChangeReceiver.SimpleNetworkListener() {
            @Override
            public void wifiConnect() {
                reconnectResume();
            }
        });

        registerReceiver(mNetworkChangeReceiver, intentFilter);
    }

    /**
     * Records the failed current item plus every item still caching, then pauses them all, so
     * reconnectResume can later restart exactly this set.
     */
    private void doOnDisconnect(CacheItem cacheItem) {
        if (mProcessingCacheItems == null) {
            mProcessingCacheItems = new ArrayList<>();
        }
        mProcessingCacheItems.add(cacheItem);
        for (CacheItem item : mCacheList) {
            if (item.isCaching()) {
                mProcessingCacheItems.add(item);
            }
        }
        pauseAll();
    }

    /**
     * Removes every handler message and callback, including a pending mKillSelf. It then closes
     * the database behind any writes already queued and disposes subscriptions. shutdown lets
     * already queued tasks finish but refuses new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Cog.d(TAG, "+++onDestroy");
        unregisterReceiver(mNetworkChangeReceiver);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Queued on the write executor, so earlier writes are committed before the database
        // closes.
        releaseDb();
        if (mDisposables != null) {
            mDisposables.clear();
        }
        try {
            mDbReadExecutor.shutdown();
            mDownloadExecutor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        Cog.d(TAG, "---onDestroy");
    }

    /**
     *
     * 恢复服务恢复缓存信息。
     *
     */
    private void restoreCacheItems() {
        Cog.d(TAG, "+++restoreCacheItems");
        mLoadCacheListTask = Observable.just(mCacheDao)
                .subscribeOn(Schedulers.from(mDbReadExecutor))
                .map(dao -> {
                    List<CacheItem> toDbState = new ArrayList<>();

                    // Only rows of the user stored in preferences are loaded. A missing value is
                    // passed to the DAO as null.
                    mUserNo = SpUtils.userInfo(CacheService.this)
                            .getString("userNumber", null);

                    List<CacheItem> cacheList = dao.caches(mUserNo);
                    if (cacheList == null) {
                        // A null result from the DAO becomes an empty list, so mCacheList is never
                        // null after loading.
                        return new ArrayList<CacheItem>();
                    }
                    for (CacheItem item : cacheList) {
                        // Each item gets its attach rows so downloadCacheItem can skip finished
                        // attaches and resume the others from their saved progress.
                        item.setAttachList(dao.attaches(item.getUserNo(), item.getAttachId()));

                        /*重启进程时正在下载或等待下载的项，应切换为暂停状态*/
                        if (item.getState() == 2 || item.getState() == 0) {
                            item.setState(4);
                            toDbState.add(item);
                        }
                    }

                    Cog.d(TAG, "@@@restoreCacheItems cacheList.size=" + cacheList.size());

                    if (toDbState.size() > 0) {
                        // The rewritten states are saved in one transaction on the write thread.
                        // The map does not wait for it, so the list is delivered already holding
                        // state 4.
                        mDbWriteExecutor.execute(() -> {
                            mCacheDb.beginTransaction();
                            try {
                                for (CacheItem item : toDbState) {
                                    mCacheDao.updateState(item.getUserNo(),
                                            item.getAttachId(), item.getState());
                                }
                                mCacheDb.setTransactionSuccessful();
                            } finally {
                                mCacheDb.endTransaction();
                            }
                        });
                    }

                    return cacheList;
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Runs on the main thread: set the list, then tell the count and album listeners.
        Disposable disposable = mLoadCacheListTask.subscribe(cacheList -> {
                    mCacheList = cacheList;
                    notifyCountChange();
                    notifyNewAlbum();
                });
        mDisposables.add(disposable);
        Cog.d(TAG, "---restoreCacheItems");
    }

    /**
     * Closes the database on the write thread, behind all pending writes. Only after the close
     * succeeds does it shut the write executor down.
     */
    private void releaseDb() {
        Cog.d(TAG, "+++releaseDb");
        Completable.fromAction(() -> mCacheDb.close())
                .subscribeOn(Schedulers.from(mDbWriteExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        mDbWriteExecutor.shutdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
        Cog.d(TAG, "---releaseDb");
    }

    /**
     * "add" queues a new item, deferring it while the list is still loading. "logout" pauses
     * everything and schedules a stop 60 seconds later. START_NOT_STICKY means the system will not
     * recreate the service after killing it unless intents are still pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Cog.d(TAG, "+++onStartCommand:intent:" + intent);
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "add":
                    final CacheItem cacheItem = intent.getParcelableExtra(EXTRA_ITEM);
                    if (mCacheList == null) {
                        // mCacheList is null until restore delivers, and add needs it.
                        // delaySubscription holds the item until the load observable emits again.
                        Disposable disposable = Observable.just(cacheItem)
                                .delaySubscription(mLoadCacheListTask)
                                .subscribe(new Consumer<CacheItem>() {
                                    @Override
                                    public void accept(CacheItem cacheItem) throws Exception {
                                        Cog.d(TAG, "@@@onStartCommand delay add " +
                                                cacheItem.getName());
                                        add(cacheItem);
                                    }
                                });
                        mDisposables.add(disposable);
                    } else {
                        Cog.d(TAG, "@@@onStartCommand add " + cacheItem.getName());
                        add(cacheItem);
                    }
                    break;
                case "logout":
                    pauseAll();
                    suicideDelay();
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * 添加缓存任务
     *
     * @param cacheItem 缓存项
     */
    public void add(CacheItem cacheItem) {
        Cog.d(TAG, "+++add:" + cacheItem.getName());
        int pos = mCacheList.indexOf(cacheItem);
        if (pos >= 0) {
            Cog.d(TAG, "@@@add:" + cacheItem.getName() + " exist");
            CacheItem exitItem = mCacheList.get(pos);
            exitItem.setState(0);
            updateCacheState(exitItem);
            DarkToast.showShort(this, "已在缓存列表中");
            if (checkNoDownloading()) {
                startDownload();
            }
        } else {
            Cog.d(TAG, "@@@add:NotExist " + cacheItem.getName());
            CacheDbExistChecker task = new CacheDbExistChecker(mCacheDao, mHandler, cacheItem);
            // ThreadPoolExecutor.remove drops a still-queued task that equals this one, so equal
            // checks are not queued twice.
            mDbReadExecutor.remove(task);
            mDbReadExecutor.execute(task);
        }
        Cog.d(TAG, "---add");
    }

    /**
     * 暂停缓存
     *
     * @param id id
     */
    public void pause(int id) {
        Cog.d(TAG, "+++pause id=" + id);
        boolean hit = false;
        if (mCurr != null && mCurr.getAttachId() == id) {
            hit = true;
            mCurr.setState(4);
            updateCacheState(mCurr);
        } else {
            for (CacheItem item : mCacheList) {
                if (id == item.getAttachId()) {
                    hit = true;
                    item.setState(4);
                    updateCacheState(item);
                    break;
                }
            }
        }

        if (hit) {
            notifyStartAll(true);
        }
        Cog.d(TAG, "---pause");
    }

    /**
     * 恢复缓存
     *
     * @param id 资源id
     */
    public void resume(int id) {
        Cog.d(TAG, "+++resume id=" + id);
        boolean isResumeAll = true;
        for (CacheItem item : mCacheList) {
            if (id == item.getAttachId()) {
                // skip items that are already waiting or downloading
                if (item.getState() != 0 && item.getState() != 2) {
                    item.setState(0);
                    updateCacheState(item);
                    if (mCurr != null) {
                        Cog.d(TAG, "@@@resume mCurr not null");
                        if (mCurr == item) {
                            Cog.d(TAG, "@@@resume mCurr is this");
                            doDownloadWork(item);
                        } else if (mCurr.isPausedOrFailed()) {
                            Cog.d(TAG, "@@@resume mCurr pauseOrFailed");
                            doDownloadWork(item);
                        }
                    } else {
                        Cog.d(TAG, "@@@resume mCurr null");
                        doDownloadWork(item);
                    }
                    Cog.d(TAG, "---resume hit");
                }
            }
            if (isResumeAll) {
                if (!item.isCaching()) {
                    isResumeAll = false;
                }
            }
        }

        if (isResumeAll) {
            notifyStartAll(false);
        }

        Cog.d(TAG, "---resume");
    }

    /**
     * 通知全部开启回调
     *
     * @param value 是否开启回调
     */
    private void notifyStartAll(boolean value) {
        if (mStartAllListener != null) {
            mStartAllListener.onStartAll(value);
        }
    }

    /**
     * 检测没有下载任务
     *
     * @return true 没有下载任务
     */
    private boolean checkNoDownloading() {
        return (mCurr == null || mCurr.isPausedOrFailed());
    }

    /**
     * 删除某个缓存项
     *
     * @param id id
     */
    public void delete(int id) {
        Cog.d(TAG, "+++delete");
        if (null == mCacheList) {
            return;
        }

        if ((mCurr != null && mCurr.getAttachId() == id)) {
            mCurr.setState(4);
        }

        CacheItem needDeleteItem = null;
        Iterator<CacheItem> iterator = mCacheList.iterator();
        while (iterator.hasNext()) {
            CacheItem item = iterator.next();
            if (item.getAttachId() == id) {
                iterator.remove();
                needDeleteItem = item;
                break;
            }
        }

        notifyCountChange();
        notifyDeleteListener(id);

        if (needDeleteItem != null) {
            mDbWriteExecutor.execute(() -> {
                mCacheDb.beginTransaction();
                try {
                    mCacheDao.delete(mUserNo, id);
                    mCacheDao.deleteAttach(mUserNo, id);
                    mCacheDb.setTransactionSuccessful();
                } finally {
                    mCacheDb.endTransaction();
                }
            });
            new Thread() {
                @Override
                public void run() {
                    File dir = buildCacheDir(mUserNo, id);
                    Cog.d(TAG, "@@@delete files: " + dir.getAbsolutePath());
                    FileUtils.deleteFile(dir);
                }
            }.start();
        }
        Cog.d(TAG, "---delete");
    }

    /**
     * 暂停全部缓存
     */
    public void pauseAll() {
        Cog.d(TAG, "+++pauseAll");
        List<CacheItem> toSaveCacheList = new ArrayList<>();
        for (CacheItem item : mCacheList) {
            if (item.isCaching()) {
                item.setState(4);
                toSaveCacheList.add(item);
                notifyListener(item);
            }
        }

        updateCacheItemsState(toSaveCacheList);
        notifyStartAll(true);
        Cog.d(TAG, "---pauseAll");
    }

    /**
     * 继续全部缓存
     */
    public void resumeAll() {
        Cog.d(TAG, "+++resumeAll");
        List<CacheItem> toSaveCacheList = new ArrayList<>();

        boolean catchFirst = false;
        if (mCurr == null || mCurr.isPausedOrFailed()) {
            catchFirst = true;
        }

        CacheItem firstItem = null;
        for (CacheItem item : mCacheList) {
            if (item.isPausedOrFailed()) {
                item.setState(0);
                toSaveCacheList.add(item);
                if (catchFirst && firstItem == null) {
                    firstItem = item;
                }
                notifyListener(item);
            }
        }

        updateCacheItemsState(toSaveCacheList);

        if (firstItem != null) {
            doDownloadWork(firstItem);
        }
        notifyStartAll(false);
        Cog.d(TAG, "---resumeAll");
    }

    /**
     * States are read on the write thread when the task runs, not when it is submitted, so a later
     * change made before then is what gets stored. An empty list opens no transaction.
     */
    private void updateCacheItemsState(List<CacheItem> list) {
        Cog.d(TAG, "+++updateCacheItemsState");
        mDbWriteExecutor.execute(() -> {
            if (list.size() > 0) {
                mCacheDb.beginTransaction();
                try {
                    for (CacheItem item : list) {
                        mCacheDao.updateState(item.getUserNo(),
                                item.getAttachId(), item.getState());
                    }
                    mCacheDb.setTransactionSuccessful();
                } finally {
                    mCacheDb.endTransaction();
                }
            }
        });
        Cog.d(TAG, "---updateCacheItemsState");
    }

    /**
     * Only parked items that are still listed and are paused or failed are set back to 0. The
     * first of them starts directly, without checking mCurr, and the parked list is emptied
     * afterwards.
     */
    private void reconnectResume() {
        Cog.d(TAG, "+++reconnectResume");
        CacheItem firstItem = null;
        if (mProcessingCacheItems != null) {
            if (mProcessingCacheItems.size() > 0) {
                DarkToast.showShort(this, "重新连接到Wifi\n恢复缓存任务中~");

                List<CacheItem> toSaveCacheList = new ArrayList<>();
                for (CacheItem item : mProcessingCacheItems) {
                    if (mCacheList.contains(item)) {
                        if (item.isPausedOrFailed()) {
                            item.setState(0);
                            toSaveCacheList.add(item);
                            if (firstItem == null) {
                                firstItem = item;
                            }
                            notifyListener(item);
                        }
                    }
                }

                updateCacheItemsState(toSaveCacheList);

                if (firstItem != null) {
                    doDownloadWork(firstItem);
                }

                mProcessingCacheItems.clear();
                notifyStartAll(false);
            }
        }
        Cog.d(TAG, "---reconnectResume");
    }

    /**
     * 清空全部
     */
    public void cleanAll() {
        Cog.d(TAG, "+++cleanAll");
        if (mCurr != null) {
            mCurr.setState(4);
        }

        // Ids are copied into an array before clear, because the file-deleting thread and the
        // database task both need them after the list is empty.
        int[] ids = new int[mCacheList.size()];
        for (int pos = 0; pos < mCacheList.size(); pos++) {
            ids[pos] = mCacheList.get(pos).getAttachId();
        }

        updateDeletingCacheItems(ids);

        mCacheList.clear();
        new Thread() {
            @Override
            public void run() {
                for (int id : ids) {
                    FileUtils.deleteFile(buildCacheDir(mUserNo, id));
                }
            }
        }.start();

        Cog.d(TAG, "---clearAll");
    }

    private void updateDeletingCacheItems(int[] toDeleteCacheIds) {
        Cog.d(TAG, "+++updateDeletingCacheItems");
        mDbWriteExecutor.execute(() -> {
            mCacheDb.beginTransaction();
            try {
                mCacheDao.delete(mUserNo, toDeleteCacheIds);
                mCacheDao.deleteAttaches(mUserNo, toDeleteCacheIds);
                mCacheDb.setTransactionSuccessful();
            } finally {
                mCacheDb.endTransaction();
            }
        });
        Cog.d(TAG, "---updateDeletingCacheItems");
    }

    /**
     * 开始缓存
     */
    private void startDownload() {
        Cog.d(TAG, "+++startDownload");
        CacheItem cacheItem = findOneToDownload();
        if (cacheItem == null) {
            notifyNewAlbum();
            suicideDelay();
            Cog.d(TAG, "---startDownload stopSelf");
            return;
        }
        Cog.d(TAG, "@@@startDownload cacheItem:" + cacheItem.getName());
        doDownloadWork(cacheItem);
        Cog.d(TAG, "---startDownload");
    }

    private void suicideDelay() {
        // 60 * 1000 ms is one minute. doDownloadWork removes mKillSelf, so a download starting
        // within that minute keeps the service alive.
        mHandler.postDelayed(mKillSelf, 60 * 1000);
    }

    /**
     * 下载工作
     *
     * @param cacheItem 下载项
     */
    private void doDownloadWork(CacheItem cacheItem) {
        Cog.d(TAG, "+++doDownloadWork cacheItem:" + cacheItem.getName());
        mHandler.removeCallbacks(mKillSelf);
        Disposable disposable = Observable.just(cacheItem)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(curr -> {
                    mCurr = curr;
                    notifyNewAlbum();
                    curr.setState(1);
                    notifyListener(curr);
                    // 缓存中
                    curr.setState(2);
                    notifyListener(curr);
                    updateCacheState(curr);
                })
                .observeOn(Schedulers.from(mDownloadExecutor))
                .flatMap(item -> Observable.<CacheItem>create(emitter -> downloadCacheItem(emitter, item)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    Cog.d(TAG, "+++onNext cacheItem:", item);
                    notifyListener(item);
                    Cog.d(TAG, "---onNext");
                }, (Throwable e) -> {
                    Cog.d(TAG, "+++onError@Consumer");
                    e.printStackTrace();
                    if (e instanceof ArithmeticException) {
                        DarkToast.showShort(this, "资源缓存失败");
                    }
                    Cog.d(TAG, "@@@onError@Consumer:isIoEx->", e instanceof IOException);
                    if (e instanceof IOException) {
                        cacheItem.setState(10);
                        updateCacheState(cacheItem);
                    }
                    onError();
                    Cog.d(TAG, "---onError@Consumer");
                }, () -> {
                    Cog.d(TAG, "+++onComplete");
                    onFinish();
                    Cog.d(TAG, "---onComplete");
                });
        mDisposables.add(disposable);
        Cog.d(TAG, "--doDownloadWork");
    }

    /**
     * 下载一个CacheItem
     *
     * @param emitter   emitter
     * @param cacheItem cacheItem
     * @throws IOException io异常
     */
    private void downloadCacheItem(ObservableEmitter<CacheItem> emitter,
                                   CacheItem cacheItem) throws IOException {
        List<Attach> infoList = cacheItem.getAttachList();
        for (Attach attach : infoList) {
            if (cacheItem.getState() == 4
                    || cacheItem.getState() == 10) {
                emitter.onComplete();
                break;
            }

            /*这个已下载完成*/
            if (attach.isDone()) {
                Cog.d(TAG, "NoNeedDownload:" + attach.getFileName());
                continue;
            }

            // The request resumes from the attach's saved byte count. Example: progress 1048576
            // gives "bytes=1048576-", and progress 0 asks for the whole file.
            String range = "bytes=" + attach.getProgress() + "-";
            Response<ResponseBody> response =
                    mDownloadApi.download(attach.getFilePath(), range).execute();
            Cog.d(TAG, "headers:" + response.headers());
            // A plain-text reply in place of file data is treated as failure. The item is emitted
            // first so its listener sees onError, and then the stream errors.
            if ("text/plain;charset=utf-8".equals(response.headers().get("Content-Type"))) {
                Cog.d(TAG, "file not state=" + cacheItem.getState());
                cacheItem.setState(10);
                updateCacheState(cacheItem);
                emitter.onNext(cacheItem);
                emitter.onError(TagException.one("contentTypeText"));
                break;
            }
            if (response.body() != null && writeResponseBodyToDisk(response.body(), cacheItem, emitter, attach)) {
                Cog.d(TAG, "writeDisk state=" + cacheItem.getState());
                // writeResponseBodyToDisk returns true even when a pause stopped it early. This
                // emission lets the listener see onPause.
                if (cacheItem.getState() == 4) {
                    emitter.onNext(cacheItem);
                }

                // mCurr is the same object doDownloadWork set, so this checks whether every attach
                // is complete.
                if (mCurr.checkFinish()) {
                    Cog.d(TAG, "checkFinish completed cacheItem:" + cacheItem.getName());
                    cacheItem.setState(8);
                }
            } else {
                Cog.d(TAG, "writeDisk failed state=" + cacheItem.getState());
                cacheItem.setState(10);
                updateCacheState(cacheItem);
                emitter.onNext(cacheItem);
                emitter.onError(new RuntimeException("下载出错了"));
            }
        }
        emitter.onComplete();
    }

    /**
     * 缓存item完成
     */
    private void onFinish() {
        if (null == mCurr) {
            Cog.d(TAG, "+++onFinish by state");
            return;
        } else {
            Cog.d(TAG, "+++onFinish progress:" + mCurr.getProgress() +
                    "/" + mCurr.getTotalSize());
        }

        CacheItem finishedItem = mCurr;

        if (mCurr.checkFinish()) {
            Cog.d(TAG, "@@@onFinish success");
            mCurr.setState(8);
            updateCacheState(mCurr);
            notifyListener(mCurr);

            mCacheList.remove(mCurr);
            mCurr = null;
            notifyCountChange();

            notifyFinish(finishedItem);
        } else if (mCurr.isPausedOrFailed()) {
            mCurr = null;
        }

        startDownload();
        Cog.d(TAG, "---onFinish");
    }

    /**
     * When offline, the current and caching items are parked for reconnectResume and no next item
     * starts. When online, the failed item is dropped and the next waiting one starts.
     */
    void onError() {
        Cog.d("+++onError");
        if (!NetworkUtil.isConnected(this)) {
            doOnDisconnect(mCurr);
            mCurr = null;
            return;
        }
        mCurr = null;
        startDownload();
        Cog.d("---onError");
    }

    /**
     * Maps numeric states to callbacks: 1 onRun, 2 onPercentageProgress, 4 onPause, 10 onError, 8
     * onFinish. Any other state calls nothing. Returns whether a listener is registered for the
     * id.
     */
    @UiThread
    private boolean notifyListener(int attachId, int state, long percent) {
        CacheListener listener = mListeners.get(attachId);

        if (listener != null) {
            switch (state) {
                case 1: {
                    listener.onRun();
                    break;
                }
                case 2: {
                    listener.onPercentageProgress(percent);
                    break;
                }
                case 4: {
                    listener.onPause();
                    break;
                }
                case 10: {
                    listener.onError();
                    break;
                }
                case 8: {
                    listener.onFinish();
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the item's percentage position as the progress value.
     */
    private void notifyListener(CacheItem cacheItem) {
        notifyListener(cacheItem.getAttachId(), cacheItem.getState(), cacheItem.getPercentPos());
    }

    /**
     * Calls onDelete on the listener registered for this one attachId.
     */
    private void notifyDelete(int attachId) {
        Cog.d(TAG, "+++notifyDelete attachId:" + attachId);
        CacheListener listener = mListeners.get(attachId);
        if (listener != null) {
            listener.onDelete();
        }
        Cog.d(TAG, "---notifyDelete");
    }

    /**
     * Tells every registered delete listener, whether or not the id was found.
     */
    private void notifyDeleteListener(int attachId) {
        for (OnDeleteListener onDeleteListener : mOnDeleteListeners) {
            onDeleteListener.onDelete(attachId);
        }
    }

    /**
     * Returns the first waiting item in list order. Restored items come first and new adds are
     * appended, so new items run in arrival order.
     */
    private CacheItem findOneToDownload() {
        for (CacheItem item : mCacheList) {
            if (item.getState() == 0) {
                return item;
            }
        }
        return null;
    }

    private void addCacheTask(CacheItem item) {
        mCacheList.add(item);
        notifyCountChange();
    }

    /**
     * Returns the live list itself, which is null until the first load completes.
     */
    public List<CacheItem> getCacheList() {
        return mCacheList;
    }

    /**
     * Replaces any listener already registered for the same id.
     */
    public void addCacheListener(int id, CacheListener listener) {
        mListeners.put(id, listener);
    }

    /**
     * The callbacks are driven by notifyListener, mainly from main-thread paths in doDownloadWork,
     * pauseAll, resumeAll and reconnectResume.
     */
    public interface CacheListener {
        void onRun();

        /**
         * 更新进度百分比
         */
        void onPercentageProgress(long percentPos);

        void onPause();

        void onError();

        void onFinish();

        /**
         * 已删除不存在任了
         */
        void onDelete();
    }

    /**
     * Binder for same-process clients. It hands out the service object so they can call its public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public CacheService getService() {
            return CacheService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBindCount++;
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBindCount--;
        return super.onUnbind(intent);
    }

    /**
     * Builds the CacheItem from the attach info and attaches and sends it as an "add" intent. On
     * Android O and later it uses startForegroundService, which is why onCreate calls
     * startForeground.
     */
    public static void addDownload(Context context, String userNo,
                                   AttachInfo attachInfo, Attach... attachs) {
        Cog.d(TAG, "+++addDownload name=" + attachInfo);
        Intent intent = new Intent(context, CacheService.class);
        intent.setAction("add");

        CacheItem cacheItem = new CacheItem();
        cacheItem.setAttachId(attachInfo.getAttachId());
        cacheItem.setName(attachInfo.getAttachName());
        cacheItem.setUserNo(userNo);
        cacheItem.setAttachList(Arrays.asList(attachs), true);
        cacheItem.setAttachInfo(attachInfo);

        intent.putExtra(EXTRA_ITEM, cacheItem);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        Cog.d(TAG, "---addDownload");
    }

    /**
     * Appends when the attach already has progress, so a ranged response continues the existing
     * file. Each 4096-byte chunk updates the item and attach progress, queues a database update
     * and emits the item. Example: progress 8192 plus a 4096-byte read gives 12288. The method
     * returns true at end of stream or when isRunning turns false, and false on IOException, with
     * both streams closed in finally.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, CacheItem cacheItem,
                                            ObservableEmitter<CacheItem> emitter, Attach attach) {
        Cog.d(TAG, "+++writeResponseBodyToDisk");
        File cacheDir = buildCacheDir(cacheItem);
        Cog.d(TAG, "@@@writeResponseBodyToDisk dir:" + cacheDir.getAbsolutePath());
        if (!cacheDir.exists()) {
            boolean success = cacheDir.mkdirs();
            if (!success) {
                Cog.d(TAG, "@@@writeResponseBodyToDisk mkdir failed.");
                return false;
            }
        }

        File futureStudyIconFile = new File(cacheDir, attach.getFileName());

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];

            // The body's content length is only logged here; the loop never uses it to decide when
            // to stop.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = attach.getProgress();

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(futureStudyIconFile, attach.getProgress() > 0);

            Cog.d(TAG, "@@@writeResponseBodyToDisk size:" + fileSize);
            while (cacheItem.isRunning()) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;
                cacheItem.increaseProgress(read);
                attach.setProgress(fileSizeDownloaded);
                updateProgress(cacheItem, attach);

                Cog.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                emitter.onNext(cacheItem);
            }
            outputStream.flush();

            Cog.d(TAG, "---writeResponseBodyToDisk:true " + fileSizeDownloaded);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Cog.d(TAG, "---writeResponseBodyToDisk:false");
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File buildCacheDir(CacheItem cacheItem) {
        return buildCacheDir(cacheItem.getUserNo(), cacheItem.getAttachId());
    }

    /**
     * Example: user "u1" and attachId 42 give <cache dir>/u1/42.
     */
    private File buildCacheDir(String userNo, int attachId) {
        return new File(mCacheDir, userNo + "/" + attachId + "/");
    }

    /**
     * On the write thread, each attach gets its list position as sort, plus the item's userNo and
     * attachId, before the item and its attaches are inserted together. An insert exception is
     * only printed, so the item stays in the in-memory list.
     */
    private void saveNew(CacheItem cacheItem) {
        Cog.d(TAG, "+++saveNew");
        mDbWriteExecutor.execute(() -> {
            List<Attach> attachList = cacheItem.getAttachList();
            for (int i = 0; i < attachList.size(); i++) {
                Attach attach = attachList.get(i);
                attach.sort = i;

                attach.userNo = cacheItem.getUserNo();
                attach.attachId = cacheItem.getAttachId();
            }

            try {
                /*此处就一起插入了，无抽取 引入Attach注意*/
                mCacheDao.insert(cacheItem, cacheItem.getAttachList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Cog.d(TAG, "---saveNew");
    }

    /**
     * userNo, attachId and state are captured on the calling thread, so the row receives the state
     * as it was at call time even if it changes before the write runs.
     */
    private void updateCacheState(CacheItem cacheItem) {
        Cog.d(TAG, "+++updateCacheState cacheItem:" + cacheItem + " state:" +
                cacheItem.getState());
        final String userNo = cacheItem.getUserNo();
        final int attachId = cacheItem.getAttachId();
        final int state = cacheItem.getState();
        mDbWriteExecutor.execute(() -> {
            Cog.d(TAG, "@@@updateCacheState attachId=", attachId, ",state=", state);
            mCacheDao.updateState(userNo, attachId, state);
        });
        Cog.d(TAG, "---updateCacheState");
    }

    /**
     * Called from the download thread for each chunk. It captures the totals now, and remove drops
     * a still-queued updater equal to the new one before queuing it.
     */
    private void updateProgress(CacheItem cacheItem, Attach attach) {
        Cog.d(TAG, "+++updateProgress cacheItem:" + cacheItem + ",pro:" +
                cacheItem.getProgress());
        final String userNo = cacheItem.getUserNo();
        final int attachId = cacheItem.getAttachId();
        final long progressTotal = cacheItem.getProgress();
        final int attachSort = attach.sort;
        final long progress = attach.getProgress();
        Cog.d(TAG, "@@@updateProgress attachId:", attachId, ",p:", progressTotal);

        CacheUpdater cacheUpdater = new CacheUpdater(mCacheDb, mCacheDao, userNo, attachId,
                progressTotal, attachSort, progress);
        mDbWriteExecutor.remove(cacheUpdater);
        mDbWriteExecutor.execute(cacheUpdater);
        Cog.d(TAG, "---updateProgress");
    }

    public void addDeleteListeners(OnDeleteListener listener) {
        mOnDeleteListeners.add(listener);
    }

    public void rmDeleteListeners(OnDeleteListener onDeleteListener) {
        mOnDeleteListeners.remove(onDeleteListener);
    }

    public void setCountListener(CountListener countListener) {
        mCountListener = countListener;
    }

    /**
     * Returns 0 before loading. Finished items are removed from the list, so this counts
     * unfinished items only.
     */
    public int cachingCount() {
        if (mCacheList == null) {
            return 0;
        }
        return mCacheList.size();
    }

    private void notifyCountChange() {
        if (mCountListener != null) {
            int count = cachingCount();
            mCountListener.onCountChange(count);
        }
    }

    public void setStartAllListener(StartAllListener startAllListener) {
        mStartAllListener = startAllListener;
    }

    /**
     * Prefers the current item's album, then the first listed item's, and returns null when
     * nothing is queued.
     */
    public String getCacheAlbum() {
        if (mCurr != null) {
            return mCurr.getAttachInfo().getCourseAlbum();
        }
        if (mCacheList != null && mCacheList.size() > 0) {
            return mCacheList.get(0).getAttachInfo().getCourseAlbum();
        }
        return null;
    }

    private void notifyNewAlbum() {
        if (mAlbumListener != null) {
            mAlbumListener.onCacheAlbumChanged(getCacheAlbum());
        }
    }

    public void setAlbumListener(CacheAlbumChangedListener albumListener) {
        mAlbumListener = albumListener;
    }

    public void addOnFinishListener(OnFinishListener onFinishedListener) {
        if (mOnFinishListeners == null) {
            mOnFinishListeners = new ArrayList<>();
        }
        mOnFinishListeners.add(onFinishedListener);
    }

    public void removeOnFinishListener(OnFinishListener onFinishedListener) {
        if (null == mOnFinishListeners) {
            return;
        }
        mOnFinishListeners.remove(onFinishedListener);
    }

    /**
     * The course id comes from the item's attach info. Every finish listener is called in order,
     * and then the course listener gets a CacheGroup built from the item.
     */
    private void notifyFinish(CacheItem item) {
        int attachId = item.getAttachId();
        int courseId = item.getAttachInfo().getCourseId();
        Cog.d(TAG, "++notifyFinish attachId = ", attachId, ",courseId = ", courseId);
        if (null != mOnFinishListeners) {
            Cog.d(TAG, "@@notifyFinish listenerCount:", mOnFinishListeners.size());
            for (OnFinishListener onFinishedListener : mOnFinishListeners) {
                onFinishedListener.onFinish(attachId, courseId);
            }
        }
        if (mCourseCachedListener != null) {
            CacheGroup cacheGroup = new CacheGroup(item);
            mCourseCachedListener.onCourseCachedListener(cacheGroup);
        }
        Cog.d(TAG, "--notifyFinish attachId = ", attachId, ",courseId = ", courseId);
    }

    public void setCourseCachedListener(CourseCachedListener courseCachedListener) {
        mCourseCachedListener = courseCachedListener;
    }

    public interface OnDeleteListener {
        void onDelete(int attachId);
    }

    public interface CountListener {
        void onCountChange(int count);
    }

    public interface StartAllListener {
        void onStartAll(boolean startOrPause);
    }

    public interface OnFinishListener {
        void onFinish(int attachId, int courseId);
    }

    public interface CacheAlbumChangedListener {
        void onCacheAlbumChanged(String albumName);
    }

    public interface CourseCachedListener {
        void onCourseCachedListener(CacheGroup cacheGroup);
    }
}
