/*
 * Hosts a NewDiscussFragment for one live class and closes itself when a HideDicussEvent arrives.
 * onCreate reads the class id and speaking permissions from the intent and the user id from
 * SPUtils, builds the fragment with them and places it in fr_content. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.cms.events.cls.HideDicussEvent;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.NewDiscussFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDiscussActivity extends AppCompatActivity {

    public static final String EXTRA_LIVE_CLASS_ID = "EXTRA_LIVE_CLASS_ID";

    public static final String EXTRA_ISJOINCHANNEL_SUCCESS = "EXTRA_ISJOINCHANNEL_SUCCESS";
    boolean isSpeakAllGanted;
    int myUserId;
    NewDiscussFragment newDiscussFragment;

    FragmentTransaction fragmentTransaction;
    boolean isSpeakGranted;
    boolean isJoinChannelSuccess;

    int liveClassId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emojiview);
        EventBus.getDefault().register(this);
        // Extra keys are the literal strings used here; a missing flag gives false, and a missing
        // class id gives 0.
        isSpeakGranted = getIntent().getBooleanExtra("isSpeakGranted",false);
        isSpeakAllGanted = getIntent().getBooleanExtra("isSpeakAllGanted",false);
        isJoinChannelSuccess = getIntent().getBooleanExtra(EXTRA_ISJOINCHANNEL_SUCCESS, false);
        liveClassId = getIntent().getIntExtra(EXTRA_LIVE_CLASS_ID,0);
        myUserId = SPUtils.getInstance().getInt("userId");
        newDiscussFragment = NewDiscussFragment.newInstance(liveClassId,myUserId,true,true,isJoinChannelSuccess);
        newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted,isSpeakAllGanted);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fr_content,newDiscussFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from holding this activity and calling it after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideDicussEvent hideDicussEvent) {
        finish();
    }

}
