/*
 * Shows the About screen: it styles the status bar through WindowUtils, inflates the layout by
 * data binding and fills in the version label.
 */
package com.evveno.coschoolmobile.ui.my.about;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityAboutBinding;

public class AboutActivity extends AppCompatActivity {
    private ActivityAboutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // The version text is a fixed literal, not read from the package info, so it has to be
        // edited by hand.
        mBinding.versionTv.setText("1.7.5.1.20200227");
    }
}
