/*
 * Maps a file extension to a file-type icon and tells whether an extension is a video. Both
 * methods compare upper-cased text, so "pdf" and "Pdf" match "PDF".
 */
package com.evveno.coschoolmobile.util;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.evveno.coschoolmobile.R;

public class FileMarkUtils {
    @DrawableRes
    public static int fileMark(@NonNull String type) {
        // type must not be null, since it is upper-cased before any check.
        type = type.toUpperCase();
        // Stays 0 for extensions not listed, such as "TXT", so callers get no drawable id.
        int fileMarkResId = 0;
        switch (type) {
                case "XLS":
                case "XLSX":
                    fileMarkResId = R.drawable.ic_xls_file;
                    break;
                case "DOC":
                case "DOCX":
                    fileMarkResId = R.drawable.ic_word_file;
                    break;
                case "PPT":
                case "PPTX":
                    fileMarkResId = R.drawable.ic_ppt_file;
                    break;
                case "PDF":
                    fileMarkResId = R.drawable.ic_pdf_file;
                    break;
                // These six extensions are the same ones isVideo accepts.
                case "FLV":
                case "MP4":
                case "AVI":
                case "MOV":
                case "RMVB":
                case "WMV":
                    fileMarkResId = R.drawable.ic_video_file;
                    break;
                case "HTML":
                    fileMarkResId = R.drawable.ic_file_test;
                    break;
        }
        return fileMarkResId;
    }

    /**
     * Returns true for FLV, MP4, AVI, MOV, RMVB and WMV in any letter case, e.g. "mp4"; every
     * other extension gives false.
     */
    public static boolean isVideo(@NonNull String ext) {
        ext = ext.toUpperCase();
        return ("FLV".equals(ext) || "MP4".equals(ext) || "AVI".equals(ext)
                || "MOV".equals(ext) || "MOV".equals(ext) || "RMVB".equals(ext)
                || "WMV".equals(ext));
    }
}
