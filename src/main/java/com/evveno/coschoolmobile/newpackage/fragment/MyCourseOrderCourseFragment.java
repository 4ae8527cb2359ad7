/*
 * Shows the user's REPLAY courses as a paged list, loaded through MyOrderCoursePresenter, which
 * answers through successGetCourseList or fail. A request goes out on each resume, on
 * pull-to-refresh and when the list scrolls to its end. Refresh and load-more reuse the CourseReq
 * built on resume, whose pageNo moves forward on load-more and back on failure. The isRefreshing
 * and isLoading flags stop refresh and load-more from starting while either is pending, and tell
 * the callback whether to replace or append. initView must run before initData, since initData
 * touches lrEmpty and srv.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.adapter.OrderCourseAdapter;
import com.evveno.coschoolmobile.newpackage.bean.CourseReq;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.presenter.MyOrderCoursePresenter;
import com.evveno.coschoolmobile.newpackage.ui.EndlessRecyclerOnScrollListener;
import com.evveno.coschoolmobile.newpackage.ui.LoadMoreRecyclerView;
import com.evveno.coschoolmobile.newpackage.view.IMyOrderCourseView;
import com.evveno.coschoolmobile.newpackage.wrapper.LoadMoreWrapper;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.ArrayList;
import java.util.List;

public class MyCourseOrderCourseFragment extends Fragment implements View.OnClickListener, IMyOrderCourseView{
    View view;
    Context context;
    OrderCourseAdapter orderCourseAdapter;
    LoadMoreWrapper loadMoreWrapper;
    ImageView ivTimeTable;
    LoadMoreRecyclerView rcv;
    LinearLayout lrEmpty;
    SwipeRefreshLayout srv;
    Button btnEmpty;
    /**
     * Item ids arrive as strings and are parsed to int for the detail screen, so a non-numeric id
     * throws NumberFormatException here.
     */
    private OrderCourseAdapter.OnItemClickListener onItemClickListener=new OrderCourseAdapter.OnItemClickListener() {
        @Override
        public void click(String id) {
            CourseDetailActivity.startCourseDetailActivity(getActivity(),Integer.parseInt(id));
        }
    };
    MyOrderCoursePresenter myOrderCoursePresenter;
    CourseReq courseReq;
    /**
     * Set while a page-1 request is pending, and tells successGetCourseList to replace the
     * adapter's data rather than append.
     */
    boolean isRefreshing;
    /**
     * Set while a next-page request is pending, and keeps the empty view hidden when that page
     * comes back empty or fails.
     */
    boolean isLoading;
    /**
     * Holds only the most recent non-empty page, since successGetCourseList replaces it rather
     * than appending, and onLoadMore checks its size.
     */
    List<OrderCourseBeanRes.ResultBean.DataBean> dataBeanList =new ArrayList<>();
    public MyCourseOrderCourseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain rcv, iv_time_table, lr_empty, srv and empty_btn, which initView
        // looks up.
        view=inflater.inflate(R.layout.fragment_mycourse_live_course,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view is already set when initView searches it.
        context=getActivity();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with a new request, so returning to the screen always
        // reloads from page 1.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initData, so it can still be null here.
        if(myOrderCoursePresenter!=null)
            myOrderCoursePresenter.detach();
    }

    private void initView(){
        rcv=(LoadMoreRecyclerView) view.findViewById(R.id.rcv);
        ivTimeTable=(ImageView) view.findViewById(R.id.iv_time_table);
        rcv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if(isRefreshing||isLoading) return;
                isRefreshing=false;
                isLoading=true;
                // a full page (20 items) means more may follow
                if(dataBeanList!=null&&dataBeanList.size()>19) {
                    loadMoreWrapper.setLoadState(1);
                    courseReq.pageNo++;
                    myOrderCoursePresenter.getMyOrderCourseList(courseReq);
                }else{
                    isLoading=false;
                    loadMoreWrapper.setLoadState(3);
                }
            }
        });
        lrEmpty=(LinearLayout)view.findViewById(R.id.lr_empty);
        lrEmpty.setVisibility(View.GONE);
        srv=(SwipeRefreshLayout) view.findViewById(R.id.srv);
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNo to 1 on the current CourseReq, and if any request is
                // pending it only stops the spinner.
                if(!isRefreshing&&!isLoading) {
                    isRefreshing = true;
                    isLoading = false;
                    courseReq.pageNo = 1;
                    myOrderCoursePresenter.getMyOrderCourseList(courseReq);
                }else {
                    srv.setRefreshing(false);
                }
            }
        });
        btnEmpty=(Button)view.findViewById(R.id.empty_btn);
        btnEmpty.setOnClickListener(this);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        // The click listener goes on the inner adapter, while the RecyclerView gets the wrapper,
        // whose load state is set during paging.
        orderCourseAdapter=new OrderCourseAdapter(context);
        loadMoreWrapper=new LoadMoreWrapper(orderCourseAdapter);
        orderCourseAdapter.setOnItemClickListener(onItemClickListener);
        rcv.setAdapter(loadMoreWrapper);
    }

    private void initData(){
        // isRefreshing makes the reply replace the shown list, and the request is rebuilt each
        // time, which puts pageNo back to 1.
        isRefreshing=true;
        lrEmpty.setVisibility(View.GONE);
        srv.setRefreshing(true);
        if(myOrderCoursePresenter==null) {
            myOrderCoursePresenter=new MyOrderCoursePresenter();
            myOrderCoursePresenter.attachView(this);
        }
        courseReq=new CourseReq();
        // The page size of 20 must match the size check in onLoadMore, or paging stops early or
        // never stops.
        courseReq.courseType="REPLAY";
        courseReq.pageNo=1;
        courseReq.pageSize=20;
        myOrderCoursePresenter.getMyOrderCourseList(courseReq);
    }

    @Override
    public void onClick(View view) {
        // Only btnEmpty registers this listener, so every click here comes from the empty-state
        // button.
        Jumper.courseList(getContext(), false);
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void successGetCourseList(OrderCourseBeanRes orderCourseBeanRes) {
        srv.setRefreshing(false);
        loadMoreWrapper.setLoadState(2);
        // A null result, null data and an empty page all count as no data.
        if(orderCourseBeanRes.result!=null&&orderCourseBeanRes.result.data!=null&&orderCourseBeanRes.result.data.size()>0){
            dataBeanList =orderCourseBeanRes.result.data;
            lrEmpty.setVisibility(View.GONE);
            rcv.setVisibility(View.VISIBLE);
            // Replaces on an initial load or pull-to-refresh and appends on load-more.
            if(isRefreshing) {
                orderCourseAdapter.setDataResource(orderCourseBeanRes.result.data);
                srv.setRefreshing(false);
            }else{
                orderCourseAdapter.addData(orderCourseBeanRes.result.data);
            }
            orderCourseAdapter.notifyDataSetChanged();
        }else{
            // An empty next page leaves the current list on screen, and only an empty first load
            // shows the empty view.
            if(!isLoading){
                lrEmpty.setVisibility(View.VISIBLE);
                rcv.setVisibility(View.GONE);
            }
        }
        // Both flags clear on every reply so that the next refresh or load-more can start.
        isLoading=false;
        isRefreshing=false;
    }

    @Override
    public void fail(String message) {
        loadMoreWrapper.setLoadState(2);
        // Undoes load-more's increment: if page 3 fails, pageNo returns to 2 and the next scroll
        // asks for 3 again.
        courseReq.pageNo--;
        ToastUtils.showShort(message);
        srv.setRefreshing(false);
        // As with an empty reply, a failed next page keeps the list visible.
        if(!isLoading){
            lrEmpty.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
        isLoading=false;
        isRefreshing=false;
    }
}
