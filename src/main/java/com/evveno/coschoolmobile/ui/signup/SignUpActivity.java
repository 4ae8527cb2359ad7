/*
 * Runs the sign-up screen in one of two modes, chosen by the boolean extra byInvitationCode, which
 * defaults to true: activating an invitation code, or registering on a platform picked from a
 * list. Switching modes starts this activity again with the opposite extra and finishes the
 * current one. The layout is bound to SignUpViewModel and SmsSender, and both send their toast
 * messages to one DarkToaster. The activity observes the view model's sign-in and platform
 * LiveData, shows and dismisses loading dialogs through Mouth by tag, and on success jumps to the
 * main screen with the returned token.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evveno.coschoolbase.domain.core.DarkToaster;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Basket;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.keyboard.KeyboardWatcher;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivitySignInBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.List;

import timber.log.Timber;

public class SignUpActivity extends AncestorActivity {
    private ActivitySignInBinding mBinding;
    private SignUpViewModel mViewModel;
    private SmsSender mSmsSender;
    /**
     * A single observer shared by the toast streams of both view models.
     */
    private Observer<Basket> mDarkToaster = new DarkToaster(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        // initAttributes must run first, because it creates the view model and sets the mode that
        // initComponents reads.
        initAttributes();
        initComponents();
    }

    private void initComponents() {
        // Only in invitation mode does the footer become a link to the self-registration mode.
        if (mViewModel.isByInvitationCode()) {
            SpannableString spannableString = new SpannableString("若无邀请码，请使用其他方式注册 >");
            final int linkColor = ContextCompat.getColor(this, R.color.colorPrimary);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Timber.d("other sign in method");
                    Intent intent = new Intent(SignUpActivity.this, SignUpActivity.class);
                    intent.putExtra("byInvitationCode", false);
                    startActivity(intent);
                    finish();
                }
            }, 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.selfSignInTv.setText(spannableString);
            // Without LinkMovementMethod the span would not receive clicks.
            mBinding.selfSignInTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The binding's login flag is true only while the reported keyboard height is zero or
        // less.
        KeyboardWatcher.initialize(this, keyboardHeight -> mBinding.setLoginVisible(keyboardHeight <= 0));
        mBinding.titleView.setOnBackClickListener(this::navBack);
        mBinding.ivPasswordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between masked and plain text, and the field starts masked
                // because isSecret starts true. The cursor is then moved to the end of the trimmed
                // text.
                isSecret = !isSecret;
                mBinding.passwordEt.setTransformationMethod(isSecret
                        ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                mBinding.passwordEt.setSelection(mBinding.passwordEt.getText().toString().trim().length());
            }
        });
        mBinding.ivPasswordRepeatEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeat field has its own flag, so the two fields are masked or shown
                // independently.
                isSecretRepeat = !isSecretRepeat;
                mBinding.passwordRepeatEt.setTransformationMethod(isSecretRepeat
                        ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                mBinding.passwordRepeatEt.setSelection(mBinding.passwordRepeatEt.getText().toString().trim().length());
            }
        });

    }
    boolean isSecret = true;
    boolean isSecretRepeat = true;

    /**
     * Back from invitation mode goes to the login screen. Back from self-registration restarts
     * this activity in invitation mode. In both cases the current instance finishes.
     */
    private void navBack() {
        Intent intent;
        if (mViewModel.isByInvitationCode()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("byInvitationCode", true);
        }
        startActivity(intent);
        finish();
    }

    private void initAttributes() {
        mViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        // Without the extra, the screen opens in invitation mode. Setting it to false also starts
        // the platform preload in the view model.
        mViewModel.setByInvitationCode(getIntent().getBooleanExtra("byInvitationCode", true));
        // SmsSender is a second view model in the same activity scope.
        mSmsSender = ViewModelProviders.of(this).get(SmsSender.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setSmsSender(mSmsSender);
        mViewModel.observeToastMsg(this, mDarkToaster);
        mSmsSender.observeToastMsg(this, mDarkToaster);
        mViewModel.getSignIn().observe(this, basket -> {
            if (basket == null) return;
            switch (basket.msg) {
                case Basket.LOADING:
                    // 等待数据时
                    Mouth.make(SignUpActivity.this, "TAG_LOADING", () -> LoadingDialog.newInstance("注册中..."));
                    break;
                case Basket.SUCCESS:
                    // 注册成功后进入主页
                    Mouth.dismiss(SignUpActivity.this, "TAG_LOADING");
                    // The SUCCESS data is the token string stored by proceedSignIn, already
                    // prefixed with token=.
                    final String token = (String) basket.data;
                    Jumper.toMain(SignUpActivity.this, token);
                    break;
                case Basket.ERROR:
                    // 注册失败时
                    Mouth.dismiss(SignUpActivity.this, "TAG_LOADING");
                    // ERROR carries the server's message as its data.
                    DarkToast.showShort(SignUpActivity.this, (String) basket.data);
                    break;
                case Basket.NETWORK_ERR:
                    // 异常时
                    Mouth.dismiss(SignUpActivity.this, "TAG_LOADING");
                    DarkToast.showShort(SignUpActivity.this, "网络异常，注册失败！");
                    break;
            }
            // Recycled after every state, including any state that no case matches.
            basket.recycle();
        });
    }

    @Override
    public void onBackPressed() {
        // System back follows the same mode-dependent route as the title bar's back button.
        navBack();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KeyboardWatcher.onWindowFocusChanged(this, hasFocus);
    }

    public void onSignInClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public void onPlatformClick(View view) {
        // getPlatforms may start a new fetch when the cached result is missing, a failure or
        // EMPTY; otherwise it returns the cached LiveData as it is.
        LiveData<Basket> platforms = mViewModel.getPlatforms();
        // Each click registers a fresh observer, so the earlier ones are removed first. Otherwise
        // every past click would handle each update again.
        platforms.removeObservers(this);
        // LiveData hands its latest value to a new observer, so a list already loaded by the
        // preload opens the picker at once.
        platforms.observe(this, basket -> {
            if (basket == null) return;
            switch (basket.msg) {
                case Basket.LOADING:
                    // 等待数据时
                    Mouth.make(this, "loadingPlatforms", new Mouth.Creator<DialogFragment>() {
                        @Override
                        public DialogFragment doCreate() {
                            return LoadingDialog.newInstance("获取平台列表中...");
                        }
                    });
                    break;
                case Basket.SUCCESS:
                    Mouth.dismiss(this, "loadingPlatforms");
                    final List<PlatformVo> platformVos = (List<PlatformVo>) basket.data;
                    // An empty platform list arrives as SUCCESS with null data, so no picker and
                    // no message appear. EMPTY, which is posted when the silent preload fails, has
                    // no case here.
                    if (platformVos == null) return;
                    showPlatformsDialog(platformVos);
                    break;
                case Basket.ERROR:
                    Mouth.dismiss(this, "loadingPlatforms");
                    DarkToast.showShort(this, "获取平台列表失败！");
                    basket.recycle();
                    break;
                case Basket.NETWORK_ERR:
                    Mouth.dismiss(this, "loadingPlatforms");
                    DarkToast.showShort(this, "服务器开了个小差！");
                    basket.recycle();
                    break;
            }
        });
    }

    private void showPlatformsDialog(List<PlatformVo> platformVos) {
        // The picker is created under the tag platforms. The confirmed platform goes to the view
        // model, which updates the shown name and rechecks whether sign-up is enabled.
        Mouth.make(this, "platforms", () -> {
            SelectPlatformDialog dialog = SelectPlatformDialog.newInstance(platformVos);
            dialog.setListener(vo -> mViewModel.setPlatformVo(vo));
            return dialog;
        });
    }

    public void onUserRolesClick(View view) {
        Mouth.make(this, "userRolesClick", () -> UserRolesDialog.newInstance());
    }

    @Override
    public boolean needListenKickOut() {
        return false;
    }
}
