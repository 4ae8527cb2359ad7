package com.evveno.coschoolbase.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件，目录连同其中的内容一起删除
     * @return 是否已不存在
     */
    public static boolean deleteFile(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }
}
