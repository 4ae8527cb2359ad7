/*
 * Second step of password recovery: takes a new password twice and saves it with the token passed
 * from the first step. Each password has a masked and a plain EditText, and an eye icon swaps
 * between them while copying the text across. Saving first copies any visible plain text into the
 * masked fields, so all checks and the request read those fields. It then checks the 6-18 length
 * rule and that both entries match, posts the token and password, and opens the login page on a
 * success status.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordSaveReq;
import com.evveno.coschoolmobile.newpackage.bean.ForgetPasswordSaveRes;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ForgetPasswordTwoActivity extends AppCompatActivity implements View.OnClickListener {
  TitleView titleView;
  TextView tvSave;
  /**
   * For each password, et_password is the masked field and et_showpassword the plain one; the
   * toggles keep only one of each pair visible.
   */
  ImageView ivPassword1;
  ImageView ivPassword2;
  EditText etPassword1;
  EditText etPassword2;
  EditText etShowPassword1;
  EditText etShowPassword2;
  /**
   * Intent key shared with ForgetPasswordOneActivity for passing the token.
   */
  public static final String ACTIVETOKEN = "activeToken";
  /**
   * getStringExtra returns null when the extra is absent, and that null replaces this empty
   * default.
   */
  public String activeToken = "";
  /**
   * true means the masked field of that pair is the visible one; both start masked.
   */
  boolean isSecret1 = true;
  boolean isSecret2 = true;
  Disposable disposable;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.forget_password_two);
    activeToken = getIntent().getStringExtra(ACTIVETOKEN);
    initView();
  }

  private void initView() {
    ivPassword1 = (ImageView) findViewById(R.id.iv_password1);
    ivPassword1.setOnClickListener(this);
    ivPassword2 = (ImageView) findViewById(R.id.iv_password2);
    ivPassword2.setOnClickListener(this);
    etPassword1 = (EditText) findViewById(R.id.et_password1);
    etPassword2 = (EditText) findViewById(R.id.et_password2);
    etShowPassword1 = (EditText) findViewById(R.id.et_showpassword1);
    etShowPassword2 = (EditText) findViewById(R.id.et_showpassword2);
    titleView = (TitleView) findViewById(R.id.title_view);
    titleView.setTitleText("重置密码", "");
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
    tvSave = (TextView) findViewById(R.id.tv_save);
    tvSave.setOnClickListener(this);
  }

  /**
   * The two icon cases differ only in which field pair they act on.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_password1://隐私模式切换
        // The text is copied into the field being shown, so what was typed survives the swap.
        isSecret1 = !isSecret1;
        ivPassword1.setImageResource(isSecret1 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
        if (isSecret1) {
          etPassword1.setVisibility(View.VISIBLE);
          etShowPassword1.setVisibility(View.GONE);
          etPassword1.setText(etShowPassword1.getText().toString());
          // The cursor is placed at the trimmed text's length, which puts it at the end unless the
          // text ends in spaces.
          etPassword1.setSelection(etPassword1.getText().toString().trim().length());
        } else {
          etPassword1.setVisibility(View.GONE);
          etShowPassword1.setVisibility(View.VISIBLE);
          etShowPassword1.setText(etPassword1.getText().toString());
          etShowPassword1.setSelection(etShowPassword1.getText().toString().trim().length());
        }
        break;
      case R.id.iv_password2:
        isSecret2 = !isSecret2;
        ivPassword2.setImageResource(isSecret2 ? R.mipmap.icon_hide_password : R.mipmap.icon_show_password);
        if (isSecret2) {
          etPassword2.setVisibility(View.VISIBLE);
          etShowPassword2.setVisibility(View.GONE);
          etPassword2.setText(etShowPassword2.getText().toString());
          etPassword2.setSelection(etPassword2.getText().toString().trim().length());
        } else {
          etPassword2.setVisibility(View.GONE);
          etShowPassword2.setVisibility(View.VISIBLE);
          etShowPassword2.setText(etPassword2.getText().toString());
          etShowPassword2.setSelection(etShowPassword2.getText().toString().trim().length());
        }
        break;
      case R.id.tv_save://保存
        // When a plain field is the visible one, its text is copied back into the masked field,
        // since only the masked fields are read below.
        if (!isSecret1) {
          etPassword1.setText(etShowPassword1.getText().toString());
        }
        if (!isSecret2) {
          etPassword2.setText(etShowPassword2.getText().toString());
        }
        // Length is counted after trimming and both bounds are inclusive: 5 characters fail, 6 and
        // 18 pass, 19 fail.
        if (etPassword1.getText().toString().trim().length() < 6 || etPassword1.getText().toString().trim().length() > 18) {
          ToastUtils.showShort("密码必须为6-18位");
          return;
        }
        if (etPassword2.getText().toString().trim().length() < 6 || etPassword2.getText().toString().trim().length() > 18) {
          ToastUtils.showShort("确认密码必须为6-18位");
          return;
        }
        // Both entries are compared trimmed, so they may differ only in outer spaces.
        if (!etPassword1.getText().toString().trim().equals(etPassword2.getText().toString().trim())) {
          ToastUtils.showShort("两次密码输入不一致，请重新输入");
          return;
        }
        ForgetPasswordSaveReq req = new ForgetPasswordSaveReq();
        req.activeToken = activeToken;
        // Only the first entry is sent, trimmed, alongside the token from step one.
        req.password = etPassword1.getText().toString().trim();
        disposable = HttpMethods.getInstance().getApiService().forgetPasswordSave(req)
            .compose(SchedulerTransformer.found())
            .subscribe(new Consumer<ForgetPasswordSaveRes>() {
                         @Override
                         public void accept(ForgetPasswordSaveRes forgetPasswordSaveRes) throws Exception {
                           if (forgetPasswordSaveRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                             // A success status leads to the login page; any other status shows
                             // the server's message.
                             Jumper.login(ForgetPasswordTwoActivity.this);//登录页面
                           } else {
                             ToastUtils.showShort(forgetPasswordSaveRes.message);
                           }
                         }
                       }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) throws Exception {
                           // Request failures show the throwable's text.
                           ToastUtils.showShort(throwable.toString());
                         }
                       }
            );
        break;
    }
  }

  /**
   * Disposing stops the save callback from running once the screen is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
