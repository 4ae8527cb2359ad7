/*
 * Upload result from the live-course resource server, adding a numeric return code to the result
 * flag and files inherited from Uploaded.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

/**
 * 直播课资源服务器上传、保存文件的返回，比Uploaded多了返回码
 */
public class FileEntity extends Uploaded {
    /**
     * 返回码，10000为成功
     */
    private int code;

    public int getCode() {
        return code;
    }
}
