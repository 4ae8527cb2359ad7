/*
 * Lets the user pick an audio output and returns the choice to the caller. Both text views send
 * clicks to onClick. onClick puts HEAD_SET or LOUD_SPEAKER under VOICE_TYPE in a result Intent,
 * sets RESULT_OK and finishes, so a caller that started it for a result receives the choice in
 * onActivityResult.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * 选择语音设备页面
 **/
public class SelectAudioDeviceActivity extends AppCompatActivity implements View.OnClickListener{
    TextView tvVoice,tvEar;
    /**
     * Key of the result extra; its value is one of the two string constants below.
     */
    public static final String VOICE_TYPE = "voice_type";
    public static final String LOUD_SPEAKER = "扬声器";
    public static final String HEAD_SET = "耳机";
    Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audio_device);
        initView();
    }

    private void initView() {
        tvVoice = findViewById(R.id.tv_voice);
        tvEar = findViewById(R.id.tv_ear);
        tvVoice.setOnClickListener(this);
        tvEar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new result Intent is built on every click, so only the latest choice is returned.
        intent = new Intent();
        // A click from any other view id adds no extra but still returns RESULT_OK with an empty
        // Intent.
        switch (v.getId()){
            case R.id.tv_ear:
                intent.putExtra(VOICE_TYPE,HEAD_SET);
                break;
            case R.id.tv_voice:
                intent.putExtra(VOICE_TYPE,LOUD_SPEAKER);
                break;
        }
        setResult(RESULT_OK,intent);
        finish();
    }
}
