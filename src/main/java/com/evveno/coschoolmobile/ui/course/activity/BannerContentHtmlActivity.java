/*
 * Loads the page named by the EXTRA_URL extra into a web view with JavaScript and DOM storage
 * turned on, and puts each page title the view reports into the title bar.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityBannerContentHtmlBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;

/**
 * 首页轮播图的网页内容，地址由 "EXTRA_URL" 给出
 */
public class BannerContentHtmlActivity extends BaseActivity {

    public static final String EXTRA_URL = "EXTRA_URL";

    private ActivityBannerContentHtmlBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_content_html;
    }

    @Override
    protected void initParams(Bundle extras) {
        mBinding = (ActivityBannerContentHtmlBinding) mBaseBinding;
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setDomStorageEnabled(true);
        // Links on the page open in this view rather than in a browser.
        mBinding.webview.setWebViewClient(new WebViewClient());
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again for each page reached inside the view, so following links also
                // updates the title bar.
                mBinding.titleView.setTitle(title);
            }
        });
        mBinding.webview.loadUrl(extras.getString(EXTRA_URL));
    }
}
