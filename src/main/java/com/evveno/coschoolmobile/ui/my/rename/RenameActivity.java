/*
 * Lets the user change their name: the field is prefilled from the name passed in the launching
 * intent, and the title-bar end button is enabled only while the field has text. A click validates
 * the text, shows a progress dialog and sends a UserInfo carrying only the new name through
 * MyApi.updateUserInfo. On a success status the name goes back to the caller as the "newName"
 * extra with RESULT_OK and the screen closes. Otherwise the server message or the error is
 * toasted. The request's Disposable is kept so onDestroy can dispose it.
 */
package com.evveno.coschoolmobile.ui.my.rename;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.NoDataResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityRenameBinding;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.ui.ProgressDialog;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑姓名
 */
public class RenameActivity extends AncestorActivity {
    private ActivityRenameBinding mBinding;
    private RenameVm mRenameVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rename);
        mRenameVm = ViewModelProviders.of(this).get(RenameVm.class);
        String name = getIntent().getStringExtra("com.evveno.tinycoschool.USERNAME");
        mBinding.nameEt.setText(name);
        // Puts the cursor after the prefilled text.
        mBinding.nameEt.setSelection(name.length());
        // The watcher is attached after setText, so the prefill does not reach
        // enableLoginBtnConditionally. The button keeps its layout state until the first edit.
        listenInput();
        mBinding.renameTlv.setOnEndBtnClickListener(v -> {
            String newName = mBinding.nameEt.getText().toString();
            // Text made only of spaces counts as empty and gets the empty-name toast. checkName
            // then tests the untrimmed text, so a leading or trailing space fails its pattern.
            if (!TextUtils.isEmpty(newName.trim())) {
                if(!checkName(newName)){
                    return;
                }
                // The dialog is created on the first submit and reused on later clicks.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog();
                    progressDialog.setFragmentManger(getSupportFragmentManager());
                }
                progressDialog.showDialog();
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(newName);
                // Each click replaces the stored Disposable, so the field always holds the most
                // recent request.
                mUpdateDisposable = RsGenerator.create(getApplication(),MyApi.class)
                        .updateUserInfo(userInfo)
                        .compose(SchedulerTransformer.found())
                        .subscribe(new Consumer<NoDataResp>() {
                            @Override
                            public void accept(NoDataResp noDataResp) throws Exception {
                                progressDialog.dismissAllowingStateLoss();
                                if(noDataResp.getStatus().equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                                    ToastUtils.showShort("编辑姓名成功");
                                    success(newName);
                                }else{
                                    ToastUtils.showShort(noDataResp.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                progressDialog.dismissAllowingStateLoss();
                                // The toast shows the throwable's toString, which is the exception
                                // class plus its message.
                                ToastUtils.showShort(throwable.toString());
                            }
                        });
            } else {
                ToastUtils.showShort("姓名不能为空");
            }
        });
    }

    /**
     * Hands the accepted name back to the caller under the "newName" key with RESULT_OK, then
     * finishes.
     */
    private void success(String name) {
        Intent intent = new Intent();
        intent.putExtra("newName", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void listenInput() {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                enableLoginBtnConditionally();
            }
        };
        mBinding.nameEt.addTextChangedListener(textWatcher);
    }

    /**
     * Any non-empty text enables the button, including spaces only; the trim check in the click
     * handler catches that case.
     */
    private void enableLoginBtnConditionally() {
        mBinding.renameTlv.setBtnEnable(mBinding.nameEt.length() > 0);
    }

    /**
     * matches() must cover the whole string with one or more ASCII letters or CJK ideographs in
     * the range U+4E00 to U+9FA5. So "李雷" and "Tom" pass, while "Tom2", "Tom Lee" and an empty
     * string fail and show the toast.
     */
    public boolean checkName(String name) {
        String regular =  "[a-zA-Z\u4e00-\u9fa5]+";
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(name);
        if(!matcher.matches()){
            ToastUtils.showShort("姓名只支持中英文,数字");
            return false;
        }
        return true;
    }

    /**
     * Package-private and null until the first submit; the click handler creates it.
     */
    ProgressDialog progressDialog;

    private Disposable mUpdateDisposable;

    @Override
    protected void onDestroy() {
        // Null when nothing was ever submitted, so the check avoids a crash on a screen closed
        // without saving.
        if (mUpdateDisposable != null) {
            mUpdateDisposable.dispose();
        }
        super.onDestroy();
    }

}
