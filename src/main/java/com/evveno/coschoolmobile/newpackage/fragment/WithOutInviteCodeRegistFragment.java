/*
 * Drives a registration screen for sign-up without an invite code. It collects a name, mobile
 * number, SMS code, a password entered twice and a chosen platform, then hands the request to a
 * RegistPresenter that reports back through the IRegistView callbacks. On success the token from
 * the response headers goes to both HTTP clients, the device's push registration ID is bound, and
 * a completeness check decides whether to open the main screen or the info-completion screen.
 * Platform choices come from a dialog that is built lazily from the first platform-list response
 * and reused afterwards.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.RegistrationRequest;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.GetCompleteInfoStatusRes;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithOutInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.presenter.IRegistPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.RegistPresenter;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.view.CountDownView;
import com.evveno.coschoolmobile.newpackage.view.IRegistView;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

public class WithOutInviteCodeRegistFragment extends Fragment implements View.OnClickListener, IRegistView {
    /**
     * Set only by operateClickListener.confirm from the selected platform entry, and sent
     * unchanged in the registration request, so it stays null if no platform was picked.
     */
    String registerSpId;
    View view;
    /**
     * Cached platform-list response; the positions the selection dialog returns index into its
     * result list.
     */
    OpenPlatformListRes openPlatformListRes;

    TextView tvPlatform, tvRegist;
    CountDownView countDownView;


    ImageView ivPassword1, ivPassword2;
    /**
     * When true the masked field of the pair is the visible one; the other field of the pair only
     * gets a copy of the text when the mode toggles.
     */
    boolean isSecret1 = true;
    boolean isSecret2 = true;
    EditText etPassward1, etPassward2, etShowPassward1, etShowPassward2;
    EditText etName, etMobile, etSmsCode;
    //只允许中英文字符的输入过滤器
    InputFilter typeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern p = Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
            Matcher m = p.matcher(source.toString());
            if (!m.matches()) {
                ToastUtils.showShort("只能输入中文,英文以及数字");
                return "";
            }
            return null;
        }
    };
    SelectPlatformDialogFragment selectPlatformDialogFragment;
    ProgressDialog progressDialog;
    IRegistPresenter iRegistPresenter;
    /**
     * Holds "token=" plus the token parsed from the registration response headers, and is passed
     * on to both navigation targets.
     */
    String tokenStr = "";
    boolean isAgree;
    ImageView ivAgree;
    /**
     * Both subscriptions are started in onSuccessRegistWithOutInviteCode and disposed in
     * onDestroy, so their callbacks do not run after the fragment is destroyed.
     */
    Disposable disposable;
    Disposable disposable2;


    //检查姓名是否合法
    public boolean checkName(String s) {
        // Uses the same character class as typeFilter plus a length limit of at most 10; for
        // example "Alice" passes, while an 11-letter name fails on length alone and shows the
        // toast.
        Pattern p = Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
        Matcher m = p.matcher(s);
        if (m.matches() && s.length() <= 10)
            return true;
        else {
            ToastUtils.showShort("姓名只支持中英文,数字,长度最长10个字");
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view has to be assigned before initView, because every lookup there calls
        // view.findViewById.
        view = inflater.inflate(R.layout.fragment_without_invite_code_regist, container, false);
        initView();
        return view;
    }

    private void initData() {
        iRegistPresenter.openPlatformList();
    }


    private void initView() {
        // The progress dialog and the presenter are created and attached here, before any listener
        // is registered, so every click and callback finds them ready.
        progressDialog = new ProgressDialog();
        progressDialog.setFragmentManger(getChildFragmentManager());
        iRegistPresenter = new RegistPresenter();
        iRegistPresenter.attachView(this);
        ivPassword1 = view.findViewById(R.id.iv_password1);
        ivPassword2 = view.findViewById(R.id.iv_password2);
        ivPassword1.setOnClickListener(this);
        ivPassword2.setOnClickListener(this);
        tvPlatform = view.findViewById(R.id.tv_platform);
        tvPlatform.setOnClickListener(this);
        ivAgree = view.findViewById(R.id.iv_agree);
        ivAgree.setOnClickListener(this);
        countDownView = view.findViewById(R.id.tv_count_time);
        countDownView.setSmsClickListener(new CountDownView.SmsClickListener() {
            @Override
            public void sendSms() {

                // Without a connection a dialog is shown and no SMS request is made.
                if (!NetworkUtil.isConnected(getActivity())) {
                    NoConnUtil.makeDialog(getActivity());
                    return;
                }
                String mobileStr = etMobile.getText().toString();
                // Requires exactly 11 digits, a listed three-character prefix followed by 8
                // digits; "13812345678" matches through 13[0-9] plus 12345678, while a 10-digit
                // number is rejected.
                if (!mobileStr.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                //发送获取验证码的请求
                SendSmsReq sendSmsReq = new SendSmsReq();
                // Tags the SMS request as a user-registration code; the countdown only starts once
                // onSuccessGetRegistSmsCode is called.
                sendSmsReq.bizType = "USER_REGISTER";
                sendSmsReq.mobile = mobileStr;
                iRegistPresenter.getRegistSmsCode(sendSmsReq);
            }
        });
        tvRegist = view.findViewById(R.id.tv_regist);

        etName = view.findViewById(R.id.et_name);
        etMobile = view.findViewById(R.id.et_mobile);
        etSmsCode = view.findViewById(R.id.et_sms_code);
        etPassward1 = view.findViewById(R.id.et_password1);
        etShowPassward1 = view.findViewById(R.id.et_showpassword1);
        etPassward2 = view.findViewById(R.id.et_password2);
        etShowPassward2 = view.findViewById(R.id.et_showpassword2);
        tvRegist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_agree:
                isAgree = !isAgree;
                ivAgree.setImageResource(isAgree ? R.drawable.cb_payment_c : R.drawable.cb_payment_n);
                break;
            case R.id.tv_platform:
                // The first tap only fetches the list, and onSuccessOpenPlatformList builds and
                // shows the dialog; later taps reuse the stored dialog without a new request.
                if (selectPlatformDialogFragment == null) {
                    iRegistPresenter.openPlatformList();
                } else {

                    selectPlatformDialogFragment.showAllowingStateLoss(getChildFragmentManager(), "select");
                }
                break;
            case R.id.iv_password1:
                // Each toggle copies the text into the field that becomes visible, so the visible
                // field always holds the current password; the cursor goes to the trimmed length,
                // so for " ab" (length 3, trimmed 2) it lands at 2.
                isSecret1 = !isSecret1;
                ivPassword1.setImageResource(isSecret1 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
                if (isSecret1) {
                    etPassward1.setVisibility(View.VISIBLE);
                    etShowPassward1.setVisibility(View.GONE);
                    etPassward1.setText(etShowPassward1.getText().toString());
                    etPassward1.setSelection(etPassward1.getText().toString().trim().length());
                } else {
                    etPassward1.setVisibility(View.GONE);
                    etShowPassward1.setVisibility(View.VISIBLE);
                    etShowPassward1.setText(etPassward1.getText().toString());
                    etShowPassward1.setSelection(etShowPassward1.getText().toString().trim().length());
                }
                break;
            case R.id.iv_password2:
                // Mirrors the first pair for the confirmation password, with its own flag and
                // fields.
                isSecret2 = !isSecret2;
                ivPassword2.setImageResource(isSecret2 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
                if (isSecret2) {
                    etPassward2.setVisibility(View.VISIBLE);
                    etShowPassward2.setVisibility(View.GONE);
                    etPassward2.setText(etShowPassward2.getText().toString());
                    etPassward2.setSelection(etPassward2.getText().toString().trim().length());
                } else {
                    etPassward2.setVisibility(View.GONE);
                    etShowPassward2.setVisibility(View.VISIBLE);
                    etShowPassward2.setText(etPassward2.getText().toString());
                    etShowPassward2.setSelection(etShowPassward2.getText().toString().trim().length());
                }
                break;
            case R.id.tv_regist:
                doRegist();
                break;
        }
    }


    //注册逻辑
    private void doRegist() {
        // Checks run in a fixed order, and the first failure shows its toast and returns, so at
        // most one message appears per tap.
        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }

        if(!checkName(etName.getText().toString())){
            return;
        }
        if (etMobile.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        }
        if (etSmsCode.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入短信验证码");
            return;
        }
        // In plain mode the typed text lives only in the visible field, so it is copied into the
        // masked field, which every check and the request below read from.
        if (!isSecret1) {
            etPassward1.setText(etShowPassward1.getText().toString());
        }
        if (!isSecret2) {
            etPassward2.setText(etShowPassward2.getText().toString());
        }
        if (etPassward1.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (etPassward2.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }
        // Both passwords are compared after trimming, so "abc " and "abc" count as equal, and the
        // trimmed value is what gets sent.
        if (!etPassward1.getText().toString().trim().equals(etPassward2.getText().toString().trim())) {
            ToastUtils.showShort("两次密码输入不一致，请重新输入");
            return;
        }
        if (!isAgree) {
            ToastUtils.showShort("请勾选用户服务条款");
            return;
        }
        // The dialog stays up until onSuccessRegistWithOutInviteCode or
        // onFailRegistWithOutInviteCode dismisses it.
        progressDialog.showDialog();
        RegistWithOutInviteCodeReq registWithOutInviteCodeReq = new RegistWithOutInviteCodeReq();
        registWithOutInviteCodeReq.mobile = etMobile.getText().toString().trim();
        registWithOutInviteCodeReq.userName = etName.getText().toString().trim();
        registWithOutInviteCodeReq.password = etPassward1.getText().toString().trim();
        registWithOutInviteCodeReq.smsCode = etSmsCode.getText().toString().trim();
        registWithOutInviteCodeReq.registerSpId = registerSpId;
        //注册请求
        iRegistPresenter.doRegistWithOutInviteCode(registWithOutInviteCodeReq);
    }

    @Override
    public void onSuccessGetRegistSmsCode() {
        ToastUtils.showShort("验证码发送成功");
        // Starts a 60-unit countdown on the SMS button only after the presenter confirms the code
        // was sent.
        countDownView.startCountDown(60);
    }

    @Override
    public void onFailGetRegistSmsCode(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The invite-code callbacks of IRegistView have empty bodies here, so any call to them has no
     * effect.
     */
    @Override
    public void onSuccessRegistWithInviteCode(Response<LoginRes> loginResResponse) {

    }

    @Override
    public void onFailRegistWithInviteCode(String message) {

    }

    //极光绑定
    public static void jPushBind(Context context) {
        // Sends the push registration ID of this device through MessageApi and only logs the
        // result: a message equal to "success" logs success, any other message logs it as the
        // reason, and an error logs a failure.
        RsGenerator.create(context, MessageApi.class)
                .bindEquipment(new RegistrationRequest(JPushInterface.getRegistrationID(context)))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        Timber.d("JPush bind registration success");
                    } else {
                        Timber.d("JPush bind registration fail,reason:" + resp.getMessage());
                    }
                }, e -> Timber.d("JPush bind registration fail"));

    }

    @Override
    public void onSuccessRegistWithOutInviteCode(Response<LoginRes> loginResResponse) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        // The token is pulled from the string form of the response headers and stored in both
        // RsGenerator and HttpMethods before the requests below, so those requests carry it.
        tokenStr = "token=" + LoginUtils.findToken(loginResResponse.headers().toString());
        RsGenerator.refreshToken(getActivity(), tokenStr);
        HttpMethods.getInstance().refreshToken(tokenStr);
        //极光绑定
        jPushBind(getActivity());
        //请求登录状态，结果不做处理
        disposable2 = HttpMethods.getInstance().getApiService().isLogin(new EmptyBody())
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // A true result opens the main screen and a false one opens the info-completion screen,
        // both with tokenStr.
        disposable = HttpMethods.getInstance().getApiService()
                .getCompleteInfoStatus()
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetCompleteInfoStatusRes>() {
                    @Override
                    public void accept(GetCompleteInfoStatusRes getCompleteInfoStatusRes) throws Exception {
                        if (getCompleteInfoStatusRes.result) {
                            //信息已完善，跳转到主页
                            Jumper.toMain(getActivity(), tokenStr);
                        } else {
                            //跳转到完善信息页
                            Jumper.toCompleteInfo(getActivity(), tokenStr);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On error the user sees the throwable's string form, and no navigation
                        // happens.
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }

    @Override
    public void onFailRegistWithOutInviteCode(String message) {
        // progressDialog is always set in initView before any request can start, so it is
        // dismissed here without a null check.
        progressDialog.dismissDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void onSuccessOpenPlatformList(OpenPlatformListRes openPlatformListRes) {
        this.openPlatformListRes = openPlatformListRes;
        // The dialog is built only for a non-empty list and is then stored, so later tv_platform
        // taps reuse it; an empty list leaves it null, and the next tap fetches the list again.
        if (this.openPlatformListRes != null && this.openPlatformListRes.result.size() > 0) {
            selectPlatformDialogFragment = new SelectPlatformDialogFragment();
            selectPlatformDialogFragment.setData(openPlatformListRes);
            selectPlatformDialogFragment.setOperateClickListener(operateClickListener);
            selectPlatformDialogFragment.showAllowingStateLoss(getChildFragmentManager(), "select");
        } else {
            ToastUtils.showShort("注册平台获取失败");
        }
    }

    @Override
    public void onFailOpenPlatformList(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String message) {

    }

    /**
     * confirm reads both the id and the label from the same cached entry, so the stored
     * registerSpId always matches the platform name shown; cancel leaves the earlier choice
     * unchanged.
     */
    public SelectPlatformDialogFragment.OperateClickListener operateClickListener = new SelectPlatformDialogFragment.OperateClickListener() {
        @Override
        public void confirm(int position) {
            registerSpId = openPlatformListRes.result.get(position).spId;
            tvPlatform.setText(openPlatformListRes.result.get(position).spName);
        }

        @Override
        public void cancel() {

        }
    };
}
