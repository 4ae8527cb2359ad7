/*
 * Captures one screenshot with the MediaProjection API and saves it as a JPEG in the public
 * Downloads directory, reporting the result through a listener. Callers set the listener, call
 * reqScreenShot to show the system capture consent screen, then forward the activity's
 * onActivityResult arguments to startScreenShot. startScreenShot mirrors the screen into an
 * ImageReader through a virtual display, prepares the target file and, 300 ms later, runs
 * ScreenShotRunnable, which reads one frame, releases the capture and writes the file. All state
 * sits on the single shared instance, and reqScreenShot must run first because it creates the
 * projection manager that startScreenShot uses.
 */
package com.evveno.coschoolmobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.blankj.utilcode.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class ScreenShotUtils {
    static ScreenShotUtils instance;

    /**
     * Creates the shared instance on first use; every field below lives on it, so all callers
     * share one capture at a time.
     */
    public static ScreenShotUtils getInstance() {
        if(instance == null){
            instance = new ScreenShotUtils();
        }
        return instance;
    }

    MediaProjectionManager mMediaProjectionManager;
    MediaProjection mMediaProjection;
    VirtualDisplay mVirtualDisplay;
    ImageReader mImageReader;
    File file; // 文件
    String mImageName = ""; // 图片名字
    File filePicture;

    /**
     * The consent result arrives in the activity's onActivityResult with SCREEN_SHOT_REQ_CODE.
     * Below API 21 the listener gets fail at once.
     */
    public void reqScreenShot(Activity activity) {
        // 截屏
        if (Build.VERSION.SDK_INT >= 21) {
            if (mMediaProjectionManager == null) {
                mMediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
            activity.startActivityForResult(
                    mMediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_REQ_CODE);
        } else {
            if (screenShotListener != null){
                screenShotListener.fail();
            }
        }
    }

    public static final int SCREEN_SHOT_REQ_CODE = 1;

    /**
     * Other request codes are ignored without any callback. A declined or cancelled consent
     * reports fail.
     */
    public void startScreenShot(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == SCREEN_SHOT_REQ_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                if (screenShotListener != null){
                    screenShotListener.fail();
                }
                return;
            } else {
                // The reader is sized to the full screen and holds up to 2 frames; its surface is
                // the target the virtual display mirrors into.
                mImageReader = ImageReader.newInstance(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), 0x1, 2); // PixelFormat.RGBA_8888
                if (Build.VERSION.SDK_INT >= 21) {
                    mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
                    mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture",
                            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenDensityDpi(),
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            mImageReader.getSurface(), null, null);
                } else {
                    if (screenShotListener != null){
                        screenShotListener.fail();
                    }
                    return;
                }
                mImageName = System.currentTimeMillis() + ".png";
                // Without mounted external storage, the projection just created is released before
                // fail is reported.
                if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
                    String path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                    file=new File(path);
                    if(!file.exists()){
                        file.mkdirs();
                    }
                }else {
                    releaseCapture();
                    if (screenShotListener != null){
                        screenShotListener.fail();
                    }
                    return;
                }
                filePicture = new File(file,
                        System.currentTimeMillis() + ".jpg");
                try {
                    // If creation throws, fail is reported here, yet the delayed read below is
                    // still posted.
                    filePicture.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (screenShotListener != null){
                        screenShotListener.fail();
                    }
                }
                // The delay lets the mirrored display deliver a frame to the reader before it is
                // read. The Handler posts on the calling thread's looper.
                new Handler().postDelayed(new ScreenShotRunnable(), 300);

            }
        }
    }

    public File getScreenShotFile(){
        return filePicture;
    }

    /**
     * Each resource is set to null after release, so a repeated call does nothing.
     */
    private void releaseCapture() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }
        }
        if (Build.VERSION.SDK_INT >= 19 && mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    class ScreenShotRunnable implements Runnable {
        @Override
        public void run() {
            Image image = null;
            if (Build.VERSION.SDK_INT >= 19) {
                image = mImageReader.acquireLatestImage(); // 获取最新Image
            }
            // With no frame available, the capture is released and the listener is not called.
            if (image == null) {
                releaseCapture();
                return;
            }
            if (Build.VERSION.SDK_INT >= 19) {
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may hold padding bytes. Example: width 1080, pixelStride 4, rowStride 4352
                // gives rowPadding 32, so the bitmap is made 1088 pixels wide to match the buffer,
                // then cropped back to 1080.
                int rowPadding = rowStride - pixelStride * width;
                // create bitmap
                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(buffer);
                Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
                // The frame is closed and the projection stopped before the slower file write.
                image.close();
                releaseCapture();
                if (bitmap != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(filePicture);
                        try {
                            // The stream is closed in finally even if compress throws; the
                            // exception then reaches the catch below and fail is reported.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                        if (screenShotListener != null){
                            screenShotListener.successScreenShot(filePicture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (screenShotListener != null){
                            screenShotListener.fail();
                        }
                    }
                }
            }
        }
    }

    /**
     * May be null; every callback site checks it first.
     */
    ScreenShotListener screenShotListener;

    public void setScreenShotListener(ScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
    }

    public interface ScreenShotListener {
        // 截屏成功
        void successScreenShot(File file);
        // 截屏失败
        void fail();
    }
}
