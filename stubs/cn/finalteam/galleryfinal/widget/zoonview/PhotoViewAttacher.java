// Stand-in for cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher of GalleryFinal (not
// served): only the tap listener type of a zoomable photo view.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnViewTapListener {
        /**
         * x and y are where the view was tapped, in the view's pixels.
         */
        void onViewTap(View view, float x, float y);
    }
}
