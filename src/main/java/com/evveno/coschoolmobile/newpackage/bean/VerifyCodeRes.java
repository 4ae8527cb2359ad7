/*
 * Verify-code response holding message, status and a result with dataImage and imageVerifyCodeId.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * Describe:验证码接口响应类
 *
 */

public class VerifyCodeRes {

    /**
     * result : {"dataImage":"","imageVerifyCodeId":"a8618b0d-3e0d-492d-aa44-e9d2c65699c5"}
     * message :
     * status :
     */

    public ResultBean result = new ResultBean();
    public String message;
    public String status;

    /**
     * result is created eagerly, so a new response never starts with a null result; its two fields
     * start null.
     */
    public static class ResultBean {
        /**
         * dataImage :
         * imageVerifyCodeId : a8618b0d-3e0d-492d-aa44-e9d2c65699c5
         */

        public String dataImage;
        public String imageVerifyCodeId;
    }
}
