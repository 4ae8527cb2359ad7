package com.evveno.coschoolbase.domain.receiver.event;

/**
 * 网络状态变化事件，经 EventBus 发送。
 * 状态：-1 没有网络，1 wifi，2 移动网络
 */
public class NetworkStateEvent {

    private final int mState;

    public NetworkStateEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
