/*
 * Runs the SMS-code login screen. It validates the mobile number, asks the presenter to send a
 * code while a countdown view runs, and submits the number and code to the presenter. The
 * presenter reports back through the ISmsLoginView callbacks. On a successful login, the token is
 * extracted from the response headers and handed to both HTTP layers, the user data is saved to
 * preferences and UserInfoDao, and an isLogin call is made whose result is ignored. Routing then
 * continues either through the presenter's completion-status check, when a recent platform is
 * known, or through a platform chooser dialog.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.util.NoConnUtil;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SmsLoginReq;
import com.evveno.coschoolmobile.newpackage.presenter.ISmsLoginPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.SmsLoginPresenter;
import com.evveno.coschoolmobile.newpackage.view.CountDownView;
import com.evveno.coschoolmobile.newpackage.view.ISmsLoginView;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 短信登录
 */

public class SmsLoginFragment extends Fragment implements View.OnClickListener, ISmsLoginView {

    View view;
    EditText etMobile;
    ImageView ivDeleteMobile;
    TextView tvLogin;
    EditText etSmsCode;
    CountDownView countDownView;
    Disposable disposable;
    boolean isCountDownTime;
    /**
     * The presenter is created and attached in initView, and all results come back through this
     * fragment's view callbacks.
     */
    public ISmsLoginPresenter iSmsLoginPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sms_login, container, false);
        initView();
        return view;
    }

    private void initView() {
        iSmsLoginPresenter = new SmsLoginPresenter();
        iSmsLoginPresenter.attachView(this);
        ivDeleteMobile = view.findViewById(R.id.iv_delete_mobile);
        ivDeleteMobile.setOnClickListener(this);
        tvLogin = view.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        etMobile = view.findViewById(R.id.et_mobile);
        // The number saved under key "mobile" in the "ACCOUNT" store on the last successful login
        // is prefilled, with the cursor placed after it. With no saved number, the field is empty
        // and the cursor sits at 0.
        String mobile = SPUtils.getInstance("ACCOUNT").getString("mobile", "");
        etMobile.setText(mobile);
        etMobile.setSelection(mobile.length());
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the field has text. This watcher is added
                // after the prefill, so the icon's first state comes from the layout rather than
                // from the prefilled number.
                if (s.toString().isEmpty()) {
                    ivDeleteMobile.setVisibility(View.GONE);
                } else {
                    ivDeleteMobile.setVisibility(View.VISIBLE);
                }
            }
        });
        etSmsCode = view.findViewById(R.id.et_sms_code);
        countDownView = view.findViewById(R.id.tv_count_time);
        countDownView.setSmsClickListener(smsClickListener);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_mobile://删除掉输入框里面的手机号码
                etMobile.setText("");
                break;
            case R.id.tv_login://登录
                // The trimmed number must match one of the listed three-digit prefixes followed by
                // exactly 8 digits, for 11 digits in total.
                String etMobileContent = etMobile.getText().toString().trim();
                if (!etMobileContent.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                // The code is checked only for being non-empty before the request is sent.
                if (etSmsCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                SmsLoginReq smsLoginReq = new SmsLoginReq();
                // The mobile number is sent as registerName.
                smsLoginReq.registerName = etMobile.getText().toString().trim();
                smsLoginReq.smsCode = etSmsCode.getText().toString().trim();
                iSmsLoginPresenter.smsLogin(smsLoginReq);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * This listener is passed to the countdown view in initView. Without a network connection it
     * shows the no-connection dialog and sends nothing.
     */
    public CountDownView.SmsClickListener smsClickListener = new CountDownView.SmsClickListener() {
        @Override
        public void sendSms() {
            /*判断有无网络*/
            if (!NetworkUtil.isConnected(getActivity())) {
                NoConnUtil.makeDialog(getActivity());
                return;
            }
            // Unlike the login path, this text is not trimmed, so a number with surrounding spaces
            // fails the pattern.
            String etMobileContent = etMobile.getText().toString();
            if (!etMobileContent.matches("^((13[0-9])|(14[579])|(15[0-9])|(166)|(17[0135|6-8])|(18[0-9])|(19[8-9]))\\d{8}$")) {
                ToastUtils.showShort("手机号码格式不正确");
                return;
            }
            SendLoginSmsReq sendLoginSmsReq = new SendLoginSmsReq();
            sendLoginSmsReq.mobile = etMobileContent;
            // The send control stays disabled until the presenter replies, and both the success
            // and failure callbacks re-enable it.
            countDownView.setEnabled(false);
            iSmsLoginPresenter.sendLoginSms(sendLoginSmsReq);
        }
    };

    @Override
    public void onSuccessSmsLogin(Response<LoginRes> resRes) {
        // LoginUtils extracts the token from the header text, and it is prefixed with "token=".
        // That same string goes to RsGenerator, HttpMethods, the key_token preference and the
        // later Jumper calls.
        tokenStr = "token=" + LoginUtils.findToken(resRes.headers().toString());
        RsGenerator.refreshToken(getActivity(), tokenStr);
        HttpMethods.getInstance().refreshToken(tokenStr);
        SPUtils.getInstance().put("email", resRes.body().result.userInfo.email);
        SPUtils.getInstance().put("userId", resRes.body().result.userInfo.userId);
        SPUtils.getInstance().put("username", resRes.body().result.userInfo.userName);
        LoginRes.ResultBean.UserInfoBean userInfo = resRes.body().result.userInfo;
        // The user id is cast to int for the DAO, while the preferences above store the full
        // value.
        new UserInfoDao(getActivity()).save(userInfo.userNumber, userInfo.userName, userInfo.mugshot, (int) userInfo.userId);
        SPUtils.getInstance().put("key_token", tokenStr);
        // Saving the trimmed mobile here is what lets the next visit prefill the field.
        SPUtils.getInstance("ACCOUNT").put("mobile", etMobile.getText().toString().trim());
        // isLogin is called with an EmptyBody, and both callbacks are empty, so its result and any
        // error are ignored. The subscription is disposed in onDestroy.
        disposable = HttpMethods.getInstance().getApiService().isLogin(new EmptyBody())
                .compose(SchedulerTransformer.<JSONObject>found()).
                        subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
        //判断是哪个平台
        if (resRes.body().result.recentlySpId > 0) {
            // A positive recentlySpId is stored as sp_id, and routing then waits for
            // onSuccessGetCompleteInfoStatus. A value of 0 or less takes the platform-chooser
            // branch instead.
            SPUtils.getInstance().put("sp_id", resRes.body().result.recentlySpId);
            //判断有没有完善信息
            iSmsLoginPresenter.getCompleteInfoStatus();
        } else {
            // Each spList entry is copied into a PlatformVo that carries its id, logo and name.
            List<PlatformVo> list = new ArrayList<>();
            for (int i = 0; i < resRes.body().result.spList.size(); i++) {
                LoginRes.ResultBean.SpListBean spListBean = resRes.body().result.spList.get(i);
                PlatformVo platformVo = new PlatformVo();
                platformVo.setSpId(spListBean.spId);
                platformVo.setSpLogo(spListBean.spLogo);
                platformVo.setSpName(spListBean.spName);
                list.add(platformVo);
            }
            Mouth.Creator creator;
            // With more than one platform, the chooser is built from the list with false.
            // Otherwise the no-argument factory is used, and Mouth.make shows it under the tag
            // "choose_platform".
            if (list != null && list.size() > 1) {
                creator = () -> ChoosePlatformDialog.newInstance(list,false);
            } else {
                creator = ChoosePlatformDialog::newInstance;
            }
            Mouth.make(getActivity(), "choose_platform", creator);
        }
    }

    /**
     * tokenStr is filled in onSuccessSmsLogin before getCompleteInfoStatus is requested, so the
     * routing callback always sees the new token.
     */
    String tokenStr = "";

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void onFailSmsLogin(String message) {
        ToastUtils.showShort(message);

    }

    @Override
    public void onSuccessSendLoginSms() {
        // The countdown starts with 60 only after the presenter confirms the code was sent.
        countDownView.startCountDown(60);
        countDownView.setEnabled(true);
    }

    @Override
    public void onFailSendLoginSms(String message) {
        ToastUtils.showShort(message);
        // On failure the control's text is replaced with a resend prompt so the user can request a
        // new code.
        countDownView.setText("重新发送验证码");
        countDownView.setEnabled(true);
    }

    @Override
    public void onSuccessGetCompleteInfoStatus(boolean isCompleteInfo) {
        // A completed profile goes to the main screen, and an incomplete one goes to the
        // completion screen. Both carry the same token string.
        if (isCompleteInfo) {
            Jumper.toMain(getActivity(), tokenStr);
        } else {
            Jumper.toCompleteInfo(getActivity(), tokenStr);
        }
    }

    @Override
    public void onFailGetCompleteInfoStatus(String message) {
        ToastUtils.showShort(message);
    }
}
