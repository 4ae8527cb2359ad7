/*
 * Confirms and submits a personal invoice request, showing only name, email and amount. The
 * starting intent must carry an ApplyTicketReq under TICKET_REQ and the amount text under AMOUNT.
 * initView binds them and attaches a presenter. Confirm shows a reused progress dialog and sends
 * the request. Presenter callbacks then dismiss the dialog and either open a success dialog whose
 * confirm returns RESULT_OK, or show a toast; onApplyed shows a toast and closes the page.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
 * 申请个人发票页面
 */

public class ApplyPersonalTicketActivity extends AppCompatActivity implements View.OnClickListener, IApplyTicketView {
    TextView tvName;
    TextView tvEmail;
    TextView tvTotal;
    RelativeLayout rlLast;
    RelativeLayout rlConfirm;
    ApplyTicketReq applyTicketReq;
    IApplyTicketPresenter iApplyTicketPresenter;
    ProgressDialog progressDialog;
    public static final String TICKET_REQ = "ticket_req";
    public static final String AMOUNT = "amount";
    public static final int APPLY_TICKET_REQUEST_CODE = 1;
    String amount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_personal_ticket);
        // Precondition: the request extra must be present, because initView reads its fields
        // directly.
        applyTicketReq = (ApplyTicketReq) getIntent().getSerializableExtra(TICKET_REQ);
        amount = getIntent().getStringExtra(AMOUNT);

        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        rlLast = (RelativeLayout) findViewById(R.id.rl_last);
        rlConfirm = (RelativeLayout) findViewById(R.id.rl_confirm);

        rlLast.setOnClickListener(this);
        rlConfirm.setOnClickListener(this);
        // Only name and email are shown here; the other purchaser fields in the request are sent
        // as they came.
        tvName.setText(applyTicketReq.purchaserName);
        tvEmail.setText(applyTicketReq.purchaserEmail);
        tvTotal.setText(amount);

        // Attached after the views are bound, so callbacks find a ready page.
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
                // Created on the first confirm and reused, so the fragment manager is set once.
                if (null == progressDialog) {
                    progressDialog = new ProgressDialog();
                    progressDialog.setFragmentManger(getSupportFragmentManager());
                }
                progressDialog.showDialog();
                iApplyTicketPresenter.applyTicket(applyTicketReq);
                break;

        }

    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes res) {
        // Non-null here because onClick creates the dialog before applyTicket runs; the same holds
        // in onFailApplyTicket.
        progressDialog.dismissAllowingStateLoss();
        ApplyTicketSuccessDialog dialog = new ApplyTicketSuccessDialog();
        dialog.setConfirmListener(new ApplyTicketSuccessDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // setResult comes before finish so the launching page sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Allowing state loss lets the dialog appear even if the reply comes after state was
        // saved.
        dialog.showAllowingStateLoss(getSupportFragmentManager(), "appluSuccess");

    }

    @Override
    public void onApplyed() {
        ToastUtils.showShort("您已提交申请，将在5个工作日内完成并发到指定邮箱地址，请耐心等待 ");
        finish();
    }

    @Override
    public void onFailApplyTicket(String str) {
        progressDialog.dismissAllowingStateLoss();
        ToastUtils.showShort(str);

    }
}
