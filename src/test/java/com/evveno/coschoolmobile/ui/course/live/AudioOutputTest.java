/*
 * Drives the live class's settings from the class screen to the audio-device picker and back, and
 * checks that choosing the headset changes the settings label. It also checks that the system
 * AudioManager ends in communication mode with the speakerphone off. The picker is started for a
 * result, so the test takes the intent Robolectric recorded, launches the picker from it and hands
 * the result back to the class screen.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.SelectAudioDeviceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Picking the sound output in the live class's settings. */
@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void picksTheHeadsetInTheSettings() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        live.findViewById(R.id.rl_setting).performClick();
        // The settings panel appears only after the click is handled, so the sound row is looked
        // up once the looper has put it into the view tree.
        AppRule.idleUntil(() -> live.findViewById(R.id.tv_sound) != null);
        TextView sound = live.findViewById(R.id.tv_sound);
        sound.performClick();
        // The picker is launched from the exact intent the class screen recorded, so it gets the
        // same extras it would get on a device.
        ShadowActivity.IntentForResult pick = shadowOf(live).getNextStartedActivityForResult();
        SelectAudioDeviceActivity select = AppRule.launch(SelectAudioDeviceActivity.class, pick.intent);
        select.findViewById(R.id.tv_ear).performClick();
        // Delivers the picker's choice to the class screen; the label and the audio mode are read
        // only after this.
        AppRule.returnTo(live, select);
        assertEquals("耳机", sound.getText().toString());
        AudioManager audio = (AudioManager) live.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }
}
