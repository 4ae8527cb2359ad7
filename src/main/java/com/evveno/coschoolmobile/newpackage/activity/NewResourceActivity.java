/*
 * Full-screen video playback screen that puts a newly created VideoPlayerFragment into
 * R.id.fr_content when the activity is created.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.video.VideoPlayerFragment;

/**
 * 播放视频
 */

public class NewResourceActivity extends AppCompatActivity {
    VideoPlayerFragment videoPlayerFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_resource);
        initData();
    }

    private void initData() {
        videoPlayerFragment = new VideoPlayerFragment();
        // replace runs on every onCreate, so a recreated activity swaps any restored player
        // fragment for a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fr_content, videoPlayerFragment).commitAllowingStateLoss();
    }


}
