/*
 * Shows one order's details and the actions allowed for its state. onCreate builds the views and a
 * my-orders presenter, then reads the order number and related extras from the Intent and asks a
 * detail presenter for the order. onSuccessGetOrderDetail maps the server state to a label,
 * rebuilds the RecyclerView cells and sets up the bottom buttons, storing each button's action as
 * an int code that onClick dispatches. Cancel, buy-again and cancel-refund go through the
 * my-orders presenter, whose callbacks close the progress dialog and reload the detail. Returning
 * from the payment, refund or ticket screens also reloads it.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderReq;
import com.evveno.coschoolmobile.newpackage.bean.CreateOrderRes;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailReq;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.bean.OrderNumberReq;
import com.evveno.coschoolmobile.newpackage.presenter.GetOrderDetailPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IGetOrderDetailPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IMyOrdersPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.MyOrdersPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemLastRefundCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemOrderDetailReadytoRefundRefundCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemOrderDetailRefuseRefundRefundCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemRefundReturnedRefundCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OrderDetailOrderNumInfoCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OrderDetailReturnedTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OrderDetailStateCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OrderDetailTicketInfoCell;
import com.evveno.coschoolmobile.newpackage.rvcell.OrderDetailTitleCell;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmApplyTicketDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmCancelRefundDialog;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.newpackage.view.IMyOrdersView;
import com.evveno.coschoolmobile.newpackage.view.IOrderDetailView;
import com.evveno.coschoolmobile.ui.course.activity.PayDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情结点
 */
public class OrderDetailActivity extends AppCompatActivity implements IOrderDetailView, View.OnClickListener, IMyOrdersView {

    /**
     * Intent extra keys read in initData. Callers must put the order number under
     * ORDERDETAIL_ORDERNUMBER, since it is the only value sent in the detail request.
     */
    public static final String ORDERDETAIL_COURSE_ID = "courseId";
    public static final String ORDERDETAIL_ORDERSOURCE = "orderSource";
    public static final String ORDERDETAIL_COURSE_TYPE = "courseType";
    public static final String ORDERDETAIL_ORDERNUMBER = "order_number";
    /**
     * Taken from the Intent, and 0 when the extra is absent. Only payOrders uses it; buy-again
     * uses the course id from the loaded detail instead.
     */
    public int courseId;
    public String courseType;
    TitleView titleView;
    RecyclerView rcv;
    IGetOrderDetailPresenter iGetOrderDetailPresenter;
    RVBaseAdapter rvBaseAdapter;
    /**
     * Cells for the current order, rebuilt on every successful load. The state cell comes first,
     * then the title and order-number cells, then whatever the state's refresh method adds.
     */
    List<Cell> cellList = new ArrayList<>();
    Cell titleCell;
    TextView tvLeft2;
    TextView tvRight2;
    /**
     * Action codes for the two bottom buttons, set by the refresh methods. Both start at 0, which
     * matches no case in onClick, so taps do nothing before the first load.
     */
    int leftClick;
    int rightClick;
    /**
     * Display label derived in setOrderState. onSuccessGetOrderDetail compares it against the same
     * literal labels to pick the refresh method, so the two sets of strings must stay in step.
     */
    String orderState = "";
    IMyOrdersPresenter iMyOrdersPresenter; //我的订单页面的p
    public String orderSource;
    /**
     * Starts as the Intent's order number and is replaced by the new order's number after
     * buy-again. Cancel and cancel-refund requests send whatever it holds at that moment.
     */
    public String orderNumber;
    /**
     * Reused by refreshData for every reload, so changing its orderNumber changes which order
     * later reloads fetch.
     */
    GetOrderDetailReq getOrderDetailReq;
    /**
     * Last loaded detail. onClick and the ticket listener read its fields, so they rely on a load
     * having succeeded first.
     */
    GetOrderDetailRes getOrderDetailRes;
    RelativeLayout rlBottom;
    /**
     * Request codes for startActivityForResult; onActivityResult checks them to decide when to
     * reload.
     */
    public static final int REQUEST_CODE_PAY = 1;
    public static final int REQUEST_CODE_APPLY_TICKET = 2;
    public static final int REQUEST_CODE_BUGAGAIN = 3;

