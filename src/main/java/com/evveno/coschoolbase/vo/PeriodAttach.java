/*
 * Carries one attachment's metadata through plain getters and setters: size, name, several URLs,
 * format, position and offset numbers, learn state and a list of Attach entries. Two derived
 * checks classify it. isImage looks only at the format string, while isPdf also accepts a PDF
 * suffix on either URL. Both call toLowerCase on the format first, so contentFormat must be set
 * before either check is used.
 */
package com.evveno.coschoolbase.vo;

import android.text.TextUtils;

import java.util.List;

/**
 * 资源库
 */

public class PeriodAttach {
    private long size;
    private String pdfUrl;
    private String name;
    private String attachUrl;
    private int posNo;
    private String attachType;
    private String contentFormat;
    private List<Attach> showUrlList;
    private int attachOffset;
    private String learnState;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public int getPosNo() {
        return posNo;
    }

    public void setPosNo(int posNo) {
        this.posNo = posNo;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getContentFormat() {
        return contentFormat;
    }

    /**
     * Case-insensitive suffix match on the format with no dot required, so "JPG", "image/png" and
     * "png" all pass. A null contentFormat throws NullPointerException.
     */
    public boolean isImage() {
        return getContentFormat().toLowerCase().endsWith("jpg")
                || getContentFormat().toLowerCase().endsWith("png")
                || getContentFormat().toLowerCase().endsWith("jpeg")
                || getContentFormat().toLowerCase().endsWith("gif")
                || getContentFormat().toLowerCase().endsWith("bmp");
    }

    /**
     * Because && binds tighter than ||, each URL is tested only when it is non-empty. For example,
     * format "doc" with attachUrl "a/B.PDF" gives true. The format is lowercased first, so a null
     * format throws even when a URL would match.
     */
    public boolean isPdf() {
        return getContentFormat().toLowerCase().endsWith("pdf")
                || !TextUtils.isEmpty(attachUrl) && attachUrl.toLowerCase().endsWith(".pdf")
                || !TextUtils.isEmpty(pdfUrl) && pdfUrl.toLowerCase().endsWith(".pdf");
    }

    public void setContentFormat(String contentFormat) {
        this.contentFormat = contentFormat;
    }

    public List<Attach> getShowUrlList() {
        return showUrlList;
    }

    public void setShowUrlList(List<Attach> showUrlList) {
        this.showUrlList = showUrlList;
    }

    public int getAttachOffset() {
        return attachOffset;
    }

    public void setAttachOffset(int attachOffset) {
        this.attachOffset = attachOffset;
    }

    public String getLearnState() {
        return learnState;
    }

    public void setLearnState(String learnState) {
        this.learnState = learnState;
    }

}
