/*
 * Settings panel for the live class. It offers switches for camera on/off, front/back camera and
 * microphone, plus back and exit buttons, and forwards each to a SettingFragmentActionListener
 * when one is set. It also tracks audio output. A headset-plug receiver, registered on the
 * application in onViewLoadComplete and unregistered in onDestroy, keeps the label reading either
 * "耳机" or "扬声器". Tapping the label opens SelectAudioDeviceActivity, and its result routes audio
 * through AudioManager to the headset or the speaker. onCreate must run first, because the view
 * setup and the routing methods rely on the AudioManager it fetches.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentSettingLiveBinding;
import com.evveno.coschoolmobile.newpackage.activity.SelectAudioDeviceActivity;
import com.evveno.coschoolmobile.ui.common.BaseFragment;

/**
 * 直播设置fragment
 */

public class SettingFragment extends BaseFragment {
    private FragmentSettingLiveBinding mBinding;
    private SettingFragmentActionListener mSettingFragmentActionListener;
    private AudioManager mAudioManager;
    private HeadSetReceiver mHeadSetReceiver;
    private boolean isWiredHeadsetOn;
    /**
     * Request code passed to startActivityForResult, so onActivityResult handles only the
     * audio-device picker's result.
     */
    private static final int REQUEST_AUDIO_DEVICE = 1;

    public interface SettingFragmentActionListener {
        void back();

        void cameraOn(boolean isOn);

        void cameraOritation(boolean isBeforeCamera);

        void microPhone(boolean isOn);

        void exitClass();
    }

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_setting_live;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onCreate before view setup, so this AudioManager is
        // available when onViewLoadComplete reads the headset state. The change* methods use it
        // without a null check.
        mAudioManager = (AudioManager) getActivity().getSystemService(Service.AUDIO_SERVICE);
    }

    @Override
    protected void onViewLoadComplete() {
        // The cast relies on obtainLayoutId returning fragment_setting_live, whose generated
        // binding class is FragmentSettingLiveBinding.
        mBinding = (FragmentSettingLiveBinding) mBaseBinding;
        mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.white));

        mBinding.switchCamera.setTrackResource(R.drawable.bg_switch_on_off);
        mBinding.switchCamera.setThumbResource(R.drawable.bg_switch_toggle);
        mBinding.switchCamera.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSettingFragmentActionListener != null) {
                mSettingFragmentActionListener.cameraOn(isChecked);
            }
        });

        mBinding.switchOritention.setTrackResource(R.drawable.bg_switch_before_after);
        mBinding.switchOritention.setThumbResource(R.drawable.bg_switch_toggle);
        // The checked state is passed on as isBeforeCamera.
        mBinding.switchOritention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSettingFragmentActionListener != null) {
                mSettingFragmentActionListener.cameraOritation(isChecked);
            }
        });

        mBinding.switchMicroPhone.setTrackResource(R.drawable.bg_switch_on_off);
        mBinding.switchMicroPhone.setThumbResource(R.drawable.bg_switch_toggle);
        mBinding.switchMicroPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSettingFragmentActionListener != null) {
                mSettingFragmentActionListener.microPhone(isChecked);
            }
        });

        mBinding.ivBack.setOnClickListener(v -> {
            if (mSettingFragmentActionListener != null) {
                mSettingFragmentActionListener.back();
            }
        });

        mBinding.tvExit.setOnClickListener(v -> {
            if (mSettingFragmentActionListener != null) {
                mSettingFragmentActionListener.exitClass();
            }
        });
        mHeadSetReceiver = new HeadSetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // The receiver is registered on the application rather than the fragment's context, so
        // onDestroy must unregister it on the same object.
        MobileApplication.getInstance().registerReceiver(mHeadSetReceiver, filter);
        if (mAudioManager != null) {
            // The initial label reflects whether a wired headset is already connected, before any
            // plug broadcast arrives.
            isWiredHeadsetOn = mAudioManager.isWiredHeadsetOn();
            mBinding.tvSound.setText(isWiredHeadsetOn ? "耳机" : "扬声器");
        }
        // 选择声音输出：扬声器或耳机
        mBinding.tvSound.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), SelectAudioDeviceActivity.class), REQUEST_AUDIO_DEVICE));

    }

    /**
     * Does the same as the tvExit click listener.
     */
    public void onExitClassClick(View view) {
        if (mSettingFragmentActionListener != null) {
            mSettingFragmentActionListener.exitClass();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUDIO_DEVICE && resultCode == Activity.RESULT_OK) {
            // The returned string becomes the label verbatim. Only an exact HEAD_SET value routes
            // audio to the headset; any other value, including null, routes it to the speaker.
            String voiceType = data.getStringExtra(SelectAudioDeviceActivity.VOICE_TYPE);
            mBinding.tvSound.setText(voiceType);
            if (SelectAudioDeviceActivity.HEAD_SET.equals(voiceType)) {
                changeToHeadset();
            } else {
                changeToSpeaker();
            }
        }
    }

    public void setSettingFragmentActionListener(SettingFragmentActionListener settingFragmentActionListener) {
        mSettingFragmentActionListener = settingFragmentActionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobileApplication.getInstance().unregisterReceiver(mHeadSetReceiver);
    }

    private class HeadSetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                if (intent.hasExtra("state")) {
                    // In ACTION_HEADSET_PLUG broadcasts, a "state" of 0 means unplugged and 1
                    // means plugged. Any other value leaves the label unchanged.
                    if (intent.getIntExtra("state", 0) == 0) {
                        isWiredHeadsetOn = false;
                        mBinding.tvSound.setText("扬声器");
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        isWiredHeadsetOn = true;
                        mBinding.tvSound.setText("耳机");
                    }
                }
            }
        }
    }

    /**
     * Returns to normal mode, ends any Bluetooth SCO link and sends output to the loudspeaker.
     */
    public void changeToSpeaker() {
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);
    }

    public void changeToBlustooth() {
            // Communication mode together with an SCO link sends call-style audio over a Bluetooth
            // headset. The speakerphone is turned off so the audio does not also go to the
            // loudspeaker.
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setSpeakerphoneOn(false);
    }

    public void changeToHeadset() {
            // Uses communication mode with both SCO and the speakerphone off, so output goes to
            // the wired headset or the earpiece rather than the loudspeaker.
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(false);
    }
}
