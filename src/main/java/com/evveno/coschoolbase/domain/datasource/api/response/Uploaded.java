/*
 * Response from the resource server to an upload or save, read through getters after
 * deserialization: a success flag and a list of files. Each file carries the id used when saving,
 * a path relative to the server's domain and the original name.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

import java.util.List;

/**
 * 资源服务器上传、保存文件的返回
 */
public class Uploaded {
    /**
     * 是否成功
     */
    private boolean result;

    /**
     * 文件
     */
    private List<UploadedFile> files;

    public boolean isResult() {
        return result;
    }

    /**
     * Returns the stored list itself; it stays null unless deserialization filled it.
     */
    public List<UploadedFile> getFiles() {
        return files;
    }

    /**
     * 上传的文件
     */
    public static class UploadedFile {
        /**
         * 文件id，保存文件时用
         */
        private String id;

        /**
         * 文件路径，拼在资源服务器域名后
         */
        private String filePath;

        /**
         * 原文件名
         */
        private String originName;

        public String getId() {
            return id;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getOriginName() {
            return originName;
        }
    }
}
