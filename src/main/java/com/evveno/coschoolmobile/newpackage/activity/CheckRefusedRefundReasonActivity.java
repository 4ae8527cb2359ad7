/*
 * Shows why a refund request for an order was refused. It sends the same check-refund request as
 * the refund-details screen, through a CheckRefundPresenter it creates itself, with the order
 * number from the intent. On success it fills the transaction amount, the request cause, the
 * refund description and the audit description. On failure it shows a toast and leaves the views
 * as laid out.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckRefundRes;
import com.evveno.coschoolmobile.newpackage.presenter.CheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.ICheckRefundPresenter;
import com.evveno.coschoolmobile.newpackage.view.ICheckRefundView;
import com.evveno.coschoolmobile.widget.TitleView;

public class CheckRefusedRefundReasonActivity extends AppCompatActivity implements ICheckRefundView {

    public static final String ORDERNUMBER = "orderNumber";
    public String orderNumber;
    private ICheckRefundPresenter iCheckRefundPresenter;
    private TitleView titleView;
    private TextView tvRefundReason;
    private TextView tvRefundDesc;
    TextView tvTransactionAmount;
    TextView tvRefusedDesc;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_refuserefund_reason);
        initView();
        initData();
    }

    private void initData() {
        orderNumber = getIntent().getStringExtra(ORDERNUMBER);
        iCheckRefundPresenter = new CheckRefundPresenter();
        iCheckRefundPresenter.attachView(this);
        CheckRefundReq checkRefundReq = new CheckRefundReq();
        checkRefundReq.orderNumber = orderNumber;
        iCheckRefundPresenter.checkRefund(checkRefundReq);
    }

    private void initView() {
        tvRefusedDesc = findViewById(R.id.tv_refused_desc);
        tvTransactionAmount = findViewById(R.id.tv_transaction_amount);
        titleView = findViewById(R.id.title_view);
        // The title is fixed here and does not depend on the response, so it shows even when the
        // request fails.
        titleView.setText("查看原因-拒绝退款");
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvRefundDesc = findViewById(R.id.tv_refund_desc);
    }

    @Override
    public void onSuccessCheckRefund(CheckRefundRes checkRefundRes) {
        tvTransactionAmount.setText(checkRefundRes.result.amount);
        tvRefundReason.setText(checkRefundRes.result.requestCause);
        tvRefundDesc.setText(checkRefundRes.result.refundDesc);
        // auditRefundDesc is the one response field this screen adds to the shared request cause
        // and description.
        tvRefusedDesc.setText(checkRefundRes.result.auditRefundDesc);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
