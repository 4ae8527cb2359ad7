/*
 * Dialog that shows a web page in a WebView with JavaScript enabled, and closes when either the
 * close icon or the confirm button is tapped. onCreateView builds the view and starts loading the
 * page. onResume then resizes the dialog window, keeping its width and setting its height to two
 * thirds of the screen height.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;

import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogUserRolesBinding;

public class UserRolesDialog extends DialogFragment {
    private DialogUserRolesBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_roles,container, false);
        mBinding.closeIv.setOnClickListener(view -> dismiss());
        mBinding.gotItBtn.setOnClickListener(view -> dismiss());
        final WebSettings webSettings = mBinding.contentWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page address comes from the API base with every "frontend/" removed and
        // "mobile/service.html" appended, so a base ending "api/frontend/" gives
        // "api/mobile/service.html".
        mBinding.contentWv.loadUrl(RsGenerator.sBaseUrl.replace("frontend/", "")+"mobile/service.html");
        return mBinding.getRoot();
    }

    public static UserRolesDialog newInstance() {
        return new UserRolesDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            DisplayMetrics dp = getContext().getResources().getDisplayMetrics();
            // On a screen 1920 pixels tall the height becomes 1920 * 2 / 3 = 1280. Multiplying
            // before dividing keeps integer division from truncating early.
            window.setLayout(window.getAttributes().width, dp.heightPixels * 2 / 3);
        }
    }
}
