/*
 * Shows a web page, with JavaScript enabled, under a fixed title bar. gotoWebViewActivity puts the
 * URL in the EXTRA_WEBURL extra, and onCreate reads it back, logs it and loads it into the
 * WebView. The title's back area finishes the activity, and its right action does nothing.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Extra key shared by gotoWebViewActivity, which writes it, and onCreate, which reads it.
     */
    public static final String EXTRA_WEBURL = "weburl";
    WebView webView;
    WebSettings webSettings;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        webSettings = webView.getSettings();
        // JavaScript is switched on before loadUrl, so scripts on the first loaded page can run.
        webSettings.setJavaScriptEnabled(true);
        titleView = findViewById(R.id.title_view);
        titleView.showLeft(true);
        titleView.setTitleText("积分规则","");
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rlBackClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The URL comes only from the launching Intent; gotoWebViewActivity is the way to supply
        // it shown here.
        webUrl = getIntent().getStringExtra(EXTRA_WEBURL);
        Log.e("webUrl",webUrl);
        webView.loadUrl(webUrl);
    }

    /**
     * These fields are declared after onCreate but are assigned inside it.
     */
    String webUrl;
    TitleView titleView;

    public static void gotoWebViewActivity(Context context,String webUrl){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra(EXTRA_WEBURL,webUrl);
        context.startActivity(intent);
    }
}
