/*
 * Lets the user change the password. Three input fields gate the submit button, and a click checks
 * that the two new entries match before handing the current and new password to ChangePasswordVm.
 * The activity then reacts to the Pail states that the ViewModel publishes: LOADING shows a
 * dialog, ERROR picks a message and toasts it, and SUCCESS closes the screen.
 */
package com.evveno.coschoolmobile.ui.my.changepassword;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityChangePasswordBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;

public class ChangePasswordActivity extends AncestorActivity {

    private ActivityChangePasswordBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // The button starts disabled; listenInput re-evaluates it on every edit.
        mBinding.changePasswordTlv.setBtnEnable(false);
        listenInput();
        // Observing getResult here also creates the ViewModel's LiveData, which changePassword
        // needs before the first click.
        final ChangePasswordVm vm = ViewModelProviders.of(this).get(ChangePasswordVm.class);
        vm.getResult().observe(this, pail -> {
            // A null value carries no status, so it is skipped.
            if (pail == null) {
                return;
            }
            switch (pail.status) {
                case LOADING:
                    // The dialog is registered under the tag "loading", the same tag that the
                    // ERROR and SUCCESS branches dismiss.
                    Mouth.make(this, "loading", () -> LoadingDialog.newInstance("正在修改密码"));
                    break;
                case ERROR:
                    Mouth.dismiss(this, "loading");
                    String msg;
                    // One specific server code gets a fixed message; otherwise the server's own
                    // message is used if it is non-empty, and otherwise a generic failure text.
                    // For example, a pail with code null and message "" falls through to the
                    // generic text.
                    if ("601020021".equals(pail.code)) {
                        msg = "当前密码错误";
                    } else if (!TextUtils.isEmpty(pail.message)){
                        msg = pail.message;
                    } else {
                        msg = "密码修改失败";
                    }
                    DarkToast.showShort(this, msg);

                    break;
                case SUCCESS:
                    Mouth.dismiss(this, "loading");
                    // This reuses the "loading" tag to show the success text, and finish then
                    // closes the activity.
                    Mouth.make(this, "loading", () -> LoadingDialog.newInstance("修改密码成功"));
                    finish();
                    break;
            }
        });
        mBinding.changePasswordTlv.setOnEndBtnClickListener(v -> {
            String currPassword = mBinding.currPasswordEt.getText().toString();
            String newPassword = mBinding.newPasswordEt.getText().toString();
            String repeatPassword = mBinding.repeatPasswordEt.getText().toString();
            // Only the two new entries are compared here, since length is already enforced by the
            // button state. For example, "abcdef" against "abcdeg" gets a toast and sends no
            // request.
            if (!newPassword.equals(repeatPassword)) {
                DarkToast.showShort(this, "新密码输入不一致");
                return;
            }
            vm.changePassword(currPassword, newPassword);

        });
    }

    private void listenInput() {
        // All three fields share one watcher, so an edit in any of them re-checks the button.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enableLoginBtnConditionally();
            }
        };
        mBinding.currPasswordEt.addTextChangedListener(watcher);
        mBinding.repeatPasswordEt.addTextChangedListener(watcher);
        mBinding.newPasswordEt.addTextChangedListener(watcher);
    }

    private void enableLoginBtnConditionally() {
        // The button is enabled only when every field holds at least 6 characters; lengths of 6, 6
        // and 5 keep it disabled.
        mBinding.changePasswordTlv.setBtnEnable(mBinding.currPasswordEt.length() >= 6 && mBinding.repeatPasswordEt.length() >= 6 && mBinding.newPasswordEt.length() >= 6);
    }

}
