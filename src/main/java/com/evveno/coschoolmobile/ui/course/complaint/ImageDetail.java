/*
 * Holds one entry of the complaint image grid: the local path shown as a thumbnail, its upload
 * state, whether it is a real picture or the add button, and the path, name and type it gets after
 * upload.
 */
package com.evveno.coschoolmobile.ui.course.complaint;

/**
 * 投诉反馈中添加的图片
 */
public class ImageDetail {
    /**
     * 本地图片路径，用于显示缩略图
     */
    private String picUrl;

    /**
     * 上传状态，TYPE_LOADED为已上传
     */
    private String loadInfo;

    /**
     * 是否图片(添加按钮不是)
     */
    private boolean image;

    /**
     * 上传后的图片地址
     */
    private String imgPath;

    /**
     * 原文件名
     */
    private String imgName;

    /**
     * 图片格式
     */
    private String imgType;

    /**
     * Leaves every field null or false, so per the field rules such an entry counts as the add
     * button until setImage(true) is called.
     */
    public ImageDetail() {
    }

    public ImageDetail(String picUrl, String loadInfo, boolean image) {
        this.picUrl = picUrl;
        this.loadInfo = loadInfo;
        this.image = image;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setLoadInfo(String loadInfo) {
        this.loadInfo = loadInfo;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
