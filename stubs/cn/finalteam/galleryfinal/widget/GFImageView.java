// Stand-in for cn.finalteam.galleryfinal.widget.GFImageView of GalleryFinal (not served): the image
// view the picker hands to the ImageLoader.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
