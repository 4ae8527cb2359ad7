/*
 * Holds one home-page banner entry as read-only data, Serializable so it can be stored whole. type
 * decides whether typeItemId or link is the target to open.
 */
package com.evveno.coschoolbase.vo;

import java.io.Serializable;

/**
 * 首页轮播图，序列化后缓存到数据库
 */
public class BannerVo implements Serializable {
    /**
     * 类型，COURSE时打开课程，否则打开link
     */
    private String type;

    /**
     * 类型对应的id(课程Id)
     */
    private int typeItemId;

    /**
     * 链接地址
     */
    private String link;

    /**
     * 图片地址
     */
    private String itemValue;

    public String getType() {
        return type;
    }

    public int getTypeItemId() {
        return typeItemId;
    }

    public String getLink() {
        return link;
    }

    public String getItemValue() {
        return itemValue;
    }
}
