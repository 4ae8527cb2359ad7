package com.evveno.coschoolmobile.newpackage.bean;

public class DetailBottomEvent {
    /**
     * Defaults to false.
     */
    public boolean isLiving;//true 正在播放 false 非直播
}
