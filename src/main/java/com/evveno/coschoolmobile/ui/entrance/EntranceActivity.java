/*
 * Entry point for outside launches that pass a user id in the "uid" extra. It finishes itself at
 * once and routes the id by how many activities the app has created. If the count exceeds one, the
 * id is only stored on the application object. Otherwise SplashActivity is started and the id is
 * passed on as "uid".
 */
package com.evveno.coschoolmobile.ui.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolmobile.ui.splash.SplashActivity;

import timber.log.Timber;

/**
 * 外部启动入口，携带 uid
 */
public class EntranceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        String uid = getIntent().getStringExtra("uid");
        Timber.d("onCreate uid=%s, actCount=%d", uid, BaseApp.get().getActivityCreatedCount());
        leadTo(uid);
    }

    private void leadTo(String uid) {
        if (BaseApp.get().getActivityCreatedCount() > 1) {
            BaseApp.get().setPlatformUserId(uid);
            finish();
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
            finish();
        }
    }
}
