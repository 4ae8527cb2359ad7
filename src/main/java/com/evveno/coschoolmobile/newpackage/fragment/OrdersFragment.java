/*
 * Shows one tab of the user's orders as a paged list filtered by a list of order states, fetched
 * through a presenter that calls back into this fragment's view methods. initData builds a page-1
 * request of 20 rows, and each successful response becomes order cells plus a trailing footer cell
 * added to the adapter. Scrolling to the end requests the next page, while a swipe or any
 * returning activity reloads from page 1. Three flags (isFirstLoading, isLoadingMore,
 * isRefreshing) are set before each request and read by the response handlers to choose between
 * clearing the list, dropping the old footer and showing the empty layout. Row buttons pass a
 * numeric type to one listener that opens payment, refund, invoice or detail screens, or asks the
 * presenter to cancel or recreate an order.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.ApplyForRefundActivity;
import com.evveno.coschoolmobile.newpackage.activity.ApplyTicketActivity;
import com.evveno.coschoolmobile.newpackage.activity.CheckRefusedRefundReasonActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewCheckRefundActivity;
import com.evveno.coschoolmobile.newpackage.activity.OrderDetailActivity;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersReq;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.presenter.IMyOrdersPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.MyOrdersPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.MyOrdersCell;
import com.evveno.coschoolmobile.newpackage.rvcell.RefreshFootCell;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmApplyTicketDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmCancelRefundDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.EndlessRecyclerOnScrollListener;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.view.IMyOrdersView;
import com.evveno.coschoolmobile.ui.course.activity.PayDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单中的tab页fragment
 */
public class OrdersFragment extends Fragment implements IMyOrdersView {

    /**
     * onActivityResult reloads the list whatever request code comes back, so these values do not
     * change behaviour inside this fragment.
     */
    public static final int REQUEST_CODE_PAY = 1;
    public static final int REQUEST_CODE_APPLY_TICKET = 2;
    private RecyclerView rcv;
    LinearLayout lrEmpty;
    private View view;
    /**
     * Order states this tab filters by. setStates must run before onActivityCreated, because
     * initData puts this reference into the request only once.
     */
    List<String> statesList;

    /**
     * 是否是初次加载
     */
    boolean isFirstLoading = true;

    /**
     * 是否正在加载更多
     */
    boolean isLoadingMore;
    /**
     * 是否正在刷新
     */
    boolean isRefreshing;

    SwipeRefreshLayout srv;

    RVBaseAdapter rvBaseAdapter;
    IMyOrdersPresenter iMyOrdersPresenter;
    GetMyOrdersReq getMyOrdersReq;
    GetMyOrdersRes getMyOrdersRes;
    Activity activity;
    Context context;
    ConfirmExitDialog confirmExitDialog;
    int clickPos;
    /**
     * Row whose button was clicked last. cancelOrders, cancelApplyRefund and onSuccessCreateOrders
     * read it later, so they act on whichever row was clicked most recently.
     */
    GetMyOrdersRes.ResultBean.DataBean ordersDataBean;
    ProgressDialog progressDialog;
    boolean isCreated;
    Fragment fragment;

    /**
     * Runs when the invoice dialog is confirmed and reads orderNumber and amount at that moment;
     * case 8 of the click listener fills them in before showing the dialog.
     */
    ConfirmApplyTicketDialog.OnApplyTicketListener mOnApplyTicketListener =
            new ConfirmApplyTicketDialog.OnApplyTicketListener() {
        @Override
        public void applyTicket() {
            Intent intent = new Intent(getActivity(), ApplyTicketActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("amount", amount);
            startActivityForResult(intent, REQUEST_CODE_APPLY_TICKET);
        }
    };
    String orderNumber = "";
    String amount = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        srv = (SwipeRefreshLayout) view.findViewById(R.id.srv);
        lrEmpty = (LinearLayout) view.findViewById(R.id.lr_empty);
        fragment = this;
        return view;
    }

