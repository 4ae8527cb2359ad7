/*
 * Edits the user's self-introduction. The text field is prefilled from the INTRODUCE_INFO extra,
 * and the title bar's end button sends the text, together with the user-name extra, to
 * SelfIntroVm. The LiveData that comes back shows a loading dialog or a toast. On success it
 * finishes the activity with RESULT_OK and returns the new text to the caller under SELF_INTRO.
 */
package com.evveno.coschoolmobile.ui.my.selfintro;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivitySelfIntroBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;

public class SelfIntroActivity extends AncestorActivity {
    private ActivitySelfIntroBinding mBinding;
    private SelfIntroVm mSelfIntroVm;

    public static final String SELF_INTRO = "selfIntro";
    public static final String INTRODUCE_INFO = "introduce_info";

    /**
     * onCreate overwrites this default with the extra, which may be null.
     */
    String introduceInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_self_intro);
        mSelfIntroVm = ViewModelProviders.of(this).get(SelfIntroVm.class);
        // Read once here; the click lambda reuses this value for every submit.
        String userName = getIntent().getStringExtra("com.evveno.tinycoschool.USERNAME");
        introduceInfo = getIntent().getStringExtra(INTRODUCE_INFO);
        mBinding.selfIntroTlv.setOnEndBtnClickListener(v -> {
            String introInfo = mBinding.selfIntroEt.getText().toString();
            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(userName);
            userInfo.setProfile(introInfo);
            // Empty input sends nothing and gives no feedback. Whitespace-only text has a length
            // above zero, so it passes this check and is sent.
            if (TextUtils.isEmpty(introInfo)) {//为空直接返回
                return;
            }

            // A null status is ignored. LOADING shows a dialog under the "loading" tag, and both
            // SUCCESS and ERROR dismiss that same tag before showing their toast.
            mSelfIntroVm.updateSelfIntro(userInfo).observe(this, pail -> {
                if (pail == null) {
                    return;
                }
                switch (pail.status) {
                    case SUCCESS:
                        Mouth.dismiss(this, "loading");
                        DarkToast.showShort(this, "自我介绍更新成功");
                        Intent intent = new Intent();
                        intent.putExtra(SELF_INTRO, introInfo);
                        // The caller reads the new text from the SELF_INTRO extra of the result
                        // Intent.
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case LOADING:
                        Mouth.make(this, "loading", LoadingDialog::newInstance);
                        break;
                    case ERROR:
                        Mouth.dismiss(this, "loading");
                        // The server message is shown when there is one; otherwise a fixed failure
                        // text is used.
                        DarkToast.showShort(this, TextUtils.isEmpty(pail.message) ? "自我介绍更新失败" : pail.message);
                        break;
                    default:
                        break;
                }
            });
        });
        // Prefills the field and puts the cursor after the last character; for example, a
        // 12-character intro gets selection 12.
        if (introduceInfo != null) {
            mBinding.selfIntroEt.setText(introduceInfo);
            mBinding.selfIntroEt.setSelection(introduceInfo.length());
        }
    }


}
