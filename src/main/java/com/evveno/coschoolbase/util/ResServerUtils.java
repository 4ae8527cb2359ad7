package com.evveno.coschoolbase.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 处理服务端资源的工具
 */
public class ResServerUtils {

    /**
     * 去掉富文本中的 html 标签和空格实体，得到纯文本，
     * 例如 "&lt;p&gt;好课&amp;nbsp;推荐&lt;/p&gt;" 得到 "好课 推荐"
     */
    public static String deRegularExpression(String html) {
        return html.replaceAll("<[^>]*>", "")
                .replaceAll("&nbsp;", " ")
                .trim();
    }

    /**
     * bitmap 压缩为 PNG 字节
     * @param needRecycle 压缩后是否回收 bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
