/*
 * Shows the attachments a user has already downloaded for one course, grouped under period
 * headers, and lets the user delete them one at a time or as a multi-select batch. onCreate needs
 * both the course group from the intent and a stored user number before it builds the list and
 * loads rows from the cache DAO on an I/O thread. The adapter holds a flat mix of CachedPeriod
 * headers and CacheItem rows, while mCacheItems and mSelectedCacheItems mirror the item rows and
 * the current selection. Every delete first removes DB rows and files off the main thread, and
 * only then updates the adapter through doDelete or doDeleteOne.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.dao.CacheDao;
import com.evveno.coschoolbase.domain.cache.dao.CacheDb;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.domain.cache.entity.CachedPeriod;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.util.FileUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CacheGroup;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityCachedBinding;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class CachedActivity extends AppCompatActivity {

    /**
     * Flat list of every cached item still shown; its size is the total count, and select-all
     * draws from it.
     */
    private List<CacheItem> mCacheItems;
    private List<CachedPeriod> mCachedPeriods;

    /**
     * Items currently ticked; onDeleteClick deletes exactly these.
     */
    private List<CacheItem> mSelectedCacheItems;

    private ActivityCachedBinding mBinding;
    private SkeletonAdapter mAdapter;
    private CacheDao mCacheDao;
    private CacheDb mCacheDb;

    /**
     * Both come from outside the activity in onCreate; without either, onCreate finishes at once
     * and skips the list setup.
     */
    private CacheGroup mCacheGroup;
    private String mUserNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cached);

        // selectAll true means the button currently offers to select everything; onSelectAllClick
        // and onSelectChange flip it.
        mBinding.setSelectAll(true);

        mCacheGroup = getIntent().getParcelableExtra("com.evveno.tinycoschool.ATTACH_GROUP");

        mUserNo = SpUtils.userInfo(this).getString("userNumber", null);

        mSelectedCacheItems = new ArrayList<>();
        if (mCacheGroup != null && !TextUtils.isEmpty(mUserNo)) {
            // 在本地把所有已下载资源找出来分组
            mCacheDb = CacheDbHolder.getInstance(this);
            mCacheDao = mCacheDb.cacheDao();
            mBinding.titleView.setTitle(mCacheGroup.getCourseName());
            // Toggling edit mode rebinds every row so each CachedItemVhr rereads isEditing and
            // updates its edit state and swipe.
            mBinding.titleView.setOnEndBtnClickListener(view -> {
                mBinding.setEditing(!mBinding.getEditing());
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
            });
            // 初始化列表
            initRv();
            // Called after initRv because the load's subscriber appends rows to mAdapter, which
            // must already exist.
            loadData();
        } else {
            finish();
        }
    }

    /**
     * Queries this user's cached items for the course on an I/O thread, then builds the flat
     * header and item row list on the main thread. A new CachedPeriod header starts whenever
     * periodId differs from the previous item's, so grouping relies on the DAO returning items of
     * one period next to each other; for period ids 5, 5, 7 the rows become header 5, item, item,
     * header 7, item.
     */
    private void loadData() {
        Observable.fromCallable(new Callable<List<CacheItem>>() {
            @Override
            public List<CacheItem> call() throws Exception {
                return mCacheDao.cachedItems(mUserNo, mCacheGroup.getCourseId());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CacheItem>>() {
                    @Override
                    public void accept(List<CacheItem> cacheItems) throws Exception {
                        mCacheItems = cacheItems;
                        mCachedPeriods = new ArrayList<>();
                        // -1 forces a header for the first item unless its period id is itself -1;
                        // in that case cp stays null until a different id appears, which the null
                        // check below covers.
                        int prevPeriodId = -1;
                        CachedPeriod cp = null;
                        for (int i = 0; i < cacheItems.size(); i++) {
                            CacheItem cacheItem = cacheItems.get(i);
                            AttachInfo attachInfo = cacheItem.getAttachInfo();
                            if (prevPeriodId != attachInfo.getPeriodId()) {
                                prevPeriodId = attachInfo.getPeriodId();
                                cp = new CachedPeriod();
                                // updateCount later rewrites this total on whichever header sits
                                // at row 0.
                                if (i == 0) {
                                    // 第一个period同时显示总计数
                                    cp.setCount(cacheItems.size());
                                }
                                cp.setPeriodId(attachInfo.getPeriodId());
                                cp.setPeriodName(attachInfo.getPeriodName());
                                cp.setPeriodSort(attachInfo.getPeriodSort());
                                mCachedPeriods.add(cp);
                                mAdapter.addItem(cp);
                            }
                            if (cp != null) {
                                cp.addCacheItem(cacheItem);
                            }
                            // Each item is appended right after its header or the previous item,
                            // so adapter order follows DAO order.
                            mAdapter.addItem(cacheItem);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Registers the item and period view holders with the factory behind the adapter, which
     * renders the mixed header and item list.
     */
    private void initRv() {
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(CachedItemVhr.class);
        factory.addViewHolder(CachedPeriodVhr.class);
        mAdapter = new SkeletonAdapter(factory);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setHasFixedSize(true);
        mBinding.rv.setAdapter(mAdapter);
    }

    /**
     * Read by CachedItemVhr on every bind to set its edit state and swipe.
     */
    public boolean isEditing() {
        return mBinding.getEditing();
    }

    /**
     * When selectAll is true, marks every unselected item and adds it to the selection, so items
     * already ticked are not added twice; otherwise unticks only the selected ones and empties the
     * selection. The flag then flips, and the delete button is enabled only if something is
     * selected.
     */
    public void onSelectAllClick(View view) {
        boolean selectAll = mBinding.getSelectAll();
        if (selectAll) {
            for (CacheItem cacheItem : mCacheItems) {
                if (!cacheItem.isSelected()) {
                    cacheItem.setSelected(true);
                    mSelectedCacheItems.add(cacheItem);
                }
            }
        } else {
            for (CacheItem cacheItem : mSelectedCacheItems) {
                cacheItem.setSelected(false);
            }
            mSelectedCacheItems.clear();
        }
        mBinding.setSelectAll(!selectAll);
        mBinding.deleteTv.setEnabled(mSelectedCacheItems.size() > 0);
    }

    /**
     * Asks for confirmation showing the selected count, then removes DB rows and files for the
     * whole selection before doDelete updates the list.
     */
    public void onDeleteClick(View view) {
        String msg = getString(R.string.delete_n_cache_confirm, mSelectedCacheItems.size());
        Mouth.make(this, "confirmDelete", () ->
            ConfirmDialog.newInstance(msg, () -> {
                // 先删除再更新UI
                doDbAndFileDelete(mSelectedCacheItems, cacheItems -> doDelete());
            })
        );
    }

    /**
     * Runs on the main thread after the batch delete; removes each selected item from mCacheItems
     * and from the adapter, notifying only when the adapter found it.
     */
    private void doDelete() {
        for (CacheItem cacheItem : mSelectedCacheItems) {
            mCacheItems.remove(cacheItem);
            int oldIndex = mAdapter.removeOne(cacheItem);
            if (oldIndex != -1) {
                mAdapter.notifyItemRemoved(oldIndex);
            }
        }

        if (checkEmpty()) {
            return; // 空了就不用做其他事情了
        }

        // 从后面开始遍历，移除下面没有item的period
        List<Object> items = mAdapter.items();
        // prevIsPeriod is true when the row just after index i, already visited, is an item. A
        // header with no item after it, such as header 7 at the end of [header 5, item, header 7],
        // is removed from the list returned by items() and the adapter is notified.
        boolean prevIsPeriod = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            Object o = items.get(i);
            if (o instanceof CachedPeriod) {
                if (!prevIsPeriod) {
                    items.remove(i);
                    mAdapter.notifyItemRemoved(i);
                } else {
                    prevIsPeriod = false;
                }
            } else {
                prevIsPeriod = true;
            }
        }
        // 更新计数
        updateCount();
        // Cleared last because the removal loop above iterates this list.
        mSelectedCacheItems.clear();
    }

    /**
     * Writes the current total into row 0, which the cast expects to be a header. After deleting
     * the first period's only item, the next header moves to row 0 and takes the total.
     */
    private void updateCount() {
        if (mAdapter.getItemCount() == 0) {
            return;
        }
        CachedPeriod cp = (CachedPeriod) mAdapter.getItemAt(0);
        cp.setCount(mCacheItems.size());
        mAdapter.notifyItemChanged(0);
    }

    /**
     * 先删除db表，再删除文件
     * @param cacheItems 要删除的cacheItem列表
     * @param consumer 删除完成之后要执行的代码
     */
    private void doDbAndFileDelete(List<CacheItem> cacheItems, Consumer<List<CacheItem>> consumer) {
        // subscribeOn the main thread makes the loading dialog in doOnSubscribe appear on the UI
        // thread; the work then moves to an I/O thread and comes back to the main thread to
        // dismiss the dialog and run consumer.
        Observable.just(cacheItems)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> Mouth.make(this, "deleting", new Mouth.Creator<DialogFragment>() {
                    @Override
                    public DialogFragment doCreate() {
                        return LoadingDialog.newInstance("文件删除中...");
                    }
                }))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<List<CacheItem>>() {
                    @Override
                    public void accept(List<CacheItem> cacheItems) throws Exception {
                        // All DAO deletes for the batch commit together; if any throws, the
                        // transaction ends without being marked successful and is rolled back.
                        mCacheDb.beginTransaction();
                        try {
                            for (CacheItem cacheItem : cacheItems) {
                                mCacheDao.delete(cacheItem);
                                mCacheDao.deleteAttach(cacheItem.getUserNo(), cacheItem.getAttachId());
                            }
                            mCacheDb.setTransactionSuccessful();
                        } finally {
                            mCacheDb.endTransaction();
                        }

                        // Files are removed only after the DB commit; each item's files sit in
                        // their own folder under the external cache dir, named by user number and
                        // then attach id.
                        for (CacheItem cacheItem : cacheItems) {
                            File attachDir = new File(getExternalCacheDir(), cacheItem.getUserNo() + "/"
                                    + cacheItem.getAttachId() + "/");
                            FileUtils.deleteFile(attachDir);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cacheItems1 -> Mouth.dismiss(this, "deleting"))
                .subscribe(consumer, Timber::e);
    }

    /**
     * Deletes a file or a whole directory tree. Children are cleared first through
     * deleteDirInternalFiles because File.delete fails on a non-empty directory; the result
     * reflects only the file itself.
     */
    private boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        deleteDirInternalFiles(file);
        return file.delete();
    }

    // 幂等
    private void deleteDirInternalFiles(File file) {
        if (file == null) return;
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, which is treated as nothing to delete.
            File[] files = file.listFiles();
            if (files != null) {
                for (File listFile : files) {
                    deleteFile(listFile);
                }
            }
        }
    }

    /**
     * Called from a row's delete button with its adapter position; the single item is wrapped in a
     * list so it reuses the batch delete path.
     */
    public void deleteOne(int position) {
        List<CacheItem> cacheItems = new ArrayList<>();
        cacheItems.add((CacheItem) mAdapter.getItemAt(position));
        doDbAndFileDelete(cacheItems, cacheItems1 -> doDeleteOne(position));
    }

    /**
     * Removes the item at position, and also its header when it was that header's only item. With
     * rows [header 5, A, header 7, B], deleting B at 3 finds header 7 at 2 and nextPos 4 equal to
     * the count, so rows 2 and 3 go with one range notification. The item is removed before the
     * header so prevPos still points at it.
     */
    private void doDeleteOne(int position) {
        int nextPos = position + 1;
        int prevPos = position - 1;

        boolean removePrevPeriod = false;
        if (mAdapter.getItemAt(prevPos) instanceof CachedPeriod) {
            // 前一个是period的时候才可能移除该Period
            // 没有别的item时移除
            if (nextPos == mAdapter.getItemCount() || mAdapter.getItemAt(nextPos) instanceof CachedPeriod) {
                removePrevPeriod = true;
            }
        }

        CacheItem removedCacheItem = (CacheItem) mAdapter.removeItem(position);
        if (removePrevPeriod) {
            mAdapter.removeItem(prevPos);
            mAdapter.notifyItemRangeRemoved(prevPos, 2);
        } else {
            mAdapter.notifyItemRemoved(position);
        }
        mCacheItems.remove(removedCacheItem);
        // Dropped from the selection too, so a later batch delete does not target it.
        mSelectedCacheItems.remove(removedCacheItem);
        mBinding.deleteTv.setEnabled(mSelectedCacheItems.size() > 0);
        updateCount();
        checkEmpty();
    }

    /**
     * When no items remain, clears the headers as well, shows a toast and closes the page; returns
     * true so doDelete skips header cleanup.
     */
    private boolean checkEmpty() {
        if (mCacheItems.size() == 0) {
            // 全部删完，关闭页面
            int itemCount = mAdapter.getItemCount();
            mAdapter.clearItems();
            mAdapter.notifyItemRangeRemoved(0, itemCount);
            DarkToast.showShort(this, "已全部删除");
            finish();
            return true;
        }
        return false;
    }

    /**
     * Called by a row after its check box set data.isSelected. Ticking the last unticked item
     * switches the button to deselect mode, and unticking any item switches it back.
     */
    public void onSelectChange(CacheItem cacheItem) {
        // 由item点选触发
        if (cacheItem.isSelected()) {
            mSelectedCacheItems.add(cacheItem);
            if (mSelectedCacheItems.size() == mCacheItems.size()) {
                mBinding.setSelectAll(false);
            }
        } else {
            mSelectedCacheItems.remove(cacheItem);
            if (!mBinding.getSelectAll()) {
                mBinding.setSelectAll(true);
            }
        }
        mBinding.deleteTv.setEnabled(mSelectedCacheItems.size() > 0);
    }
}
