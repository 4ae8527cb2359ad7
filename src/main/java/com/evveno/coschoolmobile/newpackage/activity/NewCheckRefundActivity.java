/*
 * Fetches the refund record for one order and shows it as a RecyclerView list. onCreate prepares
 * the title bar and an RVBaseAdapter, reads the order number from the launching intent, attaches
 * this activity as the view of a CheckRefundPresenter and asks it to check the refund. When
 * onSuccessCheckRefund receives the response, the refund state sets the title and summary text.
 * Cells for the current request and any earlier refunds are then added to the adapter.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.presenter.CheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemLastReturnedCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemLastReturnedTitleCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReturnedCell;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemReturnedTitleCell;
import com.evveno.coschoolmobile.newpackage.utils.SpacesItemDecoration;
import com.evveno.coschoolmobile.newpackage.view.ICheckRefundView;
import com.evveno.coschoolmobile.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看退款信息
 */
public class NewCheckRefundActivity extends AppCompatActivity implements ICheckRefundView {

    /**
     * Intent extra key for the order number; if it is absent, getStringExtra gives null and that
     * null goes into the request.
     */
    public static final String ORDERNUMBER = "orderNumber";
    private RecyclerView rcv;
    private TitleView titleView;
    private String strTitle = "";
    private String strInfo = "";
    boolean isRefund;//是否已退款
    private String orderNumber;
    private RVBaseAdapter rvBaseAdapter;
    private ICheckRefundPresenter iCheckRefundPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_check_refund);
        initView();
        initData();
    }

    /**
     * FULL_REFUND and PART_REFUND count as refunded; REFUNDING, REFUND_PEND and REFUND_FAIL count
     * as pending. Any other state matches no case, so isRefund, strTitle and strInfo keep their
     * previous values (false and empty text at first), and the title is set to that. A null state
     * throws NullPointerException, as a Java switch on a String calls its hashCode.
     */
    private void setRefundState(CheckRefundRes checkRefundRes) {
        switch (checkRefundRes.result.state){
            case "FULL_REFUND":
            case "PART_REFUND":
                isRefund = true;
                strTitle = "查看退款-已退款";
                strInfo =  StringUtils.getString(R.string.str_refunded_title);
                break;
            case "REFUNDING":
            case "REFUND_PEND":
            case "REFUND_FAIL":
                isRefund = false;
                strTitle = "查看退款-待退款";
                strInfo =  StringUtils.getString(R.string.str_tobe_refund_title);
                break;
        }
        titleView.setText(strTitle);
    }

    /**
     * Cells are collected here and handed to the adapter in one addAll call at the end of
     * onSuccessCheckRefund.
     */
    List<Cell> cellList = new ArrayList<>();
    private void initData() {
        orderNumber = getIntent().getStringExtra(ORDERNUMBER);
        iCheckRefundPresenter = new CheckRefundPresenter();
        // The presenter is given this view before checkRefund is sent.
        iCheckRefundPresenter.attachView(this);
        CheckRefundReq checkRefundReq = new CheckRefundReq();
        checkRefundReq.orderNumber = this.orderNumber;
        iCheckRefundPresenter.checkRefund(checkRefundReq);
    }


    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.addItemDecoration(new SpacesItemDecoration(10));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessCheckRefund(CheckRefundRes res) {
        // This must run first, because the summary cell reads the isRefund and strInfo values it
        // sets.
        setRefundState(res);
        ItemReturnedTitleCell itemReturnedTitleCell = new ItemReturnedTitleCell(isRefund,strInfo,res.result.amount,res.result.refundAmount);
        cellList.add(itemReturnedTitleCell);
        ItemReturnedCell itemReturnedCell = new ItemReturnedCell(res.result.requestCause,res.result.refundDesc,res.result.createTime);
        cellList.add(itemReturnedCell);
        // The header for earlier refunds is added once, before the first entry, and only when
        // lastRefunds is non-empty. For example, two earlier refunds give summary, detail, header
        // and two entries: five cells.
        for (int i = 0; i < res.result.lastRefunds.size();i++){
            if (i == 0){
                ItemLastReturnedTitleCell cell  = new ItemLastReturnedTitleCell();
                cellList.add(cell);
            }
            CheckRefundRes.ResultBean.LastRefundsBean infosBean = res.result.lastRefunds.get(i);
            ItemLastReturnedCell itemLastReturnedCell = new ItemLastReturnedCell(infosBean.requestCause,infosBean.refundDesc,infosBean.auditRefundDesc,infosBean.createTime);
            cellList.add(itemLastReturnedCell);
        }
        rvBaseAdapter.addAll(cellList);
    }
}
