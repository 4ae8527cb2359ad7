// Stand-in for com.alberio.wsrtcsdk.utils.StorageUtil of the WSRTC SDK (not served): the folder the
// SDK keeps its files (event logs) in, the app's files folder.
package com.alberio.wsrtcsdk.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    public static File getBaseDir(Context context) {
        return context.getFilesDir();
    }
}
