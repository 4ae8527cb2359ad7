/*
 * Shows the signed-in user's offline-cached courses as a two-column grid, with a shared "正在缓存(n)"
 * entry kept at the head while downloads run. onStart starts and binds CacheService. Once
 * connected, the activity registers itself as the service's count, album, cached-course and finish
 * listener, then loads groups from the cache database off the main thread. Listener callbacks
 * update the head entry, insert newly cached courses by add time, or reload when a finished course
 * is missing. onStop unbinds and detaches the listeners, so each onStart reconnects and reloads.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.core.rvskeleton.SingeVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.CacheGroup;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityCacheBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * 缓存主界面
 */
public class CacheActivity extends AppCompatActivity implements CacheService.CountListener,
        CacheService.OnFinishListener, CacheService.CacheAlbumChangedListener, CacheService.CourseCachedListener {
    /**
     * Its isEmpty variable switches the empty state; updateEmptyVisibility keeps it in step with
     * the adapter count.
     */
    private ActivityCacheBinding mBinding;

    private SkeletonAdapter mAdapter;

    /**
     * The one head entry for in-progress downloads. It is found with == rather than equals, so
     * this same instance must be the one in the adapter.
     */
    private CacheGroup mCountGroup;

    /**
     * Null until onServiceConnected runs and after onServiceDisconnected; onStop checks for null
     * before detaching listeners.
     */
    private CacheService mCacheService;

    /**
     * May be null when no userNumber is stored; it is passed unchanged to the cacheGroup query.
     */
    private String mUserNo;

    private ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            // Album and count are applied before the listeners are attached and before loadData,
            // so the head entry may already sit in the adapter when the database rows arrive.
            mCacheService = ((CacheService.LocalBinder) service).getService();
            mCountGroup.setCourseAlbum(mCacheService.getCacheAlbum());
            setCachingCount(mCacheService.cachingCount());
            mCacheService.setCountListener(CacheActivity.this);
            mCacheService.setAlbumListener(CacheActivity.this);
            mCacheService.setCourseCachedListener(CacheActivity.this);
            mCacheService.addOnFinishListener(CacheActivity.this);
            loadData();
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            // Because it is running in our same process, we should never
            // see this happen.
            mCacheService = null;
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cache);
        // The fallback is null, not an empty string.
        mUserNo = SpUtils.userInfo(this).getString("userNumber", null);
        mBinding.titleView.setTitle(R.string.offline_cache);
        mCountGroup = new CacheGroup();
        // Course id -1 marks the head entry; onCourseClick uses it to open CachingActivity instead
        // of CachedActivity.
        mCountGroup.setCourseId(-1);
        mBinding.setIsEmpty(true);
        initRv();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, CacheService.class);
        // Starting the service as well as binding keeps it alive after unbindService in onStop, so
        // downloads go on when this screen is hidden.
        startService(intent);
        bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The service reference is kept after unbinding only long enough to clear the listeners,
        // so the service stops calling back into a stopped activity.
        unbindService(mServiceConn);
        if (mCacheService != null) {
            mCacheService.setCountListener(null);
            mCacheService.setAlbumListener(null);
            mCacheService.setCourseCachedListener(null);
            mCacheService.removeOnFinishListener(this);
        }
    }

    private void loadData() {
        // The query runs on the IO scheduler and the result is handled on the main thread, because
        // the adapter and binding are touched only there.
        Observable.fromCallable(new Callable<List<CacheGroup>>() {
            @Override
            public List<CacheGroup> call() throws Exception {
                return CacheDbHolder.getInstance(CacheActivity.this).cacheDao().cacheGroup(mUserNo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CacheGroup>>() {
                    @Override
                    public void accept(List<CacheGroup> courseCaches) throws Exception {
                        Timber.d("loadData courseCount=%d", courseCaches.size());
                        final int adapterItemCount = mAdapter.getItemCount();
                        final List<Object> adapterOldItems = mAdapter.items();
                        // With new rows, any old rows are cleaned before adding. With no new rows
                        // but old ones, they are cleaned and the list is refreshed. With neither,
                        // only the empty state is rechecked.
                        if (courseCaches.size() > 0) {
                            if (adapterOldItems.size() > 0) {
                                cleanCachedItems(adapterOldItems);
                                mAdapter.addItems(courseCaches);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.addItems(courseCaches);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (adapterOldItems.size() > 0) { // 因为没有新的数据加入进来，所以把老的缓存都去掉
                            cleanCachedItems(adapterOldItems);
                            mAdapter.notifyDataSetChanged();
                        }
                        updateEmptyVisibility();
                    }
                });
    }

    private void cleanCachedItems(List<Object> adapterOldItems) {
        // When the head is the shared count entry, removeItems(1) is called instead of clearItems,
        // so the count entry is not treated like the database rows.
        if (adapterOldItems.get(0) == mCountGroup) {
            mAdapter.removeItems(1);
        } else {
            mAdapter.clearItems();
        }
    }

    private void initRv() {
        SingeVhrFactory factory = SingeVhrFactory.newInstance(CacheGroupVhr.class);
        mAdapter = new SkeletonAdapter(factory);
        // Two columns with 15dp horizontal and 18dp vertical spacing, including the vertical
        // edges.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.rv.addItemDecoration(GridSpacingItemDecor.builder().spanCount(2)
                .horizontalSpaceDp(this, 15).verticalSpaceDp(this, 18)
                .includeVerticalEdge(true).build());
        mBinding.rv.setHasFixedSize(true);
        mBinding.rv.setAdapter(mAdapter);
        // Every item is cast to CacheGroup here and in onCourseCachedListener, so only CacheGroup
        // objects may be added to this adapter.
        mAdapter.setOnStabListener(o -> onCourseClick((CacheGroup) o));
    }

    @Override
    public void onCountChange(int count) {
        setCachingCount(count);
    }

    public void onCourseClick(CacheGroup group) {
        if (group.getCourseId() == -1) {
            startActivity(new Intent(CacheActivity.this, CachingActivity.class));
        } else {
            Intent intent = new Intent(CacheActivity.this, CachedActivity.class);
            intent.putExtra("com.evveno.tinycoschool.ATTACH_GROUP", group);
            startActivity(intent);
        }
    }

    /**
     * The text is refreshed first in every case. At 0, the head entry is removed only if it is at
     * index 0; if it was the sole item, the whole list is refreshed and the empty state shows. At
     * a positive count, it is inserted at index 0 when missing. When it is already present, only
     * its name changes. Negative counts do nothing.
     */
    public void setCachingCount(int cachingCount) {
        mCountGroup.setCourseName(countStr(cachingCount));
        final int adapterItemCount = mAdapter.getItemCount();
        if (cachingCount == 0) {
            // 适配器中有值时候删除正在缓存的固定项目
            if (adapterItemCount > 0 && mAdapter.getItemAt(0) == mCountGroup) {
                mAdapter.removeOne(mCountGroup);
                // 不是最后一项则通知移除，否则刷新整个列表
                if (adapterItemCount > 1) {
                    mAdapter.notifyItemRemoved(0);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                updateEmptyVisibility();
            }
        } else if (cachingCount > 0) {
            if (adapterItemCount == 0) {// 当数据为空时，添加缓存项目
                mCountGroup.setCourseName(countStr(cachingCount));
                mAdapter.addItem(0, mCountGroup);
                mAdapter.notifyDataSetChanged();
                mBinding.setIsEmpty(false);
            } else if (mAdapter.getItemAt(0) != mCountGroup){ // 而另外一个情况是有数据但是并没有缓存项目
                mAdapter.addItem(0, mCountGroup);
                mAdapter.notifyItemInserted(0);
                mBinding.setIsEmpty(false);
            }
        }
    }

    /**
     * For example, 3 gives "正在缓存(3)".
     */
    private String countStr(int cachingCount) {
        return "正在缓存(" + cachingCount + ")";
    }

    private void updateEmptyVisibility() {
        if (mAdapter.getItemCount() == 0) {
            mBinding.setIsEmpty(true);
        } else {
            mBinding.setIsEmpty(false);
        }
    }

    @Override
    public void onCacheAlbumChanged(String cacheAlbum) {
        // Only the field changes; no notify call is made here.
        mCountGroup.setCourseAlbum(cacheAlbum);
    }

    /**
     * Until a slot is found, each item's min add time is compared with the new course's time and
     * with the previous item's time, starting from 0. For times [100, 200, 300] and a new 250: at
     * i=0, 250<100 fails; at i=1, 250<200 fails; at i=2, 250<300 and 250>200, so preIndex=2, just
     * before 300. The scan stops on a matching course id, and matched courses are never inserted.
     */
    @Override
    public void onCourseCachedListener(CacheGroup courseCache) {
        boolean isExist = false;
        final List<Object> listLocal = mAdapter.items();
        long preTime = 0;
        int preIndex = -1;
        // 按最早添加时间查找插入位置，同时检查课程是否已在列表中
        for (int i = 0; i < listLocal.size(); i++) {
            CacheGroup cacheGroup = (CacheGroup) listLocal.get(i);
            if (preIndex < 0) {
                final long minAddTime = cacheGroup.getMinAddTime();
                if (courseCache.getMinAddTime() < minAddTime && courseCache.getMinAddTime() > preTime) {
                    preIndex = i;
                }
                preTime = minAddTime;
            }
            if (courseCache.getCourseId() == cacheGroup.getCourseId()) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            // 找不到插入位置时添加到末尾
            int adapterItemCount = mAdapter.getItemCount();
            // The end of the list is used, for example, when the new time is not below any item's
            // time.
            if (preIndex < 0) {
                preIndex = adapterItemCount;
            }
            // An empty list gets a full refresh plus an empty-state update. Otherwise a single
            // insert is enough, since the list was already non-empty.
            if (adapterItemCount == 0) {
                mAdapter.addItem(preIndex, courseCache);
                mAdapter.notifyDataSetChanged();
                updateEmptyVisibility();
            } else {
                mAdapter.addItem(preIndex, courseCache);
                mAdapter.notifyItemInserted(preIndex);
            }
        }
    }

    @Override
    public void onFinish(int status, int courseId) {
        // status is not read. A course already in the list is left alone; a missing one triggers a
        // full reload from the database.
        List<Object> listLocal = mAdapter.items();
        boolean isExist = false;
        for (Object object : listLocal) {
            if (object instanceof CacheGroup && courseId == ((CacheGroup) object).getCourseId()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) { // 完成的课程不在列表中，则重新加载
            loadData();
        }
    }
}
