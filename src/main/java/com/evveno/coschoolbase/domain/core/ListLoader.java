/*
 * Drives paged loading of a list into a SkeletonAdapter. doLoad either refreshes from page 1 or
 * asks for the next page through the ApiBuilder, using one mutable ListPrs whose page number it
 * moves forward and back. Each response replaces or appends adapter items and turns the fetch-more
 * footer on or off from hasMore. Loading and empty state are reported through the optional
 * callbacks set with loading() and empty(). Only one request is live at a time, because each
 * doLoad disposes the previous one.
 */
package com.evveno.coschoolbase.domain.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ListPrs;
import com.evveno.coschoolbase.widget.DarkToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 列表加载器，帮助列表加载分页，加更多，及下拉刷新等功能
 */

public class ListLoader<T, P extends ListPrs> {
    private Context mContext;
    private SkeletonAdapter mAdapter;
    /**
     * The same request object goes to every api call, so its page number is the loader's paging
     * state and is changed in place before each call.
     */
    private P mListPrs;
    /**
     * The request in flight. Both the response and error paths reset it to null.
     */
    private Disposable mDisposable;
    private ApiBuilder<T, P> mApiBuilder;

    @Nullable
    private Callback mLoadingCallback;
    @Nullable
    private Callback mEmptyCallback;

    public ListLoader(Context context, ApiBuilder<T, P> apiBuilder, P listPrs, SkeletonAdapter adapter) {
        mApiBuilder = apiBuilder;
        mContext = context;
        mListPrs = listPrs;
        mAdapter = adapter;
    }

    public void doLoad(final boolean isRefresh) {
        // Cancelling the earlier request means a refresh started during a load-more drops that
        // load-more, so two responses never write to the adapter at the same time.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (isRefresh) {
            mListPrs.setPageNo(1);
        } else {
            // The page moves forward before the call. Every failed load-more path takes it back,
            // so a failure from page 3 to 4 leaves pageNo at 3.
            mListPrs.setPageNo(mListPrs.getPageNo() + 1);
        }
        mDisposable = mApiBuilder.api(mListPrs)
                .compose(SwitchTransformer.found())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Refresh shows the loading state, while load-more puts the adapter into
                        // its fetching-more footer state.
                        if (isRefresh) {
                            onLoading(true);
                        } else {
                            mAdapter.setFetchingMore(true);
                        }
                    }
                })
                .subscribe(new Consumer<ApiResp<ListDataInfo<T>>>() {
                    @Override
                    public void accept(ApiResp<ListDataInfo<T>> listDataInfo) throws Exception {
                        mDisposable = null;
                        ListDataInfo<T> info = listDataInfo.getResult();
                        if (listDataInfo.okay()) {
                            // 请求成功
                            if (info == null) {
                                // 返回为空的情况
                                if (isRefresh) {
                                    onLoading(false);
                                    // With no data on refresh, items are cleared and empty is
                                    // reported only when the list held items. A list that was
                                    // already empty gets no empty callback here.
                                    if (mAdapter.getItemCount() > 0) {
                                        mAdapter.clearItems();
                                        mAdapter.notifyDataSetChanged();
                                        onEmpty(true);
                                    }
                                } else {
                                    // Takes back the page increment from doLoad so the next
                                    // load-more asks for the same page again.
                                    mListPrs.setPageNo(mListPrs.getPageNo() - 1);
                                    removeFetchingMoreItem();
                                }
                                return;
                            }
                            if (isRefresh) {
                                // 刷新
                                onLoading(false);
                                mAdapter.setItems(info.getData());
                            } else {
                                // 加载更多
                                mAdapter.setFetchingMore(false);
                                // The footer position is read before removal and the new rows are
                                // inserted there. With 20 rows plus the footer, the count is 21,
                                // the footer at 20 is removed, and 10 new rows are inserted from
                                // position 20.
                                int removedItemPosition = mAdapter.getItemCount() - 1;
                                int rangeCount = info.getData().size();
                                mAdapter.removeFetching();
                                mAdapter.notifyItemRemoved(removedItemPosition);
                                mAdapter.addItems(info.getData());
                                mAdapter.notifyItemRangeInserted(removedItemPosition, rangeCount);
                            }
                            // Runs after both refresh and append, so empty reflects the merged
                            // list.
                            onEmpty(mAdapter.getItemCount() == 0);
                            // The server's page number replaces the local guess, keeping later
                            // increments in line with what was actually returned.
                            mListPrs.setPageNo(info.getPageNo());
                            if (info.hasMore()) {
                                // 还有下页
                                mAdapter.enableFetchMore();
                            } else {
                                // 没有下页
                                mAdapter.disableFetchMore();
                            }
                        } else if (listDataInfo.tokenExpired()) {
                            // token过期
                            Timber.d("tokenExpired");
                            // An expired token shows no toast. It only ends the loading state or
                            // takes back the page and removes the footer.
                            if (isRefresh) {
                                onLoading(false);
                            } else {
                                mListPrs.setPageNo(mListPrs.getPageNo() - 1);
                                removeFetchingMoreItem();
                            }
                        } else {
                            // 接口返回错误
                            handlerError(isRefresh);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败处理
                        Timber.e(throwable);
                        handlerError(isRefresh);
                    }
                });
    }

    /**
     * Shared by the API-error and network-error paths. A refresh failure ends loading, and a
     * load-more failure takes the page back by one and drops the footer.
     */
    private void handlerError(boolean isRefresh) {
        mDisposable = null;
        if (isRefresh) {
            DarkToast.showShort(mContext, "加载数据失败");
            onLoading(false);
        } else {
            DarkToast.showShort(mContext, "加载更多失败");
            mListPrs.setPageNo(mListPrs.getPageNo() - 1);
            removeFetchingMoreItem();
        }
    }

    /**
     * Expects the fetching footer to be the last adapter item, so its position is count minus one,
     * taken before removeFetching.
     */
    private void removeFetchingMoreItem() {
        int removedItemPosition = mAdapter.getItemCount() - 1;
        mAdapter.removeFetching();
        mAdapter.notifyItemRemoved(removedItemPosition);
    }

    private void onLoading(boolean loading) {
        if (mLoadingCallback != null) {
            mLoadingCallback.onCallback(loading);
        }
    }

    private void onEmpty(boolean empty) {
        if (mEmptyCallback != null) {
            mEmptyCallback.onCallback(empty);
        }
    }

    /**
     * Fluent setter that returns this for chaining. Null removes the callback, and onLoading then
     * does nothing.
     */
    public ListLoader<T, P> loading(@Nullable Callback callback) {
        mLoadingCallback = callback;
        return this;
    }

    public ListLoader<T, P> empty(@Nullable Callback callback) {
        mEmptyCallback = callback;
        return this;
    }

    /**
     * One callback shape serves both uses: true or false for loading in progress, or for the list
     * being empty.
     */
    public interface Callback {
        void onCallback(boolean data);
    }


    /**
     * Turns the current request parameters into the list request. It is called on each doLoad
     * after the page number has been set.
     */
    public interface ApiBuilder<T, P extends ListPrs> {
        Observable<ApiResp<ListDataInfo<T>>> api(P listPrs);
    }
}
