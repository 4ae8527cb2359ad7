/*
 * Collects a refund request for one order and sends it. goInActivity starts this page for a result
 * from a fragment and passes the order's DataBean. initView must run before initData, because
 * initData writes into the views that initView finds. The reason is picked in a
 * RefundReasonFragment whose confirm callback fills tvReason. Submit requires a non-empty reason,
 * then builds a RefundReq from the order number, explanation and reason and sends it through a new
 * presenter. A true result sets RESULT_OK and finishes the page; otherwise a toast is shown.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.bean.RefundReq;
import com.evveno.coschoolmobile.newpackage.bean.RefundRes;
import com.evveno.coschoolmobile.newpackage.fragment.RefundReasonFragment;
import com.evveno.coschoolmobile.newpackage.presenter.IRefundPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.RefundPresenter;
import com.evveno.coschoolmobile.newpackage.view.IRefundView;
import com.evveno.coschoolmobile.widget.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 申请退款的信息输入
 */

public class ApplyForRefundActivity extends AppCompatActivity implements View.OnClickListener, IRefundView {
    RefundReasonFragment refundReasonFragment;
    ///////////////////交易信息
    TextView tvOrg;

    TextView tvCourseName;
    TextView tvSubject;
    TextView tvTransactionAmount;
    TextView tvTime;
    SimpleDraweeView sdv;
    TitleView titleView;
    TextView tvSubmit;
    TextView tvReason;
    RefundReq refundReq;
    IRefundPresenter iRefundPresenter;
    TextView etExplain;
    GetMyOrdersRes.ResultBean.DataBean dataBean;
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String DATABEAN = "dataBean";

    /**
     * Kept as a field so the lazily created fragment gets the same listener. confirm hides the
     * picker and copies the chosen text into tvReason, which checkText and refund later read;
     * cancel does nothing.
     */
    RefundReasonFragment.OperateClickListener operateClickListener = new RefundReasonFragment.OperateClickListener() {
        @Override
        public void confirm(String str) {
            refundReasonFragment.hideFragment();
            tvReason.setText(str);
        }

        @Override
        public void cancel() {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyfor_refund);
        initView();
        initData();
    }

    private void initData() {
        // The cast needs the extra stored under DATABEAN, as goInActivity does; every later line
        // reads fields of this bean.
        dataBean = (GetMyOrdersRes.ResultBean.DataBean) getIntent().getSerializableExtra(DATABEAN);
        sdv.setImageURI(dataBean.courseCoverUrl);
        tvCourseName.setText(dataBean.courseName);
        tvOrg.setText(dataBean.orgName);
        tvSubject.setText(dataBean.categoryPathName);
        tvTime.setText(dataBean.createTime);
        tvTransactionAmount.setText(dataBean.amount);
    }

    private void initView() {
        tvOrg = (TextView) findViewById(R.id.tv_org);
        tvTransactionAmount = (TextView) findViewById(R.id.tv_transaction_amount);
        tvCourseName = (TextView) findViewById(R.id.tv_coursename);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        sdv = (SimpleDraweeView) findViewById(R.id.sdv_covery);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setText("申请退款");

        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvReason = (TextView) findViewById(R.id.tv_refund_reason);
        etExplain = (TextView) findViewById(R.id.et_explain);


        tvSubmit.setOnClickListener(this);
        tvReason.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refund_reason://选择退款原因
                // The picker fragment is created once and reused on later taps, so the listener is
                // set only at creation.
                if (null == refundReasonFragment) {
                    refundReasonFragment = new RefundReasonFragment();
                    refundReasonFragment.setOperateClickListener(operateClickListener);
                }
                refundReasonFragment.showFragment(getSupportFragmentManager());
                break;
            case R.id.tv_submit:
                if (checkText()) {
                    refund();
                }
                break;
        }
    }

    //进行退款请求
    private void refund() {
        // A fresh request on each submit, built from the current text of the views.
        RefundReq refundReq = new RefundReq();
        // Appending an empty string turns the order number into a String whatever its declared
        // type.
        refundReq.orderNumber = dataBean.orderNumber + "";
        refundReq.refundDesc = etExplain.getText().toString().trim();
        refundReq.requestCause = tvReason.getText().toString().trim();
        // A new presenter is created and attached on each submit, before refund is called, so its
        // callbacks reach this page.
        iRefundPresenter = new RefundPresenter();
        iRefundPresenter.attachView(this);
        iRefundPresenter.refund(refundReq);
    }

    private boolean checkText() {
        // Only the reason is required; trim makes a reason of spaces count as empty, and the
        // explanation may be left blank.
        if (tvReason.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("退款原因不能为空");
            return false;
        }
        return true;

    }

    @Override
    public void onSuccessRefund(RefundRes refundRes) {
        // A reply with result false keeps the page open so the user can try again.
        if (refundRes.result) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort("退款失败");
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * The activity only supplies the Context for the Intent. The fragment launches it, so the
     * result and requestCode come back to that fragment's onActivityResult.
     */
    public static void goInActivity(Fragment fragment, Activity activity, int requestCode, GetMyOrdersRes.ResultBean.DataBean dataBean) {
        Intent intent = new Intent(activity, ApplyForRefundActivity.class);
        intent.putExtra(DATABEAN, dataBean);
        fragment.startActivityForResult(intent, requestCode);
    }
}
