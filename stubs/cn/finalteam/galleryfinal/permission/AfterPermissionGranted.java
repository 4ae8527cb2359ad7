// Stand-in for cn.finalteam.galleryfinal.permission.AfterPermissionGranted of GalleryFinal (not
// served): marks a no-argument method that EasyPermissions runs again once every permission asked
// with this request code is granted.
package cn.finalteam.galleryfinal.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
