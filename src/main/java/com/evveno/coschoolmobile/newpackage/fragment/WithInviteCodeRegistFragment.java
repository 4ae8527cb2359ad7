/*
 * Registers a new account with an invitation code. initView builds the progress dialog and a
 * RegistPresenter bound to this fragment, then wires the clicks. The countdown view requests an
 * SMS code after checking the network and the mobile format, and the register button runs
 * doRegist, which validates the fields in turn before sending the request. The presenter calls
 * back here; on a successful registration the token from the response headers is installed in both
 * HTTP clients, the push device is bound, and a profile-status query picks the main screen or the
 * complete-info screen. The two follow-up subscriptions are kept so onDestroy can dispose them.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.evveno.coschoolmobile.newpackage.bean.RegistWithInviteCodeReq;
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

/**
 * 有邀请码的注册
 */
public class WithInviteCodeRegistFragment extends Fragment implements View.OnClickListener, IRegistView {
    /**
     * True while password 1 is masked: etPassward1 is visible and etShowPassward1, its plain-text
     * twin, is hidden. isSecret2 does the same for the confirmation pair.
     */
    boolean isSecret1 = true;
    boolean isSecret2 = true;
    /**
     * Terms checkbox state, flipped by iv_agree; doRegist refuses to proceed while it is false.
     */
    boolean isAgree;
    View view;
    EditText etInviteCode;
    EditText etName;
    EditText etSmsCode;
    EditText etMobile;
    EditText etPassward1;
    EditText etPassward2;
    EditText etShowPassward1;
    EditText etShowPassward2;
    CountDownView countDownView;
    TextView tvRegist;
    ImageView ivPassword1;
    ImageView ivPassword2;
    ImageView ivAgree;
    IRegistPresenter iRegistPresenter;

    ProgressDialog progressDialog;

    /**
     * Subscriptions for the profile-status query and the isLogin call made after registration,
     * disposed in onDestroy.
     */
    Disposable disposable;
    Disposable disposable2;

    /**
     * Accepts a non-empty string made only of the characters in the bracketed class (ASCII
     * letters, the | sign and the CJK range U+4E00 to U+9FA5) and at most 10 chars long; otherwise
     * it toasts and returns false. For example 张三 passes, while Tom Lee fails on the space and an
     * 11-letter name fails on length. The text is not trimmed, so a leading space also fails.
     */
    public boolean checkName(String name) {
        Pattern compile = Pattern.compile("[a-zA-Z|\\u4E00-\\u9FA5]+");
        Matcher matcher = compile.matcher(name);
        if (matcher.matches() && name.length() <= 10) return true;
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
        view = inflater.inflate(R.layout.fragment_with_invite_code_regist, container, false);
        initView();
        return view;
    }

