/*
 * Gives an AndroidViewModel the data binding Observable contract by keeping a
 * PropertyChangeRegistry of callbacks. The registry is created lazily, under the object's lock, on
 * the first add. Remove and notify return early while it is still null. Only the null check is
 * locked; the registry calls themselves run outside the lock.
 */
package com.evveno.coschoolbase.domain.core;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.support.annotation.NonNull;

/**
 * 可被数据绑定观察的 AndroidViewModel，@Bindable 属性变化后调用 {@link #notifyPropertyChanged(int)}
 */
public class ObsAndroidVm extends AndroidViewModel implements Observable {

    /**
     * 属性变化回调的登记表，第一次添加回调时创建
     */
    private transient PropertyChangeRegistry mCallbacks;

    public ObsAndroidVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        synchronized (this) {
            // Removing before any callback was added is a no-op, since no registry exists yet.
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /**
     * 通知某个属性发生了变化
     * @param fieldId BR 中的属性 id
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        // Every registered callback receives this view model as the sender and fieldId as the
        // changed property.
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
