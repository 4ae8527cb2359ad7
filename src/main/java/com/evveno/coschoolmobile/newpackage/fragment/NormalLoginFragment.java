/*
 * Implements the password login screen. onCreateView inflates the layout and wires the fields, and
 * onActivityCreated creates the LoginPresenter and attaches this view. The presenter calls back
 * into the ILoginView methods here until onDestroy detaches it. doLogin validates the input and
 * sends a LoginReq. On success, onSuccessLogin stores the token and user details, then either asks
 * for the profile-completion status of the most recent platform or opens a platform chooser, and
 * finally binds the JPush registration. Once a verification image has been received, needVerify
 * makes every later login send the typed code together with the image's id.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.RegistrationRequest;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.LoginReq;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;
import com.evveno.coschoolmobile.newpackage.presenter.ILoginPresenter;
import com.evveno.coschoolmobile.newpackage.presenter.LoginPresenter;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.newpackage.view.ILoginView;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 普通登录
 */
public class NormalLoginFragment extends Fragment implements View.OnClickListener, ILoginView {
    /**
     * Root inflated in onCreateView; initView looks up every widget from it, so it must be set
     * before initView runs.
     */
    View view;
    /**
     * Subscription to the isLogin call started in onSuccessLogin; onDestroy disposes it when it
     * exists.
     */
    Disposable disposable2;
    EditText etAccount;
    /**
     * Masked password field; etShowPassward is the plain-text twin, and isSecret decides which of
     * the two is visible.
     */
    EditText etPassward;
    EditText etShowPassward;
    EditText etVerfityCode;
    ImageView ivVerifyCode;
    LinearLayout lrVerifyCode;
    TextView tvLogin;
    ImageView ivPassword;

    ImageView ivDelete;

