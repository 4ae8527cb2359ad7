// Stand-in for com.alberio.wsrtcsdk.utils.StorageUtil of the WSRTC SDK (not served): the folder the
// SDK keeps its files (event logs) in.
package com.alberio.wsrtcsdk.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * The app's external files folder, or its internal files folder when no external storage is
     * mounted, with a "wsrtc" folder inside. Null without a context or when the folder cannot be
     * made.
     */
    public static File getBaseDir(Context context) {
        if (context == null) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "wsrtc");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
