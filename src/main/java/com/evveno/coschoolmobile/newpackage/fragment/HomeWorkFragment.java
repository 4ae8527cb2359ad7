/*
 * Shows a paged, pull-to-refresh list of homework, either completed or uncompleted depending on
 * the type set by setHomeWorkType before onActivityCreated. onActivityCreated wires the adapter,
 * an endless-scroll listener that asks for the next page and a swipe listener that reloads from
 * page one, then makes the first request. All requests go through initData, which reuses one
 * request object whose page number the listeners change. Its response either fills the adapter,
 * shows the empty layout or resets the loading flags. An activity result with request code 100
 * also reloads from page one.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkListRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemCompleteHomeWorkCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemUnCompleteHomeWorkCell;
import com.evveno.coschoolmobile.newpackage.ui.EndlessRecyclerOnScrollListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkFragment extends Fragment {
    /**
     * Stays 0, which is UNCOMPLETED, when setHomeWorkType is never called.
     */
    int homeWorkType;
    public static final int UNCOMPLETED = 0;
    public static final int COMPLETED = 1;
    View view;
    RecyclerView rcv;
    SwipeRefreshLayout srv;
    RVBaseAdapter rvBaseAdapter;
    /**
     * isRefreshing and isLoadingMore stop a refresh or page load from starting while one is in
     * flight. Every completion path of initData clears both, except the first-empty case.
     */
    boolean isRefreshing;
    boolean isLoadingMore;
    List<Cell> cellList;
    Fragment fragment;
    Disposable disposable;
    /**
     * Stays true until the first successful non-empty page, so the empty layout can appear only
     * before any content has loaded.
     */
    boolean isFirstIn = true;
    LinearLayout lrEmpty;
    GetHomeWorkListReq getHomeWorkListReq;

    public void setHomeWorkType(int homeWorkType) {
        this.homeWorkType = homeWorkType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homework, container, false);
        initView();
        return view;
    }

    private void initView() {
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        srv = (SwipeRefreshLayout) view.findViewById(R.id.srv);
        lrEmpty = (LinearLayout) view.findViewById(R.id.lr_empty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so that the anonymous callbacks can hand this fragment to each cell they create.
        fragment = this;
        getHomeWorkListReq = new GetHomeWorkListReq();
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
        rcv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // A page load is ignored while a refresh or another page load is running;
                // otherwise the next page number is requested, e.g. 2 becomes 3.
                if (!isRefreshing && !isLoadingMore) {
                    isLoadingMore = true;
                    getHomeWorkListReq.pageNo++;
                    initData();
                }
            }
        });

        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    refreshView();
                }
            }
        });

        initData();
    }

    /**
     * Clears the rows at once and restarts at page 1. The success path clears again only when
     * isRefreshing is set, which the swipe listener does and onActivityResult does not.
     */
    private void refreshView() {
        rvBaseAdapter.clear();
        getHomeWorkListReq.pageNo = 1;
        initData();
    }


    private void initData() {

        // The state string is rewritten on each call, so the shared request always matches
        // homeWorkType; any type other than COMPLETED asks for uncompleted work.
        if (homeWorkType == COMPLETED) {
            getHomeWorkListReq.workState = "COMPLETED";
        } else {
            getHomeWorkListReq.workState = "UNCOMPLETED";
        }
        // Each call replaces disposable, so only the latest request is disposed in onDestroyView.
        disposable = HttpMethods.getInstance().getApiService().getHomeWorkList(getHomeWorkListReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetHomeWorkListRes>() {
                    @Override
                    public void accept(GetHomeWorkListRes getHomeWorkListRes) throws Exception {

                        // Only this exact status fills the list. Any other status only resets
                        // the loading state.
                        if (getHomeWorkListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            cellList = new ArrayList<>();
                            // An empty page before any content has loaded switches to the empty
                            // layout and returns without resetting the flags or the spinner. An
                            // empty later page shows the list and adds nothing.
                            if (getHomeWorkListRes.result.data.size() == 0 && isFirstIn) {
                                srv.setVisibility(View.GONE);
                                lrEmpty.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                srv.setVisibility(View.VISIBLE);
                                lrEmpty.setVisibility(View.GONE);
                            }
                            // For a swipe refresh, the adapter is cleared before this page is
                            // appended, and the spinner is stopped.
                            if (isRefreshing) {
                                rvBaseAdapter.clear();
                                srv.setRefreshing(false);
                            }

                            // homeWorkType decides the cell class for every row, and each cell
                            // receives this fragment and one data item.
                            for (int i = 0; i < getHomeWorkListRes.result.data.size(); i++) {
                                if (homeWorkType == COMPLETED) {
                                    ItemCompleteHomeWorkCell itemCompleteHomeWorkCell = new ItemCompleteHomeWorkCell(fragment);
                                    itemCompleteHomeWorkCell.setData(getHomeWorkListRes.result.data.get(i));
                                    cellList.add(itemCompleteHomeWorkCell);
                                } else {
                                    ItemUnCompleteHomeWorkCell itemUnCompleteHomeWorkCell = new ItemUnCompleteHomeWorkCell(fragment);
                                    itemUnCompleteHomeWorkCell.setData(getHomeWorkListRes.result.data.get(i));
                                    cellList.add(itemUnCompleteHomeWorkCell);
                                }

                            }
                            // Appends after the existing rows, so page loads grow the list while
                            // refreshes start from a cleared adapter.
                            rvBaseAdapter.addAll(cellList);
                            isRefreshing = false;
                            isFirstIn = false;
                            isLoadingMore = false;
                        } else {
                            srv.setRefreshing(false);
                            isRefreshing = false;
                            isLoadingMore = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request chain shows the throwable's text as a toast
                        // and resets the spinner and both flags, so another refresh or page load
                        // can start.
                        ToastUtils.showShort(throwable.toString());
                        srv.setRefreshing(false);
                        isRefreshing = false;
                        isLoadingMore = false;
                    }
                });
    }


    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", requestCode + "");
        // Request code 100 reloads the list from page 1; other codes are only logged.
        if (requestCode == 100) {
            refreshView();
        }
    }

}
