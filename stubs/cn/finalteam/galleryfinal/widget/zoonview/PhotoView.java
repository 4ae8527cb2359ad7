// Stand-in for cn.finalteam.galleryfinal.widget.zoonview.PhotoView of GalleryFinal (not served): an
// image view that zooms on double tap (plain, medium, maximum scale in turn, around the tapped
// point) and reports single taps to its OnViewTapListener.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float mMediumScale;
    private float mMaximumScale;
    private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX();
                // With neither scale set both are 0, so every double tap gives 1 and nothing
                // zooms; the library's PhotoView starts from default medium and maximum scales and
                // also zooms by pinch and pans a zoomed image, which this stub does not.
                float next = scale < mMediumScale ? mMediumScale : scale < mMaximumScale ? mMaximumScale : 1f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(next);
                setScaleY(next);
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    public void setMediumScale(float scale) {
        mMediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        mMaximumScale = scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
