/*
 * Lists downloads still in progress in the bound cache service and lets the user pause, resume or
 * delete them singly or all at once. CsBindOperator follows the activity lifecycle; on connect the
 * activity stores the service, registers itself for finish, delete and start-all events, and fills
 * the adapter with a CacheCtrl header row followed by the service's items. Row and header actions
 * reach the service only while it is connected, and rows leave the list when the service reports a
 * finish or delete for their attach id. On disconnect the listeners are removed and the service
 * reference is cleared.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.CsBindOperator;
import com.evveno.coschoolbase.domain.cache.entity.CacheCtrl;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityCachingBinding;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;

import java.util.List;

/**
 * 展示缓存服务中正在缓存的资源
 */
public class CachingActivity extends AppCompatActivity
        implements CacheCtrl.CacheActionListener, CacheService.OnFinishListener, CacheService.OnDeleteListener {

    private SkeletonAdapter mAdapter;
    private ActivityCachingBinding mBinding;
    private CacheService mCacheService;
    /**
     * Backs the header row; its downloadAll flag is pushed by the service and also set on connect.
     */
    private CacheCtrl mCacheCtrl;

    /**
     * Added as a lifecycle observer in onCreate; it calls back doOnConnectService or onDisConnect.
     */
    private CsBindOperator mOperator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_caching);
        mCacheCtrl = new CacheCtrl();
        mCacheCtrl.setCacheActionListener(this);

        mOperator = new CsBindOperator(this, new CsBindOperator.ConnectListener() {
            @Override
            public void onConnect(CacheService cacheService) {
                doOnConnectService(cacheService);
            }

            @Override
            public void onDisConnect() {
                mCacheService.setStartAllListener(null);
                mCacheService.removeOnFinishListener(CachingActivity.this);
                mCacheService.rmDeleteListeners(CachingActivity.this);
                mCacheService = null;
            }
        });
        getLifecycle().addObserver(mOperator);
        initRv();
    }

    private void doOnConnectService(CacheService cacheService) {
        mCacheService = cacheService;
        // The service reports the start-all state, and every row is rebound so the header shows
        // it.
        mCacheService.setStartAllListener(downloadAll -> {
            mCacheCtrl.setDownloadAll(downloadAll);
            mAdapter.notifyDataSetChanged();
        });
        // 监听下载完成
        mCacheService.addOnFinishListener(CachingActivity.this);
        mCacheService.addDeleteListeners(CachingActivity.this);
        List<CacheItem> cacheList = mCacheService.getCacheList();
        if (cacheList != null && cacheList.size() > 0) {
            for (CacheItem cacheItem : cacheList) {
                // Any paused or failed item sets downloadAll on the header; the loop stops at the
                // first match.
                if (cacheItem.isPausedOrFailed()) {
                    mCacheCtrl.setDownloadAll(true);
                    break;
                }
            }
            // Clearing first keeps a reconnect from duplicating rows; the header always sits at
            // index 0.
            mAdapter.clearItems();
            mAdapter.addItem(mCacheCtrl);
            mAdapter.addItems(cacheList);
            mAdapter.notifyDataSetChanged();
            mBinding.setIsEmpty(false);
        } else {
            mBinding.setIsEmpty(true);
        }
    }

    private void initRv() {
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(CachingVhr.class);
        factory.addViewHolder(CacheCtrlVhr.class);
        mAdapter = new SkeletonAdapter(factory);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setHasFixedSize(true);
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Ignored while no service is connected.
     */
    public void pause(int attachId) {
        if (mCacheService != null) {
            mCacheService.pause(attachId);
        }
    }

    public void resume(int attachId) {
        // Resuming needs a network connection; without one a toast is shown and the service is not
        // called.
        if (!NetworkUtil.isConnected(this)) {
            DarkToast.showShort(this, "没有网络连接");
            return;
        }
        if (mCacheService != null) {
            mCacheService.resume(attachId);
        }
    }

    @Override
    public void onCleanAll() {
        Mouth.make(this, "clean_all", new Mouth.Creator<DialogFragment>() {
            @Override
            public DialogFragment doCreate() {
                return ConfirmDialog.newInstance("是否确认清空\n所有正在缓存的资源？", () -> cleanAll());
            }
        });
    }

    /**
     * Clears the service queue and every row, including the header, so the empty state shows.
     */
    private void cleanAll() {
        if (mCacheService != null) {
            mCacheService.cleanAll();
            mAdapter.clearItems();
            mAdapter.notifyDataSetChanged();
            mBinding.setIsEmpty(true);
        }
    }

    @Override
    public void onPauseAll() {
        if (mCacheService != null) {
            mCacheService.pauseAll();
        }
    }

    @Override
    public void onResumeAll() {
        if (!NetworkUtil.isConnected(this)) {
            DarkToast.showShort(this, "没有网络连接");
            return;
        }
        if (mCacheService != null) {
            mCacheService.resumeAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinish(int attachId, int status) {
        // 将已完成的项目删除
        removeForAdapter(attachId);
        checkEmpty();
    }

    /**
     * 从列表中移除指定id的CacheItem
     * @param attachId 附件id
     */
    private void removeForAdapter(int attachId) {
        List<Object> items = mAdapter.items();
        // Linear search that skips the CacheCtrl header; only the first row with a matching attach
        // id is removed, and nothing happens when none matches.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CacheItem) {
                if (((CacheItem) o).getAttachId() == attachId) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            mAdapter.removeItem(index);
            mAdapter.notifyItemRemoved(index);
        }
    }

    private void checkEmpty() {
        if (mAdapter.getItemCount() == 1) {
            // 只有一个cache ctrl也表示空了
            mBinding.setIsEmpty(true);
        }
    }

    /**
     * Only asks the service to delete; the row is removed when the service answers through
     * onDelete.
     */
    public void deleteOne(CacheItem cacheItem) {
        if (mCacheService != null) {
            mCacheService.delete(cacheItem.getAttachId());
        }
    }

    @Override
    public void onDelete(int attachId) {
        removeForAdapter(attachId);
        checkEmpty();
    }
}
