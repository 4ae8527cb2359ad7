/*
 * Shows an invoice PDF and lets the user send it to an email address again. SharedPreferences,
 * through SPUtils, map each invoice number to the path of a cached PDF file. initData renders from
 * that file when a path is stored. Otherwise it fetches the invoice, renders the decoded base64
 * bytes, and writes the same bytes to a file on a background thread before storing the path. A
 * rendering error on the cached file clears the stored path and calls initData again, so the next
 * attempt goes to the network. The fetch and the email send each keep a Disposable, and both are
 * disposed in onDestroy.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CheckTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckTicketRes;
import com.evveno.coschoolmobile.newpackage.bean.SendEmailReq;
import com.evveno.coschoolmobile.newpackage.bean.SendEmailRes;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmEmailDialog;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.newpackage.utils.MyFileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class CheckTicketActivity extends AppCompatActivity implements View.OnClickListener {

    PDFView pdfView;
    String invoiceNo;
    /**
     * Besides being the intent key, the invoice number itself is the SPUtils key for the cached
     * file path.
     */
    public static final String INVOICENO = "invoiceNo";
    CheckTicketReq checkTicketReq;
    Context context;
    File filePdfTicket;
    TextView tvReSend;
    /**
     * Set only on a successful fetch, and used to prefill the resend dialog.
     */
    String email;
    Disposable disposable;
    Disposable disposableTicket;
    TitleView titleView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_ticket);
        invoiceNo = getIntent().getStringExtra(INVOICENO);
        checkTicketReq = new CheckTicketReq();
        checkTicketReq.invoiceNo = invoiceNo;
        context = this;
        pdfView = findViewById(R.id.pdf);
        tvReSend = findViewById(R.id.tv_resend);
        tvReSend.setOnClickListener(this);
        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("查看发票", "");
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
        initData();
    }

    private void setPdfView() {
        pdfView.fromFile(new File(SPUtils.getInstance().getString(invoiceNo)))
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Storing "" makes the emptiness check in initData fail, so the retry
                        // fetches from the network instead of reopening the same bad file.
                        SPUtils.getInstance().put(invoiceNo, "");
                        initData();
                    }
                })
                .load();
    }

    private void initData() {
        // A missing key and a cleared key both come back as "", so both lead to the network fetch.
        if(!SPUtils.getInstance().getString(invoiceNo, "").isEmpty()) {
            setPdfView();
        } else {
            disposable = HttpMethods.getInstance().getApiService().checkTicket(checkTicketReq).
                    compose(SchedulerTransformer.<CheckTicketRes>found()).
                    subscribe(new Consumer<CheckTicketRes>() {
                        @Override
                        public void accept(CheckTicketRes checkTicketRes) throws Exception {
                            // Only the status "000000000" counts as success. Any other status
                            // shows the server message.
                            if (checkTicketRes.status.equals("000000000")) {
                                email = checkTicketRes.result.email;
                                final String base64 = checkTicketRes.result.invoicePdf;
                                // The view renders from the in-memory bytes right away, so display
                                // does not wait for the file write below.
                                pdfView.fromBytes(EncodeUtils.base64Decode(base64)).load();
                                // The file is cached only while external storage is mounted.
                                // Otherwise the invoice is still shown but not saved, so the next
                                // visit fetches it again.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The file is named after the invoice number in the
                                            // external cache directory. Any old file is deleted
                                            // and then recreated, so stale content is replaced.
                                            filePdfTicket = new File(context.getExternalCacheDir().getPath(), invoiceNo + ".pdf");
                                            if (filePdfTicket.exists()) {
                                                filePdfTicket.delete();
                                            }
                                            FileUtils.createOrExistsFile(filePdfTicket);
                                            MyFileUtils.base64StringToPdf(base64, filePdfTicket);
                                            // The path is stored only after the write finishes, so
                                            // initData never points the viewer at a half-written
                                            // file.
                                            SPUtils.getInstance().put(invoiceNo, filePdfTicket.getAbsolutePath());
                                        }
                                    }).start();
                                }else {
                                    ToastUtils.showShort("为获取存储权限");
                                }
                            } else {
                                ToastUtils.showShort(checkTicketRes.message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showShort(throwable.toString());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending responses from reaching callbacks that touch this activity's
        // views after it is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposableTicket != null) {
            disposableTicket.dispose();
        }
    }

    /**
     * Starts this screen for one invoice number, which onCreate reads back under INVOICENO.
     */
    public static void goIntoCheckTicketActivity(Context context, String invoiceNo) {
        Intent intent = new Intent(context, CheckTicketActivity.class);
        intent.putExtra(INVOICENO, invoiceNo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend:
                ConfirmEmailDialog emailDialog = new ConfirmEmailDialog();
                // The dialog is prefilled with the email from the last fetch. The address it
                // passes to send, which may have been edited, is the one that is sent.
                emailDialog.setEmail(email);
                emailDialog.setConfirmDialogListener(new ConfirmEmailDialog.ConfirmDialogListener() {
                    @Override
                    public void send(String email) {
                        SendEmailReq sendEmailReq = new SendEmailReq();
                        sendEmailReq.invoiceNo = invoiceNo;
                        sendEmailReq.email = email;
                        // Each send replaces disposableTicket, so onDestroy disposes only the most
                        // recent send request.
                        disposableTicket = HttpMethods.getInstance().getApiService().sendTicketToEmail(sendEmailReq).
                                compose(SchedulerTransformer.<SendEmailRes>found()).
                                subscribe(new Consumer<SendEmailRes>() {
                                    @Override
                                    public void accept(SendEmailRes sendEmailRes) throws Exception {
                                        // The same "000000000" success status as the fetch is used
                                        // here.
                                        if (sendEmailRes.status.equals("000000000")) {
                                            ToastUtils.showShort("发送邮件成功");
                                        } else {
                                            ToastUtils.showShort(sendEmailRes.message);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showShort(throwable.toString());
                                    }
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
                emailDialog.showAllowingStateLoss(getSupportFragmentManager(), "email");
                break;
        }
    }
}
