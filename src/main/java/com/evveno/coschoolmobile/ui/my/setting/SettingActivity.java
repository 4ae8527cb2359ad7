/*
 * Settings screen that binds its rows to SettingVm LiveData: cache size, current platform name,
 * the platform list, sign-out, cache cleaning, update checks and invitation activation. Dialogs
 * are opened through Mouth.make with a string tag and a factory, and loading dialogs are later
 * closed with Mouth.dismiss under the same tag, so each pair of tags must match. mSpChanged
 * records that the user picked another platform in ChoosePlatformDialog; from then on both back
 * paths call Jumper.returnMain instead of simply finishing.
 */
package com.evveno.coschoolmobile.ui.my.setting;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.viewmodels.SettingVm;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivitySettingBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.login.chooseplatform.ChoosePlatformDialog;
import com.evveno.coschoolmobile.ui.my.about.AboutActivity;
import com.evveno.coschoolmobile.ui.my.setting.event.SigningOutEvent;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends AncestorActivity implements ChoosePlatformDialog.OnPlatformSelectedListener {
    private ActivitySettingBinding mBinding;
    /**
     * Set true only in onPlatformSelected and never reset, so after one platform change every back
     * navigation goes through Jumper.returnMain.
     */
    private boolean mSpChanged;
    private SettingVm mSettingVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色透明
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        mSettingVm = ViewModelProviders.of(this).get(SettingVm.class);
        // Null emissions are ignored, so the last non-null size stays on screen.
        mSettingVm.cacheSize().observe(this, (cacheSize) -> {
            if (cacheSize != null) {
                mBinding.clearCachePs.setContent(cacheSize);
            }
        });
        mBinding.checkUpdatePs.setContent("V1.7.5.1.20200227");

        // The change-platform row is shown only when a non-empty name arrives; a later empty or
        // null name does not hide it again.
        mSettingVm.currPlatformNameLd().observe(this, (spName)->{
            if (!TextUtils.isEmpty(spName)) {
                mBinding.changeSpPs.setContent(spName);
                mBinding.setShowChangePlatform(true);
            }
        });

        // Also called again after a successful activation; the list it loads is what
        // onChangeSpClick reads from platforms().
        mSettingVm.fetchPlatforms();

        // Same branch as onBackPressed, so the title bar back button and the system back key
        // behave alike.
        mBinding.titleView.setOnBackClickListener(() -> {
            if (mSpChanged) {
                Jumper.returnMain(this);
            } else {
                finish();
            }
        });
        // Registered once here; onCheckUpdate only starts the request, and this single observer
        // reacts to every result.
        observeCheckUpdate();
    }

    public void onAboutClick(View view){
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onSignOutClick(View view) {
        // The confirm dialog calls doSignOut only when the user confirms.
        Mouth.make(this, "sign_out", () ->
            ConfirmDialog.newInstance("是否确定退出登录？", this::doSignOut)
        );
    }

    private void doSignOut() {
        // Observes whatever signOut returns, with this activity as lifecycle owner.
        mSettingVm.signOut().observe(this, (pail) -> {
            if (pail == null) {
                return;
            }
            // LOADING opens a loader tagged "signingOut", and SUCCESS and ERROR both dismiss that
            // tag. Both outcomes go to login, but only success posts the SigningOutEvent and
            // clears the SPUtils preferences. Because the event is sticky, EventBus subscribers
            // that register later still receive it.
            switch (pail.status) {
                case SUCCESS:
                    Mouth.dismiss(this, "signingOut");
                    EventBus.getDefault().postSticky(new SigningOutEvent());
                    Jumper.login(this);
                    SPUtils.getInstance().clear();
                    break;
                case ERROR:
                    Mouth.dismiss(this, "signingOut");
                    Jumper.login(this);
                    break;
                case LOADING:
                    Mouth.make(this, "signingOut", ()->LoadingDialog.newInstance("退出登录中"));
                    break;
            }
        });
    }

    public void onChangeSpClick(View v) {
        // An anonymous Observer is used instead of a lambda so it can remove itself with
        // removeObserver(this). The chooser then opens once per click, not again on later list
        // updates such as the refetch after activation. A null pail or null data keeps the
        // observer registered until data arrives.
        mSettingVm.platforms().observe(this, new Observer<Pail<List<PlatformVo>>>() {
            @Override
            public void onChanged(@Nullable Pail<List<PlatformVo>> listPail) {
                if (listPail!= null && listPail.data != null) {
                    List<PlatformVo> platformList = listPail.data;
                    Mouth.make(SettingActivity.this, "chooseSp", () -> ChoosePlatformDialog.newInstance(platformList, true));
                    mSettingVm.platforms().removeObserver(this);
                }
            }
        });
    }

    public void onCleanCacheClick(View v) {
        Mouth.make(this, "clean_cache", () -> ConfirmDialog.newInstance("是否确定清空系统缓存?", ()->
                mSettingVm.cleanCache().observe(this, (flag) ->{
                    if (flag != null && flag) {
                        DarkToast.showShort(this, "清空缓存成功");
                    }
                })
        ));
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title bar back handler above.
        if (mSpChanged) {
            Jumper.returnMain(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlatformSelected(PlatformVo platformVo) {
        mSettingVm.setPlatformName(platformVo.getSpName());
        //更新
        mBinding.changeSpPs.setContent(platformVo.getSpName());
        mSpChanged = true;
    }

    public void onCheckUpdate(View view) {
        mSettingVm.checkUpdate();
    }


    private void observeCheckUpdate() {
        mSettingVm.obtainCheckNewVersion().observe(this, (pail) -> {
            if (pail != null) {
                // LOADING opens a loader tagged "checkingUpdate", and every other case dismisses
                // it. SUCCESS with non-null data opens UpdateFragment. OTHER shows a toast only
                // for the code "AlreadyLast"; any other OTHER code just closes the loader.
                switch (pail.handleStatus()) {
                    case LOADING:
                        Mouth.make(this, "checkingUpdate", () -> LoadingDialog.newInstance("检查更新中..."));
                        break;
                    case ERROR:
                        Mouth.dismiss(this, "checkingUpdate");
                        break;
                    case SUCCESS:
                        Mouth.dismiss(this, "checkingUpdate");
                        CheckNewVersion checkNewVersion = pail.data;
                        if (checkNewVersion != null) {
                            // No CancelUpdateListener is set on the fragment here.
                            Mouth.make(this, "newVersion", () -> UpdateFragment.newInstance(checkNewVersion));
                        }
                        break;
                    case OTHER:
                        Mouth.dismiss(this, "checkingUpdate");
                        if ("AlreadyLast".equals(pail.code)) {
                            DarkToast.showShort(this, "已是最新版本。");
                        }
                        break;
                }
            }
        });
    }

    public void onInvitationCodeActivateClick(View view) {
        // When the user confirms a code, activeInvitationCode is observed. LOADING does nothing,
        // ERROR shows the server message or a fallback text when the message is empty, and SUCCESS
        // refetches platforms as onCreate does.
        Mouth.make(this, "TAG_ACTIVE", () -> ActiveDialog.newInstance(invitationCode ->
                mSettingVm.activeInvitationCode(invitationCode).observe(this, (pail) -> {
                    if (pail != null) {
                        switch (pail.handleStatus()) {
                            case LOADING:
                                break;
                            case ERROR:
                                DarkToast.showShort(this, TextUtils.isEmpty(pail.message) ? "激活失败，请联系管理员！" : pail.message);
                                break;
                            case SUCCESS:
                                DarkToast.showShort(this, "激活成功！");
                                mSettingVm.fetchPlatforms();
                                break;
                        }
                    }
                })
        ));
    }
}
