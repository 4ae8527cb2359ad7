/*
 * Checks one permission and, when it is missing, asks for the whole permissions array, returning
 * false; the result comes back later with requestCode.
 */
package com.midanex.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {

  /**
   * 判断是否允许Context有权限，没有，则请求permission
   */
  public static boolean checkPermissions(Activity context, String permission, int requestCode, String[] permissions) {
        int permitted = ContextCompat.checkSelfPermission(context, permission);
        if (permitted != PackageManager.PERMISSION_GRANTED) {
            // Requests every entry in permissions, not only the single permission checked.
            ActivityCompat.requestPermissions(context,permissions,requestCode);
            return false;
        } else {
            return true;
        }
  }

}