    public static final int REQUEST_CODE_APPLY_REFUND = 4;
    /**
     * Icon resource for the state cell, chosen together with orderState in setOrderState.
     */
    int ivStateId;
    ConfirmExitDialog confirmExitDialog;
    ProgressDialog progressDialog;
    /**
     * Bottom-button action codes, stored in leftClick and rightClick and dispatched in onClick.
     */
    public static final int PAY_ATONCE = 1;
    public static final int CANCEL_ORDER = 2;
    public static final int BUG_AGAIN = 3;

    public static final int APPLY_REFUND = 4;
    public static final int CANCEL_APPLY_REFUND = 6;

    public static final int CHECK_REFUND = 5;
    public static final int CHECK_REASON = 7;
    public static final int APPLY_TICKET = 8;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView runs before initData because the detail request's results write into the views
        // and may use the my-orders presenter that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        progressDialog = new ProgressDialog();
        progressDialog.setFragmentManger(getSupportFragmentManager());
        initView();
        initData();
    }

    private void initData() {
        // getStringExtra gives null for a missing extra. orderSource must be present for unpaid
        // orders, because refreshReadyToPayView calls equals on it.
        orderSource = getIntent().getStringExtra(ORDERDETAIL_ORDERSOURCE);
        orderNumber = getIntent().getStringExtra(ORDERDETAIL_ORDERNUMBER);
        courseType = getIntent().getStringExtra(ORDERDETAIL_COURSE_TYPE);
        courseId = getIntent().getIntExtra(ORDERDETAIL_COURSE_ID, 0);
        iGetOrderDetailPresenter = new GetOrderDetailPresenter();
        iGetOrderDetailPresenter.attachView(this);
        getOrderDetailReq = new GetOrderDetailReq();
        getOrderDetailReq.orderNumber = orderNumber;
        // Starts the first load; the result is handled in onSuccessGetOrderDetail or
        // onFailGetOrderDetail.
        iGetOrderDetailPresenter.getOrderDetail(getOrderDetailReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created during onCreate, so both are detached here.
        iGetOrderDetailPresenter.detach();
        iMyOrdersPresenter.detach();
    }

    private void initView() {
        // Serves cancel, buy-again and cancel-refund requests; its results come back through the
        // IMyOrdersView methods further down.
        iMyOrdersPresenter = new MyOrdersPresenter();
        iMyOrdersPresenter.attachView(this);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvLeft2 = (TextView) findViewById(R.id.tv_left2);
        tvRight2 = (TextView) findViewById(R.id.tv_right2);
        tvLeft2.setOnClickListener(this);
        tvRight2.setOnClickListener(this);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText("订单详情", "");
        titleView.showLeft(true);
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rlBackClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
    }


    /**
     * 我的订单cell的点击事件的调用
     */
    public OrderDetailTicketInfoCell.CheckTicketListener checkTicketListener = new OrderDetailTicketInfoCell.CheckTicketListener() {
        // Handed to each OrderDetailTicketInfoCell. checkTicket opens the ticket screen for the
        // order number that the cell passes in.
        @Override
        public void checkTicket(String orderNumber) {
            CheckTicketActivity.goIntoCheckTicketActivity(OrderDetailActivity.this, orderNumber);
        }

        @Override
        public void applyTicket() {
            // Asks for confirmation first; only the dialog's confirm opens ApplyTicketActivity. In
            // that inner method orderNumber is the activity field, and the amount comes from the
            // loaded detail. The REQUEST_CODE_APPLY_TICKET return always triggers a reload.
            ConfirmApplyTicketDialog confirmApplyTicketDialog = ConfirmApplyTicketDialog.newInstance();
            confirmApplyTicketDialog.setOnApplyTicketListener(new ConfirmApplyTicketDialog.OnApplyTicketListener() {
                @Override
                public void applyTicket() {
                    Intent intent = new Intent(OrderDetailActivity.this, ApplyTicketActivity.class);
                    intent.putExtra("order_number", orderNumber);
                    intent.putExtra("amount", getOrderDetailRes.result.amount);
                    startActivityForResult(intent, REQUEST_CODE_APPLY_TICKET);
                }
            });
            confirmApplyTicketDialog.showAllowingStateLoss(getSupportFragmentManager(), "applyTicket");
        }
    };

    @Override
    public void onSuccessGetOrderDetail(GetOrderDetailRes getOrderDetailRes) {
        // Clearing both the cell list and the adapter first means each load fully replaces what is
        // shown instead of appending to it.
        cellList.clear();
        rvBaseAdapter.clear();
        // Re-enables the right button on every load. refreshReadyToPayView may have disabled it
        // for an order from another source, and the same button is reused by the other states.
        tvRight2.setEnabled(true);
        this.getOrderDetailRes = getOrderDetailRes;
        // A null response only empties the list; the buttons keep their previous text and action.
        if (getOrderDetailRes != null) {
            cellList = new ArrayList<>();
            // setOrderState must run first. It sets orderState, which the branches below test, and
            // it adds the state cell as the list's first entry.
            setOrderState(getOrderDetailRes.result.state);
            OrderDetailTitleCell orderDetailTitleCell = new OrderDetailTitleCell(getOrderDetailRes);
            cellList.add(orderDetailTitleCell);
            OrderDetailOrderNumInfoCell orderDetailOrderNumInfoCell = new OrderDetailOrderNumInfoCell(getOrderDetailRes);
            cellList.add(orderDetailOrderNumInfoCell);
            // At most one refresh method runs per load. Each one appends its own cells, hands the
            // list to the adapter and configures the buttons. If orderState is still empty because
            // the state code was not recognised, no branch runs and the list stays empty.
            if (orderState.equals("待支付")) {//如果待支付 不用显示交易码和有效期 显示右显示一个去支付跟一个取消订单
                refreshReadyToPayView();
            } else if (orderState.equals("交易成功")) {//如果交易成功 在交易信息下面显示退款记录信息  右边下面显示一个申请退款。当订单价格为0的时候则不显示bottombutton
                refreshTradeSuccessView();
            } else if (orderState.equals("交易关闭")) {
                refreshTradeClosedView();
            } else if (orderState.equals("待退款")) {
                refreshReadyToReturnedView();
            } else if (orderState.equals("已退款")) {
                refreshRefundReturnedView();
            } else if (orderState.equals("拒绝退款")) {
                refreshRefusedRefundReturnedView();
            }
        }
    }

    /**
     * Folds the server's state codes into six display labels and picks the icon. For example,
     * "REFUND_PEND" and "REFUNDING" both become 待退款 with the ready-to-refund icon. An unrecognised
     * code leaves orderState and ivStateId as they were after the previous load, which on the
     * first load is an empty label. This method also adds the state cell, so it must run before
     * the other cells are added.
     */
    private void setOrderState(String state) {
        switch (state) {
            case "PROCESSING":
            case "READY":
                orderState = "待支付";
                ivStateId = R.mipmap.icon_ready_to_refund;
                break;
            case "SUCCESSFUL":
                orderState = "交易成功";
                ivStateId = R.mipmap.icon_trade_success;
                break;
            case "CANCELLED":
            case "CLOSED":
                orderState = "交易关闭";
                ivStateId = R.mipmap.icon_trade_close;
                break;
            case "WAIT_REFUND_AUDIT":
            case "REFUND_FAIL":
            case "REFUND_PEND":
            case "REFUNDING":
                orderState = "待退款";
                ivStateId = R.mipmap.icon_ready_to_refund;
                break;
            case "REFUND_REFUSED":
                orderState = "拒绝退款";
                ivStateId = R.mipmap.icon_refused_refund;
                break;
            case "FULL_REFUND":
            case "PART_REFUND":
                orderState = "已退款";
                ivStateId = R.mipmap.icon_trade_success;
                break;
        }
        OrderDetailStateCell orderDetailStateCell = new OrderDetailStateCell(orderState, ivStateId);
        cellList.add(orderDetailStateCell);
    }

    @Override
    public void onFailGetOrderDetail(String message) {
        // Only shows a toast; the list and buttons from any earlier load stay as they were.
        ToastUtils.showShort(message);
    }

    //待支付
    private void refreshReadyToPayView() {
        // Unpaid order: no extra cells are added. The left button cancels the order (CANCEL_ORDER)
        // and the right button pays (PAY_ATONCE).
        rvBaseAdapter.addAll(cellList);
        tvLeft2.setVisibility(View.VISIBLE);
        tvRight2.setVisibility(View.VISIBLE);
        tvLeft2.setVisibility(View.VISIBLE);
        tvLeft2.setText("取消订单");
        tvLeft2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvLeft2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        leftClick = CANCEL_ORDER;
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("去支付");
        tvRight2.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
        tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_red);

        //非安卓端创建的订单 去支付按钮置灰不可点
        if (!orderSource.equals("APP_ANDROID")) {
            // For an order whose orderSource is not "APP_ANDROID", the pay button is greyed and
            // disabled. rightClick is still set to PAY_ATONCE below, so only the disabled state
            // keeps the tap from reaching onClick.
            tvRight2.setTextColor(ColorUtils.getColor(R.color.color_pay_disable));
            tvRight2.setBackgroundResource(R.drawable.bg_item_pay_disable);
            tvRight2.setEnabled(false);
        }

        rightClick = PAY_ATONCE;

    }

    //交易成功
    private void refreshTradeSuccessView() {
        // The amount is compared as text, so only the exact string "0.00" counts as free. With
        // "0.00" the whole bottom bar is hidden and just the state, title and number cells are
        // shown. With "12.50" the ticket cell and any refund history are added and a refund is
        // offered. This method is the only place that changes rlBottom's visibility.
        if (getOrderDetailRes.result.amount.equals("0.00")) {
            rlBottom.setVisibility(View.GONE);
            rvBaseAdapter.addAll(cellList);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            OrderDetailTicketInfoCell orderDetailTicketInfoCell = new OrderDetailTicketInfoCell(getOrderDetailRes, checkTicketListener);
            orderDetailTicketInfoCell.setState("交易成功");
            cellList.add(orderDetailTicketInfoCell);
            // The history title is added once, before the first entry, so a null or empty
            // lastRefunds adds no title. Two entries give one title followed by two
            // ItemLastRefundCell rows.
            if (getOrderDetailRes.result.lastRefunds != null) {
                for (int i = 0; i < getOrderDetailRes.result.lastRefunds.size(); i++) {
                    if (i == 0) {//如果有退款信息 会有退款记录标题
                        OrderDetailReturnedTitleCell orderDetailReturnedTitleCell = new OrderDetailReturnedTitleCell("历史退款信息");
                        cellList.add(orderDetailReturnedTitleCell);
                    }
                    ItemLastRefundCell itemLastRefundCell = new ItemLastRefundCell(getOrderDetailRes.result.lastRefunds.get(i));
                    cellList.add(itemLastRefundCell);
                }
            }
            rvBaseAdapter.addAll(cellList);
            tvLeft2.setVisibility(View.GONE);
            // The right button's APPLY_REFUND code opens ApplyForRefundActivity through onClick.
            rightClick = APPLY_REFUND;
            tvRight2.setText("申请退款");
            tvRight2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        }
    }

    //交易关闭和重新购买
    private void refreshTradeClosedView() {
        // Closed or cancelled order: only the common cells are shown, with one right button that
        // creates a new order for the same course.
        rvBaseAdapter.addAll(cellList);
        tvLeft2.setVisibility(View.GONE);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("重新购买");
        tvRight2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        rightClick = BUG_AGAIN;
    }

    //待退款
    private void refreshReadyToReturnedView() {
        // Refund in progress: adds the ticket cell in the 待退款 state, a refund-info title, and a
        // refund cell built from refundDetail and the order amount. CANCEL_APPLY_REFUND makes the
        // right button ask for confirmation before calling cancelApplyRefund.
        OrderDetailTicketInfoCell orderDetailTicketInfoCell = new OrderDetailTicketInfoCell(getOrderDetailRes, checkTicketListener);
        orderDetailTicketInfoCell.setState("待退款");
        cellList.add(orderDetailTicketInfoCell);
        OrderDetailReturnedTitleCell orderDetailReturnedTitleCell = new OrderDetailReturnedTitleCell("退款信息");
        cellList.add(orderDetailReturnedTitleCell);
        ItemOrderDetailReadytoRefundRefundCell itemRefundCell = new ItemOrderDetailReadytoRefundRefundCell(getOrderDetailRes.result.refundDetail, getOrderDetailRes.result.amount);
        cellList.add(itemRefundCell);
        rvBaseAdapter.addAll(cellList);
        tvLeft2.setVisibility(View.GONE);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("取消退款");
        tvRight2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        rightClick = CANCEL_APPLY_REFUND;
    }

    //已退款和重新购买
    private void refreshRefundReturnedView() {
        // Refunded order: same layout as a pending refund but with the returned-refund cell,
        // followed by any earlier refunds under a history title. The loop condition checks
        // lastRefunds for null on every pass, so a null list adds nothing.
        OrderDetailTicketInfoCell orderDetailTicketInfoCell = new OrderDetailTicketInfoCell(getOrderDetailRes, checkTicketListener);
        orderDetailTicketInfoCell.setState("已退款");
        cellList.add(orderDetailTicketInfoCell);
        OrderDetailReturnedTitleCell orderDetailReturnedTitleCell = new OrderDetailReturnedTitleCell("退款信息");
        cellList.add(orderDetailReturnedTitleCell);
        ItemRefundReturnedRefundCell itemRefundReturnedRefundCell = new ItemRefundReturnedRefundCell(getOrderDetailRes.result.refundDetail, getOrderDetailRes.result.amount);
        cellList.add(itemRefundReturnedRefundCell);
        for (int i = 0; getOrderDetailRes.result.lastRefunds != null && i < getOrderDetailRes.result.lastRefunds.size(); i++) {
            if (i == 0) {//如果有退款信息 会有退款记录标题
                OrderDetailReturnedTitleCell titelReturnedTitelCell = new OrderDetailReturnedTitleCell("历史退款信息");
                cellList.add(titelReturnedTitelCell);
            }
            ItemLastRefundCell itemLastRefundCell = new ItemLastRefundCell(getOrderDetailRes.result.lastRefunds.get(i));
            cellList.add(itemLastRefundCell);
        }
        rvBaseAdapter.addAll(cellList);
        tvLeft2.setVisibility(View.GONE);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("重新购买");
        tvRight2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        rightClick = BUG_AGAIN;
    }

    //拒绝退款和重新退款
    private void refreshRefusedRefundReturnedView() {
        // Refused refund: like the refunded layout but with the refusal cell. The right button
        // reuses APPLY_REFUND so that a new refund can be requested.
        OrderDetailTicketInfoCell orderDetailTicketInfoCell = new OrderDetailTicketInfoCell(getOrderDetailRes, checkTicketListener);
        orderDetailTicketInfoCell.setState("拒绝退款");
        cellList.add(orderDetailTicketInfoCell);
        OrderDetailReturnedTitleCell orderDetailReturnedTitleCell = new OrderDetailReturnedTitleCell("退款信息");
        cellList.add(orderDetailReturnedTitleCell);
        ItemOrderDetailRefuseRefundRefundCell itemOrderDetailRefuseRefundRefundCell = new ItemOrderDetailRefuseRefundRefundCell(getOrderDetailRes.result.refundDetail, getOrderDetailRes.result.amount);
        cellList.add(itemOrderDetailRefuseRefundRefundCell);
        for (int i = 0; getOrderDetailRes.result.lastRefunds != null && i < getOrderDetailRes.result.lastRefunds.size(); i++) {
            if (i == 0) {//如果有退款信息 会有退款记录标题
                OrderDetailReturnedTitleCell titelReturnedTitelCell = new OrderDetailReturnedTitleCell("历史退款信息");
                cellList.add(titelReturnedTitelCell);
            }
            ItemLastRefundCell itemLastRefundCell = new ItemLastRefundCell(getOrderDetailRes.result.lastRefunds.get(i));
            cellList.add(itemLastRefundCell);
        }
        rvBaseAdapter.addAll(cellList);
        tvLeft2.setVisibility(View.GONE);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("重新退款");
        tvRight2.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvRight2.setBackgroundResource(R.drawable.bg_item_myorder_grey);
        rightClick = APPLY_REFUND;
    }

    @Override
    public void onClick(View v) {
        // Each button's behaviour depends only on the code stored by the last refresh. The left
        // button acts only on CANCEL_ORDER, and the right button's CANCEL_ORDER case does nothing.
        switch (v.getId()) {
            case R.id.tv_left2:
                if (leftClick == CANCEL_ORDER) {
                    cancelOrders();
                }
                break;
            case R.id.tv_right2:
                switch (rightClick) {
                    case PAY_ATONCE:
                        payOrders();
                        break;
                    case CANCEL_ORDER:
                        break;
                    case BUG_AGAIN:
                        // Buy-again: shows progress and asks for a new order using the current
                        // course id, amount and name. The create-order callbacks close the
                        // progress dialog.
                        progressDialog.showDialog();
                        CreateOrderReq req = new CreateOrderReq();
                        req.courseId = getOrderDetailRes.result.courseId;
                        req.price = getOrderDetailRes.result.amount;
                        req.title = getOrderDetailRes.result.courseName;
                        iMyOrdersPresenter.createOrders(req);
                        break;
                    case APPLY_REFUND:
                        // Copies detail fields into the item bean type from the my-orders response
                        // and passes it under "dataBean". The page reloads only when that screen
                        // returns RESULT_OK.
                        Intent intent=new Intent(OrderDetailActivity.this,ApplyForRefundActivity.class);
                        GetMyOrdersRes.ResultBean.DataBean dataBean=new GetMyOrdersRes.ResultBean.DataBean();
                        dataBean.courseCoverUrl=getOrderDetailRes.result.attachUrl;
                        dataBean.courseName=getOrderDetailRes.result.courseName;
                        dataBean.orgName=getOrderDetailRes.result.orgName;
                        dataBean.categoryPathName=getOrderDetailRes.result.categoryPathName;
                        dataBean.createTime=getOrderDetailRes.result.createTime;
                        dataBean.amount=getOrderDetailRes.result.amount;
                        dataBean.orderNumber=getOrderDetailRes.result.orderNumber;
                        intent.putExtra("dataBean",dataBean);
                        startActivityForResult(intent,REQUEST_CODE_APPLY_REFUND);
                        break;
                    case CANCEL_APPLY_REFUND:
                        // The cancel-refund request is sent only from confirm; the dialog's cancel
                        // does nothing.
                        ConfirmCancelRefundDialog confirmCancelRefundDialog = new ConfirmCancelRefundDialog();
                        confirmCancelRefundDialog.setButton("确认", "取消");
                        confirmCancelRefundDialog.setConfirmCancelRefundDialogListener(new ConfirmCancelRefundDialog.ConfirmCancelRefundDialogListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {
                                cancelApplyRefund();
                            }
                        });
                        confirmCancelRefundDialog.showAllowingStateLoss(getSupportFragmentManager(), "cancelRefund");
                        break;
                }

                break;
        }
    }

    private void cancelOrders() {
        // A new dialog is built on each tap. Confirm shows progress and sends the cancel request
        // with the current orderNumber, and onSuccessCancelOrder then reloads the page so it
        // reflects the new state.
        confirmExitDialog = new ConfirmExitDialog();
        confirmExitDialog.setTitle("确定取消该订单吗?");
        confirmExitDialog.setButton("确定", "取消");
        confirmExitDialog.setConfirmDialogListener(new ConfirmExitDialog.ConfirmDialogListener() {
            @Override
            public void confirm() {
                progressDialog.showDialog();
                OrderNumberReq orderNumberReq = new OrderNumberReq();
                orderNumberReq.orderNumber = orderNumber;
                iMyOrdersPresenter.cancelOrder(orderNumberReq);
            }

            @Override
            public void cancel() {

            }
        });
        confirmExitDialog.showAllowingStateLoss(getSupportFragmentManager(), "cancleOrder");

    }

    @Override
    public void onSuccessGetMyOrders(GetMyOrdersRes getMyOrdersRes) {

    }

    @Override
    public void onFailGetMyOrders(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessCancelOrder() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        // Reloads before showing the toast, so the page picks up the cancelled state from the
        // server.
        refreshData();
        ToastUtils.showShort("取消订单成功");
    }

    /**
     * Reloads with the shared request, so it fetches whatever order number getOrderDetailReq
     * holds.
     */
    private void refreshData() {
        iGetOrderDetailPresenter.getOrderDetail(getOrderDetailReq);
    }

    @Override
    public void onFailCancelOrder(String message) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }

    /**
     * Loading feedback on this page goes through progressDialog, which is shown before each
     * request and dismissed in the result callbacks. These two callbacks do nothing.
     */
    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onFail(String message) {
        // Dismisses the progress dialog regardless of which request was running, then shows the
        // message.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessCreateOrders(CreateOrderRes res) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        // orderNumber is replaced before the state checks, so later cancel or pay actions target
        // the new order. "SUCCESSFUL" reloads at once and shows the new order. "READY" opens
        // payment, and the REQUEST_CODE_BUGAGAIN return reloads. Any other state changes
        // orderNumber but neither reloads nor opens payment.
        orderNumber = res.result.orderNumber;
        if (res.result.state.equals("SUCCESSFUL")) {
            getOrderDetailReq.orderNumber = orderNumber;
            refreshData();
        } else if (res.result.state.equals("READY")) {
            getOrderDetailReq.orderNumber = orderNumber;
            //跳转到支付详情页
            Intent intent = new Intent(this, PayDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_NUMBER", orderNumber);
            // Takes the course id from the loaded detail, unlike payOrders, which sends the
            // Intent's courseId.
            intent.putExtra("EXTRA_COURSE_ID", getOrderDetailRes.result.courseId);
            intent.putExtra("EXTRA_COURSE_TYPE", courseType);
            startActivityForResult(intent, REQUEST_CODE_BUGAGAIN);
        }
    }

    @Override
    public void onFailCreateOrders(String message) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes applyTicketRes) {

    }

    @Override
    public void onSuccessCancelApplyRefund() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort("取消退款成功");
        // Reloads so the page leaves the pending-refund layout once the server reports the new
        // state.
        refreshData();
    }

    @Override
    public void onFailApplyTicket(String message) {

    }

    private void payOrders() {
        //跳转到支付详情页
        Intent intent = new Intent(this, PayDetailActivity.class);
        // Pays for the order in orderNumber. The REQUEST_CODE_PAY return reloads whatever the
        // result code, so a cancelled payment still refreshes the page.
        intent.putExtra("EXTRA_ORDER_NUMBER", orderNumber);
        intent.putExtra("EXTRA_COURSE_ID", courseId);
        intent.putExtra("EXTRA_COURSE_TYPE", courseType);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment, buy-again and ticket returns reload regardless of resultCode. A refund request
        // reloads only on RESULT_OK.
        if (requestCode == REQUEST_CODE_BUGAGAIN) {
            refreshData();
        } else if (requestCode == REQUEST_CODE_PAY) {
            refreshData();
        }
        if (requestCode == REQUEST_CODE_APPLY_REFUND && resultCode == Activity.RESULT_OK) {
            refreshData();
        }

        if (requestCode == REQUEST_CODE_APPLY_TICKET) {
            refreshData();
        }

    }

    private void cancelApplyRefund() {
        // Shows progress and asks to withdraw the refund for orderNumber. The success callback,
        // onSuccessCancelApplyRefund, closes the dialog, shows a toast and reloads.
        progressDialog.showDialog();
        OrderNumberReq orderNumberReq = new OrderNumberReq();
        orderNumberReq.orderNumber = orderNumber;
        iMyOrdersPresenter.cancelApplyRefund(orderNumberReq);
    }

}