    private void initView() {
        // Created here for doRegist and the failure callbacks, using the child fragment manager of
        // this fragment.
        progressDialog = new ProgressDialog();
        progressDialog.setFragmentManger(getChildFragmentManager());
        iRegistPresenter = new RegistPresenter();
        // Bound before any click can reach the presenter, so its callbacks land on this view.
        iRegistPresenter.attachView(this);
        ivPassword1 = (ImageView) view.findViewById(R.id.iv_password1);
        ivPassword2 = (ImageView) view.findViewById(R.id.iv_password2);
        ivPassword1.setOnClickListener(this);
        ivPassword2.setOnClickListener(this);

        ivAgree = (ImageView) view.findViewById(R.id.iv_agree);
        ivAgree.setOnClickListener(this);

        countDownView = (CountDownView)view.findViewById(R.id.tv_count_time);
        countDownView.setSmsClickListener(new CountDownView.SmsClickListener() {
            @Override
            public void sendSms() {
                // With no connection, a dialog is shown and no request is made.
                if (!NetworkUtil.isConnected(getActivity())) {
                    NoConnUtil.makeDialog(getActivity());
                    return;
                }
                String mobile = etMobile.getText().toString();
                // The number must be exactly 11 digits: a three-digit prefix from the listed
                // groups followed by 8 digits. For example, 13812345678 matches via 13[0-9] and
                // then 12345678.
                if (!mobile.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                SendSmsReq smsReq = new SendSmsReq();
                // Marks the SMS as being for invitation-code activation; the reply arrives in
                // onSuccessGetRegistSmsCode or onFailGetRegistSmsCode.
                smsReq.bizType = "INVITATION_CODE_ACTIVE";
                smsReq.mobile = mobile;
                iRegistPresenter.getRegistSmsCode(smsReq);
            }
        });
        tvRegist = (TextView) view.findViewById(R.id.tv_regist);

        etInviteCode = (EditText) view.findViewById(R.id.et_invite_code);
        etName = (EditText) view.findViewById(R.id.et_name);
        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        etSmsCode = (EditText) view.findViewById(R.id.et_sms_code);
        etPassward1 = (EditText) view.findViewById(R.id.et_password1);
        etPassward2 = (EditText) view.findViewById(R.id.et_password2);
        etShowPassward1 = (EditText) view.findViewById(R.id.et_showpassword1);
        etShowPassward2 = (EditText) view.findViewById(R.id.et_showpassword2);

        tvRegist.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_password1:
                // Flips which of the two fields for password 1 is shown and copies the text into
                // the one becoming visible, so the typed value survives the switch. The cursor
                // goes to the end of the trimmed length.
                isSecret1 = !isSecret1;
                ivPassword1.setImageResource(isSecret1 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
                if (isSecret1) {
                    etPassward1.setVisibility(View.VISIBLE);
                    etShowPassward1.setVisibility(View.GONE);
                    etPassward1.setText(etShowPassward1.getText().toString());
                    etPassward1.setSelection(etPassward1.getText().toString().trim().length());//设置光标位置
                } else {
                    etPassward1.setVisibility(View.GONE);
                    etShowPassward1.setVisibility(View.VISIBLE);
                    etShowPassward1.setText(etPassward1.getText().toString());
                    etShowPassward1.setSelection(etShowPassward1.getText().toString().trim().length());//设置光标位置
                }
                break;
            case R.id.iv_password2:
                isSecret2 = !isSecret2;
                ivPassword2.setImageResource(isSecret2 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
                if (isSecret2) {
                    etPassward2.setVisibility(View.VISIBLE);
                    etShowPassward2.setVisibility(View.GONE);
                    etPassward2.setText(etShowPassward2.getText().toString());
                    etPassward2.setSelection(etPassward2.getText().toString().trim().length());//设置光标位置
                } else {
                    etPassward2.setVisibility(View.GONE);
                    etShowPassward2.setVisibility(View.VISIBLE);
                    etShowPassward2.setText(etPassward2.getText().toString());
                    etShowPassward2.setSelection(etShowPassward2.getText().toString().trim().length());//设置光标位置
                }
                break;
            case R.id.iv_agree:
                isAgree = !isAgree;
                // The checkbox image mirrors isAgree, which doRegist checks last before sending.
                ivAgree.setImageResource(isAgree?R.drawable.cb_payment_c:R.drawable.cb_payment_n);
                break;
            case R.id.tv_regist:
                doRegist();
                break;
        }
    }

    private void doRegist() {
        // Validation and the request read only the masked fields, so text typed while a password
        // was shown is copied back first. Without this step, a password entered in plain view
        // would be read as empty or stale.
        if (!isSecret1) etPassward1.setText(etShowPassward1.getText().toString());
        if (!isSecret2) etPassward2.setText(etShowPassward2.getText().toString());

        // Checks run in this order, and the first failure toasts its message and stops: invite
        // code, name, name format, mobile, SMS code, both passwords, their match, and the terms
        // box.
        if (etInviteCode.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入邀请码");
            return;
        }

        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }

        if (!checkName(etName.getText().toString())) {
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

        if (etPassward1.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        if (etPassward2.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }

        // Compared after trimming, so 'abc ' and 'abc' count as equal, and the trimmed value is
        // what gets sent.
        if (!etPassward1.getText().toString().trim().equals(etPassward2.getText().toString().trim())) {
            ToastUtils.showShort("两次密码输入不一致，请重新输入");
            return;
        }

        if (!isAgree) {
            ToastUtils.showShort("请勾选用户服务条款");
            return;
        }

        // Recreates the dialog if it is null, so the register path can still show it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getChildFragmentManager());
        }
        progressDialog.showDialog();
        RegistWithInviteCodeReq registWithInviteCodeReq = new RegistWithInviteCodeReq();
        registWithInviteCodeReq.invitationCode = etInviteCode.getText().toString().trim();
        registWithInviteCodeReq.mobile = etMobile.getText().toString().trim();
        registWithInviteCodeReq.userName = etName.getText().toString().trim();
        registWithInviteCodeReq.password = etPassward1.getText().toString().trim();
        registWithInviteCodeReq.smsCode = etSmsCode.getText().toString().trim();
        // The presenter answers with onSuccessRegistWithInviteCode or onFailRegistWithInviteCode,
        // and both dismiss the dialog shown above.
        iRegistPresenter.doRegistWithInviteCode(registWithInviteCodeReq);
    }

    /**
     * Holds the token as token=<value> once registration succeeds; the profile-status callback
     * reads it when opening the next screen.
     */
    String tokenStr = "";

    @Override
    public void onSuccessGetRegistSmsCode() {
        ToastUtils.showShort("验证码发送成功");
        // Starts a 60-second countdown on the SMS button once the code is sent.
        countDownView.startCountDown(60);

    }

    @Override
    public void onFailGetRegistSmsCode(String message) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onSuccessRegistWithInviteCode(final Response<LoginRes> response) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        // The token is taken from the string form of the response headers and then prefixed; for
        // example, a found value abc becomes token=abc.
        tokenStr = LoginUtils.findToken(response.headers().toString());
        tokenStr = "token=" + tokenStr;

        // Both the RsGenerator client and HttpMethods get the new token before the push binding
        // and the two follow-up requests are issued.
        RsGenerator.refreshToken(getActivity(), tokenStr);

        HttpMethods.getInstance().refreshToken(tokenStr);

        //绑定极光推送设备
        jPushBind(getActivity());
        // The isLogin result and any error are ignored; only the subscription is kept, for
        // disposal.
        disposable2 = HttpMethods.getInstance().getApiService().isLogin(new EmptyBody()).compose(SchedulerTransformer.<JSONObject>found()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        disposable = HttpMethods.getInstance().getApiService().getCompleteInfoStatus().compose(SchedulerTransformer.<GetCompleteInfoStatusRes>found()).subscribe(new Consumer<GetCompleteInfoStatusRes>() {
            @Override
            public void accept(GetCompleteInfoStatusRes getCompleteInfoStatusRes) throws Exception {
                // A true result opens the main screen and false opens the complete-info screen,
                // each given tokenStr.
                if (getCompleteInfoStatusRes.result) {
                    Jumper.toMain(getActivity(),tokenStr);
                } else {
                    Jumper.toCompleteInfo(getActivity(),tokenStr);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure only shows the throwable's text, and no screen is opened.
                ToastUtils.showShort(throwable.toString());
            }
        });
    }

    @Override
    public void onFailRegistWithInviteCode(String message) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        ToastUtils.showShort(message);
    }

    /**
     * The without-invite-code and open-platform callbacks do nothing here, since this fragment
     * only requests SMS codes and invite-code registration.
     */
    @Override
    public void onSuccessRegistWithOutInviteCode(Response<LoginRes> response) {

    }

    @Override
    public void onFailRegistWithOutInviteCode(String message) {

    }

    @Override
    public void onSuccessOpenPlatformList(OpenPlatformListRes openPlatformListRes) {

    }

    @Override
    public void onFailOpenPlatformList(String message) {

    }

    /**
     * Sends the device's JPush registration ID to the MessageApi bind endpoint. The outcome is
     * only logged, counting as success when the reply message is exactly success. The subscription
     * is not stored, so onDestroy does not dispose it.
     */
    public static void jPushBind(Context context) {
        RsGenerator.create(context, MessageApi.class)
                .bindEquipment(new RegistrationRequest(JPushInterface.getRegistrationID(context)))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        Timber.d("JPush bind registration success");
                    } else {
                        Timber.d("JPush bind registration fail," + "reason:" + resp.getMessage());
                    }
                }, e -> Timber.d("JPush bind registration fail"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either subscription may be null when registration never succeeded, hence the checks.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }
}
