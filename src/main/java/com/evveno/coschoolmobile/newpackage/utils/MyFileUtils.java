/*
 * Writes PDF content to a file, either from a Base64 string or from raw bytes. Both methods copy
 * through buffered streams in 1 KB chunks, report failures only by printing the stack trace, and
 * hand all streams to closeStream in the finally block.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * base64转换PDF
 */

public class MyFileUtils {
    /**
     * base64字符串转换成pdf文件
     *
     * @param base64String
     */
    public static void base64StringToPdf(String base64String,File file) {
        // Decodes Base64 and writes the bytes to file, replacing any existing contents. Exceptions
        // are printed and swallowed, so the caller gets no failure signal; a file that was opened
        // for writing is deleted so that no partial file is left behind.
        BufferedInputStream bin = null;
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        try {
            //将base64编码的字符串解码成字节数组
            byte[] bytes = EncodeUtils.base64Decode(base64String);

            //创建内存字节流，并且放入数组
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            //创建缓冲输入流
            bin = new BufferedInputStream(bais);
            //创建文件输出流
            fout = new FileOutputStream(file);
            //创建缓冲输出流
            bout = new BufferedOutputStream(fout);

            // The read loop copies up to 1024 bytes at a time and stops when read returns -1 at
            // the end of the in-memory data.
            byte[] buffers = new byte[1024];
            int len = bin.read(buffers);
            while (len != -1) {
                bout.write(buffers, 0, len);
                len = bin.read(buffers);
            }
            //刷新此缓冲的输出流
            bout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (fout != null) {
                file.delete();
            }
        } finally {
            closeStream(bin, fout, bout);
        }
    }

    /**
     * pdf字节传石转换成文件
     *
     * @param bytes
     */
    public static void saveByteToPdf(byte[] bytes,File file) {
        // Performs the same copy as base64StringToPdf but without decoding. Null bytes throw
        // inside the try before the file is opened, so fout stays null and an existing file is
        // neither truncated nor deleted.
        BufferedInputStream bin = null;
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        try {
            //创建内存字节流，并且放入数组
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            //创建缓冲输入流
            bin = new BufferedInputStream(bais);
            //创建文件输出流
            fout = new FileOutputStream(file);
            //创建缓冲输出流
            bout = new BufferedOutputStream(fout);

            byte[] buffers = new byte[1024];
            int len = bin.read(buffers);
            while (len != -1) {
                bout.write(buffers, 0, len);
                len = bin.read(buffers);
            }
            //刷新此缓冲的输出流
            bout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Deletion runs only when the FileOutputStream was created, because only then was the
            // target file opened and truncated.
            if (fout != null) {
                file.delete();
            }
        } finally {
            closeStream(bin, fout, bout);
        }
    }

    /**
     * The buffered output is closed first so that its remaining bytes are flushed into fout before
     * fout itself is closed. Closing an already closed FileOutputStream again has no effect.
     */
    private static void closeStream(BufferedInputStream bin, FileOutputStream fout, BufferedOutputStream bout) {
        try {
            if (bout != null) {
                bout.close();
            }
            if (bin != null) {
                bin.close();
            }
            if (fout != null) {
                fout.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
