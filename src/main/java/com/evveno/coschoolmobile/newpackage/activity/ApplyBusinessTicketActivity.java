/*
 * Shows a business invoice request for a last check and submits it. The caller passes the filled
 * ApplyTicketReq and the amount text in the intent. onCreate reads them before initView binds them
 * to the labels and attaches a presenter. Confirm shows a progress dialog and hands the request to
 * the presenter, which answers through the IApplyTicketView callbacks. Success opens a dialog
 * whose confirm sets RESULT_OK and closes the page, onApplyed shows a toast and closes, and
 * failure dismisses the progress dialog and shows the message.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.presenter.ApplyTicketPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.IApplyTicketPresenter;
import com.evveno.coschoolmobile.newpackage.ui.ApplyTicketSuccessDialog;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.view.IApplyTicketView;

/**
 * 申请单位发票页面
 */

public class ApplyBusinessTicketActivity extends AppCompatActivity implements View.OnClickListener, IApplyTicketView {

    TextView tvName;
    TextView tvTaxNumber;
    TextView tvAddressPhone;
    TextView tvBank;
    TextView tvEmail;
    TextView tvTotal;
    RelativeLayout rlLast;
    RelativeLayout rlConfirm;
    ApplyTicketReq applyTicketReq;
    IApplyTicketPresenter iApplyTicketPresenter;
    public static final int APPLY_TICKET_REQUEST_CODE = 1;
    public static final String TICKET_REQ = "ticket_req";
    public static final String AMOUNT = "amount";
    ProgressDialog progressDialog;
    String amount;
    ImageView view;
    View v;

    /**
     * The extras go in under TICKET_REQ and AMOUNT, the same keys onCreate reads back, with the
     * request read via getSerializableExtra.
     */
    public static void gotoApplyBusinessTicketActivity(Context context, ApplyTicketReq applyTicketReq, String amount) {
        Intent intent = new Intent(context, ApplyBusinessTicketActivity.class);
        intent.putExtra(TICKET_REQ, applyTicketReq);
        intent.putExtra(AMOUNT, amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_business_ticket);
        // Precondition: the intent must carry a request, because initView reads its fields
        // directly.
        applyTicketReq = (ApplyTicketReq) getIntent().getSerializableExtra(TICKET_REQ);
        amount = getIntent().getStringExtra(AMOUNT);
        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTaxNumber = (TextView) findViewById(R.id.tv_tax_number);
        tvAddressPhone = (TextView) findViewById(R.id.tv_address_phone);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        rlLast = (RelativeLayout) findViewById(R.id.rl_last);
        rlConfirm = (RelativeLayout) findViewById(R.id.rl_confirm);

        rlLast.setOnClickListener(this);
        rlConfirm.setOnClickListener(this);

        tvName.setText(applyTicketReq.purchaserName);
        tvTaxNumber.setText(applyTicketReq.purchaserInvoiceTaxNo);
        tvAddressPhone.setText(applyTicketReq.purchaserAddressPhone);
        tvBank.setText(applyTicketReq.purchaserBankcardNo);
        tvEmail.setText(applyTicketReq.purchaserEmail);
        tvTotal.setText(amount);
        // The presenter is attached only after the views are bound, so any callback it makes
        // reaches a fully set-up page.
        iApplyTicketPresenter = new ApplyTicketPresenter();
        iApplyTicketPresenter.attachView(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_last:
                finish();
                break;
            case R.id.rl_confirm:
                // The progress dialog is built on the first confirm and reused afterwards, so its
                // fragment manager is set only once.
                if (null == progressDialog) {
                    progressDialog = new ProgressDialog();
                    progressDialog.setFragmentManger(getSupportFragmentManager());
                }
                progressDialog.showDialog();
                iApplyTicketPresenter.applyTicket(applyTicketReq);
                break;

        }
    }

    /**
     * Left empty; the progress dialog is driven from onClick and the result callbacks instead.
     */
    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes res) {
        // progressDialog is non-null here because onClick creates it before calling applyTicket.
        progressDialog.dismissAllowingStateLoss();
        ApplyTicketSuccessDialog dialog = new ApplyTicketSuccessDialog();
        dialog.setConfirmListener(new ApplyTicketSuccessDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Allowing state loss lets the dialog still be shown if the reply arrives after the
        // activity has saved its state.
        dialog.showAllowingStateLoss(getSupportFragmentManager(), " ApplyTicket");

    }

    @Override
    public void onApplyed() {
        ToastUtils.showShort("您已提交申请，将在5个工作日内完成并发到指定邮箱地址，请耐心等待 ");
        finish();
    }

    @Override
    public void onFailApplyTicket(String str) {
        // As in onSuccessApplyTicket, the dialog exists because confirm created it before the
        // request was sent.
        progressDialog.dismissAllowingStateLoss();
        ToastUtils.showShort(str);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the page; a progress dialog still showing from a pending
        // request is then dismissed too.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }

    }
}
