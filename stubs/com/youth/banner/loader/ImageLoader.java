// Stand-in for com.youth.banner.loader.ImageLoader of the youth Banner 1.x library (not served): the
// app's way of putting one banner image into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * path is the item given to Banner.update, for example an image URL.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
