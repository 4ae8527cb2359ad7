/*
 * Shares the speaking (hand-raise) state as a string through one LiveData. The field is set when
 * the object is built, so getSpeakingState and setSpeakingState work on the same instance.
 */
package com.evveno.coschoolmobile.ui.course.live.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;

/**
 * 举手的实体
 */
public class SpeakingStateModel extends DisposableAndroidViewModel {
    private MutableLiveData<String> mSpeakingState = new MutableLiveData<>();

    public SpeakingStateModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getSpeakingState() {
        if (mSpeakingState == null) {
            mSpeakingState = new MutableLiveData<>();
        }
        return mSpeakingState;
    }

    public void setSpeakingState(String isSpeaking) {
        // LiveData.setValue must be called on the main thread; observers receive the new string
        // directly.
        mSpeakingState.setValue(isSpeaking);
    }
}
