package com.evveno.coschoolmobile.ui.common;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.evveno.coschoolmobile.util.FileMarkUtils;

/**
 * 数据绑定辅助类
 */
public class MobileBindingAdapters {

    /**
     * This is used in layouts as the "fileMark" attribute with a file path.
     */
    @BindingAdapter("fileMark")
    public static void fileMark(final ImageView view, final String pPath) {
        final int markResId = FileMarkUtils.fileMark(pPath);
        // A resource id of 0 means no mark, and the current image is cleared.
        if (markResId == 0) {
            view.setImageDrawable(null);
            return;
        }
        view.setImageResource(markResId);
    }
}
