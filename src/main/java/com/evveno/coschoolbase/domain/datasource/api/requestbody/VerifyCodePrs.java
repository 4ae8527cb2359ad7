/*
 * Carries an image verify code id and an optional device terminal name.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

public class VerifyCodePrs {

    private String imageVerifyCodeId;

    /**
     * pc web android ios
     */
    private String deviceTerminal;

    /**
     * Leaves deviceTerminal null.
     */
    public VerifyCodePrs(String imageVerifyCodeId) {
        this.imageVerifyCodeId = imageVerifyCodeId;
    }

    public VerifyCodePrs(String imageVerifyCodeId, String deviceTerminal) {
        this.imageVerifyCodeId = imageVerifyCodeId;
        this.deviceTerminal = deviceTerminal;
    }

    public String getImageVerifyCodeId() {
        return imageVerifyCodeId;
    }

    public void setImageVerifyCodeId(String imageVerifyCodeId) {
        this.imageVerifyCodeId = imageVerifyCodeId;
    }
}