    public void setStates(List<String> list) {
        statesList = list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the first request so the first successful response clears the adapter and
        // stops the swipe spinner, the same way a manual refresh does.
        isRefreshing = true;
        context = getActivity();
        activity = this.getActivity();
        rvBaseAdapter = new RVBaseAdapter();
        rvBaseAdapter.clear();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(rvBaseAdapter);

        rcv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // These flags make onSuccessGetMyOrders append to the list, removing only the
                // previous footer. isFirstLoading is cleared so an empty later page adds just a
                // footer instead of switching to the empty layout.
                isLoadingMore = true;
                isRefreshing = false;
                isFirstLoading = false;
                // The page number is advanced before the request. On failure onFailGetMyOrders
                // steps it back, so after page 2 fails, pageNo returns to 1 and the next scroll
                // asks for page 2 again.
                getMyOrdersReq.pageNo++;
                iMyOrdersPresenter.getMyOrders(getMyOrdersReq);
            }
        });
        srv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores swipes while a reload is in flight, so one refresh sends only one page-1
                // request.
                if (!isRefreshing) {
                    refreshView();
                }
            }
        });
        initData();
        isCreated = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen started from here, whether it finished or was cancelled, leads to a full
        // reload from page 1.
        refreshView();
    }

    /**
     * Success goes to onSuccessCancelApplyRefund, which shows a toast and reloads the list.
     */
    private void cancelApplyRefund() {
        OrderNumberReq req = new OrderNumberReq();
        req.orderNumber = ordersDataBean.orderNumber;
        iMyOrdersPresenter.cancelApplyRefund(req);
    }

    private void cancelOrders() {
        // Kept in a field so onSuccessCancelOrder and onFailCancelOrder can dismiss it after the
        // presenter answers.
        confirmExitDialog = new ConfirmExitDialog();
        confirmExitDialog.setTitle("确定取消该订单吗?");
        confirmExitDialog.setButton("确定", "取消");
        confirmExitDialog.setConfirmDialogListener(new ConfirmExitDialog.ConfirmDialogListener() {
            @Override
            public void confirm() {
                OrderNumberReq req = new OrderNumberReq();
                req.orderNumber = ordersDataBean.orderNumber;
                // The dialog stays open while the request runs; the presenter callbacks dismiss
                // it.
                iMyOrdersPresenter.cancelOrder(req);
            }

            @Override
            public void cancel() {
                confirmExitDialog.dismissAllowingStateLoss();
            }
        });
        confirmExitDialog.showAllowingStateLoss(getChildFragmentManager(), "cancleOrder");
    }

    /**
     * 去支付
     */
    private void payOrders(GetMyOrdersRes.ResultBean.DataBean dataBean) {
        Intent intent = new Intent(context, PayDetailActivity.class);
        intent.putExtra("EXTRA_ORDER_NUMBER", dataBean.orderNumber);
        intent.putExtra("EXTRA_COURSE_ID", dataBean.courseId);
        intent.putExtra("EXTRA_COURSE_TYPE", dataBean.courseType);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * 生成订单之后的去支付
     */
    private void payOrdersAgain(GetMyOrdersRes.ResultBean.DataBean dataBean, CreateOrderRes createOrderRes) {
        Intent intent = new Intent(context, PayDetailActivity.class);
        // Uses the order number of the newly created order from the response, not the one on the
        // clicked row.
        intent.putExtra("EXTRA_ORDER_NUMBER", createOrderRes.result.orderNumber);
        intent.putExtra("EXTRA_COURSE_ID", dataBean.courseId);
        intent.putExtra("EXTRA_COURSE_TYPE", dataBean.courseType);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * Called once from onActivityCreated. The presenter is attached to this view before the first
     * request so its callbacks reach this fragment.
     */
    private void initData() {
        cellList.clear();
        getMyOrdersReq = new GetMyOrdersReq();
        getMyOrdersReq.pageNo = 1;
        // The footer check size > 19 in onSuccessGetMyOrders assumes this page size of 20.
        getMyOrdersReq.pageSize = 20;
        getMyOrdersReq.states = statesList;

        iMyOrdersPresenter = new MyOrdersPresenter();
        iMyOrdersPresenter.attachView(this);
        iMyOrdersPresenter.getMyOrders(getMyOrdersReq);
    }

    @Override
    public void onSuccessGetMyOrders(GetMyOrdersRes res) {
        getMyOrdersRes = res;
        int size = res.result.data.size();
        // Only an empty first page or reload shows the empty layout. The early return skips the
        // flag reset at the end, so the flags keep the values they had when the request was made.
        if (isFirstLoading && size == 0) {
            srv.setVisibility(View.GONE);
            lrEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            srv.setVisibility(View.VISIBLE);
            lrEmpty.setVisibility(View.GONE);
        }
        cellList.clear();
        // Holds only after onLoadMore. The previous page's footer is removed first so the new rows
        // follow the old ones and only one footer remains.
        if (!isFirstLoading && isLoadingMore && !isRefreshing) {
            rvBaseAdapter.removeFinallOne();
        }
        // A reload replaces the whole list and stops the swipe spinner.
        if (isRefreshing) {
            rvBaseAdapter.clear();
            srv.setRefreshing(false);
        }
        for (int i = 0; i < size; i++) {
            MyOrdersCell myOrdersCell = new MyOrdersCell(getActivity(), i);
            myOrdersCell.setData(res.result.data.get(i));
            myOrdersCell.setItemButtonClickListener(itemButtonClickListener);
            cellList.add(myOrdersCell);
        }

        // A new footer is made for each page. A full page, for example 20 rows, gives state 2,
        // while a short page, for example 7 rows, gives state 3.
        refreshFootCell = new RefreshFootCell(context);
        if (size > 19) {
            refreshFootCell.loadingState = 2;
        } else {
            refreshFootCell.loadingState = 3;
        }
        cellList.add(refreshFootCell);
        rvBaseAdapter.addAll(cellList);
        // Resetting all three flags means the next request must set them again, which onLoadMore
        // and refreshView both do.
        isFirstLoading = false;
        isLoadingMore = false;
        isRefreshing = false;
    }

    @Override
    public void onFailGetMyOrders(String message) {
        // A failed first load or reload only shows the message; refreshView has already emptied
        // the adapter, so the list stays empty.
        if (isFirstLoading || isRefreshing) {
            isRefreshing = false;
            srv.setRefreshing(false);
            ToastUtils.showShort(message);
        } else if (isLoadingMore) {
            // Undoes the increment from onLoadMore so the same page is retried.
            getMyOrdersReq.pageNo--;
            isLoadingMore = false;
            ((RefreshFootCell) cellList.get(cellList.size() - 1)).loadingState = 4;
            // The footer of the most recent page is the last element of cellList. Here it is
            // marked with state 4, and the adapter's last position is redrawn.
            rvBaseAdapter.refreshCell(rvBaseAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSuccessCancelOrder() {
        confirmExitDialog.dismissAllowingStateLoss();
        refreshView();
        ToastUtils.showShort("取消订单成功");
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onFailCancelOrder(String message) {
        confirmExitDialog.dismissAllowingStateLoss();
    }

    private void refreshView() {
        // Marking this as a first load lets an empty result show the empty layout.
        isFirstLoading = true;
        isLoadingMore = false;
        isRefreshing = true;
        // Both lists are emptied at once, so the old rows vanish before the new page arrives.
        rvBaseAdapter.clear();
        cellList.clear();
        getMyOrdersReq.pageNo = 1;
        getMyOrdersReq.pageSize = 20;
        iMyOrdersPresenter.getMyOrders(getMyOrdersReq);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessCreateOrders(CreateOrderRes createOrderRes) {
        // Only the state "READY" opens payment for the new order; "SUCCESSFUL" or any other state
        // does nothing here.
        if (!createOrderRes.result.state.equals("SUCCESSFUL")) {
            if (createOrderRes.result.state.equals("READY")) {
                //直接去支付了，订单生成了
                payOrdersAgain(ordersDataBean, createOrderRes);
            }
        }
    }

    @Override
    public void onFailCreateOrders(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessCancelApplyRefund() {
        ToastUtils.showShort("取消退款成功");
        refreshView();
    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes res) {
        progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onFailApplyTicket(String message) {
        progressDialog.dismissAllowingStateLoss();
        ToastUtils.showShort(message);
    }

    /**
     * 我的订单中所有操作按钮的点击
     */
    public MyOrdersCell.ItemButtonClickListener itemButtonClickListener = new MyOrdersCell.ItemButtonClickListener() {
        // Stores the row and position before dispatching on type 1 to 8, so later callbacks know
        // which order was clicked. Any other type does nothing.
        @Override
        public void click(int type, GetMyOrdersRes.ResultBean.DataBean dataBean, int pos) {
            ordersDataBean = dataBean;
            clickPos = pos;
            switch (type) {
                case 1://去支付
                    payOrders(dataBean);
                    break;
                case 2://取消订单
                    cancelOrders();
                    break;
                // Creates a new order from the row's course, price and title;
                // onSuccessCreateOrders then decides whether to open payment.
                case 3:
                    CreateOrderReq createOrderReq = new CreateOrderReq();
                    createOrderReq.courseId = dataBean.courseId;
                    createOrderReq.price = dataBean.amount;
                    createOrderReq.title = dataBean.courseName;
                    iMyOrdersPresenter.createOrders(createOrderReq);
                    break;
                case 4://申请退款
                    Intent intent = new Intent(activity, ApplyForRefundActivity.class);
                    intent.putExtra("dataBean", dataBean);
                    // The type value 4 doubles as the request code; its result, like any other,
                    // triggers a reload.
                    startActivityForResult(intent, type);
                    break;
                case 5://查看退款详情
                    Intent intentCheckRefund = new Intent(activity, NewCheckRefundActivity.class);
                    intentCheckRefund.putExtra("orderNumber", dataBean.orderNumber);
                    // Started without a result, so returning from refund details or the refusal
                    // reason does not reload the list.
                    startActivity(intentCheckRefund);
                    break;
                case 6://取消退款
                    ConfirmCancelRefundDialog confirmCancelRefundDialog = new ConfirmCancelRefundDialog();
                    confirmCancelRefundDialog.setButton("确认", "取消");
                    confirmCancelRefundDialog.setConfirmCancelRefundDialogListener(new ConfirmCancelRefundDialog.ConfirmCancelRefundDialogListener() {
                        @Override
                        public void confirm() {
                            // Only the confirm button sends a request; the cancel callback is left
                            // empty.
                            cancelApplyRefund();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    confirmCancelRefundDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "cancelRefund");
                    break;
                case 7://查看拒绝退款原因
                    Intent intentCheckRefusedReason = new Intent(activity, CheckRefusedRefundReasonActivity.class);
                    intentCheckRefusedReason.putExtra("orderNumber", ""+dataBean.orderNumber);
                    startActivity(intentCheckRefusedReason);
                    break;
                case 8://申请发票
                    ConfirmApplyTicketDialog confirmApplyTicketDialog = ConfirmApplyTicketDialog.newInstance();
                    confirmApplyTicketDialog.setOnApplyTicketListener(mOnApplyTicketListener);
                    // Stored before the dialog is shown, because mOnApplyTicketListener reads
                    // these fields only when the user confirms.
                    orderNumber = dataBean.orderNumber;
                    amount = dataBean.amount;
                    confirmApplyTicketDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "applyTicket");
                    break;
            }
        }

        @Override
        public void jumpToCourseDetail(String orderNumber, int courseId, String courseType, String orderSource) {
            // Started for a result with request code 0, so coming back from order details reloads
            // the list.
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("courseId", courseId);
            intent.putExtra("courseType", courseType);
            intent.putExtra("orderSource", orderSource);
            startActivityForResult(intent, 0);
        }
    };

    /**
     * Holds only the cells of the latest page plus its footer. It is cleared at each success, so
     * its last element is always the most recent footer, which onFailGetMyOrders casts.
     */
    List<Cell> cellList = new ArrayList<>();

    /**
     * Replaced with a new footer on every successful page load.
     */
    RefreshFootCell refreshFootCell = new RefreshFootCell(context);


}
