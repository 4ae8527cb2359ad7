package com.evveno.coschoolmobile.ui.course.live;

import android.support.v7.app.AppCompatActivity;

/**
 * 互动直播课堂（实现中）
 */
public class LiveRefactorActivity extends AppCompatActivity {
}