    ImageView ivDeleteMobile;
    /**
     * True while the masked field is the one shown; onClick flips it on each tap of ivPassword.
     */
    boolean isSecret = true;
    /**
     * Created in onActivityCreated and detached in onDestroy, so it is null until the activity is
     * created.
     */
    public ILoginPresenter iLoginPresenter;
    /**
     * Holds "token=" plus the value found in the login response headers; it is passed to Jumper
     * when leaving the screen.
     */
    String tokenStr = "";
    /**
     * Starts false and is set to true only in onSuccessGetVerifyCode; from then on doLogin
     * requires and sends the code.
     */
    boolean needVerify;
    /**
     * Null until the first verification image arrives, then replaced by the id sent with each new
     * image.
     */
    public  String imageVerifyCodeId;
    /**
     * Assigned in onActivityCreated; the LoginUtils validators and the RsGenerator calls receive
     * it.
     */
    Context context;
    /**
     * Created lazily on the first doLogin and reused for every later attempt.
     */
    ProgressDialog progressDialog;
    Response<LoginRes> loginRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_normal_login, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed view.
        iLoginPresenter.detach();
        if (disposable2 != null) disposable2.dispose();
    }

    private void initView() {
        ivDelete = view.findViewById(R.id.iv_delete);
        ivDeleteMobile = view.findViewById(R.id.iv_delete_mobile);
        ivDelete.setOnClickListener(this);
        ivDeleteMobile.setOnClickListener(this);
        ivPassword = (ImageView) view.findViewById(R.id.iv_password);
        ivPassword.setOnClickListener(this);
        etAccount = (EditText) view.findViewById(R.id.et_account);
        // Prefills the account saved under the "ACCOUNT" store by onSuccessLogin and puts the
        // cursor at the end, e.g. "abc" gives a cursor at 3. The watcher is added after this
        // setText, so the prefilled value does not change ivDeleteMobile's visibility.
        String accountNumber = SPUtils.getInstance("ACCOUNT").getString("account", "");
        etAccount.setText(accountNumber);
        etAccount.setSelection(accountNumber.length());
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear-account icon only while the field has text.
                if (s.toString().isEmpty()){
                    ivDeleteMobile.setVisibility(View.GONE);
                }else{
                    ivDeleteMobile.setVisibility(View.VISIBLE);
                }
            }
        });
        etPassward = (EditText) view.findViewById(R.id.et_passward);
        etShowPassward = (EditText) view.findViewById(R.id.et_showpassward);
        etPassward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password fields drive the same ivDelete, so the field edited last decides
                // whether the icon shows.
                if (s.toString().isEmpty()){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        etShowPassward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        etVerfityCode = (EditText) view.findViewById(R.id.et_vetify_code);
        ivVerifyCode = (ImageView) view.findViewById(R.id.iv_vetify_code);
        lrVerifyCode = (LinearLayout) view.findViewById(R.id.lr_verify_code);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        iLoginPresenter = new LoginPresenter();
        iLoginPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clears both fields so the hidden copy cannot reappear on the next visibility
                // toggle.
                etPassward.setText("");
                etShowPassward.setText("");
                break;
            case R.id.iv_delete_mobile:
                etAccount.setText("");
                break;
            case R.id.iv_password:
                // Copies the text from the field being hidden into the one being shown and puts
                // the cursor at the trimmed length, e.g. "ab " puts it at 2.
                isSecret = !isSecret;
                if (isSecret) {
                    etPassward.setVisibility(View.VISIBLE);
                    etShowPassward.setVisibility(View.GONE);
                    etPassward.setText(etShowPassward.getText()
                            .toString());
                    etPassward.setSelection(etPassward.getText()
                            .toString().trim().length());
                    etPassward.requestFocus();
                } else {
                    etPassward.setVisibility(View.GONE);
                    etShowPassward.setVisibility(View.VISIBLE);
                    etShowPassward.setText(etPassward.getText()
                            .toString());
                    etShowPassward.setSelection(etShowPassward.getText()
                            .toString().trim().length());
                    etShowPassward.requestFocus();
                }
                // The icon follows the new state: the hide icon while masked, the show icon while
                // plain.
                ivPassword.setImageResource(isSecret ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
                break;
            case R.id.tv_login:
                doLogin();
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // Checks run in order: account, password, then the code if one is required. The first
        // validator that returns false stops the login.
        if (!LoginUtils.validateRegisterName(context, etAccount.getText().toString().trim())) {
            return;
        }
        // If the plain-text field is shown and holds a value, copy it into the masked field so
        // validation and the request can read one field.
        if (!isSecret && !etShowPassward.getText().toString().trim().isEmpty()) {
            etPassward.setText(etShowPassward.getText().toString().trim());
        }
        // Only the masked field is validated; the copy step above makes it hold the plain text
        // when that field was in use.
        if (!LoginUtils.validatePassword(context, etPassward.getText().toString().trim())) {
            return;
        }
        if (needVerify && !LoginUtils.validateValidationCode(context, etVerfityCode.getText().toString()
                .trim())) {
            return;
        }
        LoginReq loginReq = new LoginReq();
        loginReq.registerName = etAccount.getText().toString().trim();
        // Takes the masked field, or the plain field when the masked one is empty.
        loginReq.password = !(etPassward.getText().toString().trim().isEmpty()) ?
                etPassward.getText().toString().trim() : etShowPassward.getText().toString().trim();
        // The code and its image id are sent only after a verification image has been received.
        if (needVerify) {
            loginReq.validationCode = etVerfityCode.getText().toString()
                    .trim();
            loginReq.imageVerifyCodeId = imageVerifyCodeId;
        }
        // Uses the child fragment manager so the dialog belongs to this fragment.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setFragmentManger(getChildFragmentManager());
        }
        progressDialog.showDialog();
        // The presenter answers through onSuccessLogin or onFailLogin, which both dismiss the
        // dialog.
        iLoginPresenter.login(loginReq);
    }

    @Override
    public void onSuccessLogin(Response<LoginRes> loginRes) {
        progressDialog.dismissDialog();
        // The token is parsed from the headers' string form and given to both HTTP clients, so
        // later requests from either one carry it.
        tokenStr = "token=" + LoginUtils.findToken(loginRes.headers().toString());
        RsGenerator.refreshToken(context,tokenStr);
        HttpMethods.getInstance().refreshToken(tokenStr);
        // Fires the isLogin check with an empty body; both consumers are empty, so its result and
        // errors are dropped.
        disposable2 =
                HttpMethods.getInstance().getApiService().isLogin(new EmptyBody())
                        .compose(SchedulerTransformer.found())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonRes) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

        // User fields go into the default SPUtils store; key_token keeps the same "token=" string.
        SPUtils.getInstance().put("userNumber", loginRes.body()
                .result.userInfo
                .userNumber);
        SPUtils.getInstance().put("userId", loginRes.body().result.userInfo.userId);
        SPUtils.getInstance().put("username", loginRes.body().result.userInfo
                .userName);
        SPUtils.getInstance().put("key_token", tokenStr);
        SPUtils.getInstance().put("email", loginRes.body().result.userInfo
                .email);
        // The user's number is read from the "userInfo" store by the cache, player and live screens.
        LoginRes.ResultBean.UserInfoBean userInfo = loginRes.body().result.userInfo;
        new UserInfoDao(context).save(userInfo.userNumber, userInfo.userName, userInfo.mugshot, (int) userInfo.userId);
        // Saves the trimmed account so that initView prefills it next time.
        SPUtils.getInstance("ACCOUNT").put("account",
                etAccount.getText().toString().trim());
        this.loginRes = loginRes;
        // A positive recentlySpId is stored as sp_id, and the completion status is requested; the
        // answer arrives in onSuccessGetCompleteInfoStatus.
        if (loginRes.body().result.recentlySpId > 0) {
            SPUtils.getInstance().put("sp_id", loginRes.body().result
                    .recentlySpId);
            iLoginPresenter.getCompleteInfoStatus();
        } else {
            // Otherwise every spList entry is copied into a PlatformVo with its id, logo and name.
            List<PlatformVo> platformVoArrayList = new ArrayList<>();
            for (int i = 0; i < loginRes.body().result.spList.size(); i++) {
                LoginRes.ResultBean.SpListBean bean = loginRes.body().result.spList.get(i);
                PlatformVo platformVo = new PlatformVo();
                platformVo.setSpId(bean.spId);
                platformVo.setSpLogo(bean.spLogo);
                platformVo.setSpName(bean.spName);
                platformVoArrayList.add(platformVo);
            }
            Mouth.Creator creator;
            // With more than one platform the dialog gets the list and false; with zero or one it
            // uses the no-argument newInstance, e.g. a spList of 3 builds the list dialog.
            if (platformVoArrayList != null && platformVoArrayList.size() > 1) {
                creator = ()-> ChoosePlatformDialog.newInstance(platformVoArrayList, false);
            } else {
                creator = ChoosePlatformDialog::newInstance;
            }
            Mouth.make(getActivity(), "choose_platform", creator);
        }
        // Both branches reach this point, so the JPush bind runs whatever platform path was taken.
        // After a platform choice the host activity runs the completion check.
        jPushBind(getActivity());
    }

    @Override
    public void onFailLogin(String msg) {
        // Hides the progress dialog and shows the message passed in by the presenter.
        progressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * Left empty; doLogin and the login callbacks show and hide progressDialog instead.
     */
    @Override
    public void showLoadingDialog(String str) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showImageVerfityCode() {
        // Sends the current id, which is null before the first image, so the presenter can fetch a
        // verification image.
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.imageVerifyCodeId = imageVerifyCodeId;
        iLoginPresenter.fetchVerifyCode(verifyCodeReq);
    }

    @Override
    public void onFailGetVerifyCode(String s) {

    }

    @Override
    public void onSuccessGetVerifyCode(VerifyCodeRes verifyCodeRes) {
        String dataImage = verifyCodeRes.result.dataImage;

        // Drop the data-URI prefix before decoding the Base64 image
        String data = dataImage.substring(dataImage.indexOf(",")+1);
        // With no comma, indexOf returns -1 and substring(0) decodes the whole string.
        byte[] bitmapArray = Base64.decode(data, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        // Setting the flag here makes the next doLogin require the code, and the stored id becomes
        // the one this image belongs to.
        needVerify = true;
        ivVerifyCode.setImageBitmap(bmp);
        imageVerifyCodeId = verifyCodeRes.result.imageVerifyCodeId;
        // The code row is shown only after an image has been loaded into it.
        lrVerifyCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessGetCompleteInfoStatus(boolean completed) {
        // Both destinations receive tokenStr: main when the profile is complete, the completion
        // screen otherwise.
        if (completed) {
            Jumper.toMain(getActivity(), tokenStr);
        } else {
            Jumper.toCompleteInfo(getActivity(), tokenStr);
        }
    }

    @Override
    public void onFailGetCompleteInfoStatus(String s) {
        // Only shows the message and leaves the user on this screen.
        ToastUtils.showShort(s);
    }

    /**
     * Sends this device's JPush registration id to MessageApi.bindEquipment through an RsGenerator
     * client. The response message is compared with "success" exactly, and every outcome,
     * including errors, is only logged. It is static, so any screen holding a Context can call it.
     */
    public static void jPushBind(Context context) {
        RsGenerator.create(context, MessageApi.class).bindEquipment(new RegistrationRequest(JPushInterface.getRegistrationID(context))).compose(SwitchTransformer.
                found()).subscribe(resp -> {
            if (resp.getMessage().equals("success")) {
                Timber.d("JPush bind registration success");
            } else {
                Timber.d("JPush bind registration fail,reason:" + resp.getMessage());
            }
        }, e -> {
            Timber.d("JPush bind registration fail");
        });
    }
}
