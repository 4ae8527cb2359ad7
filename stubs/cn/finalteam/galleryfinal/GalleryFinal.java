// Stand-in for cn.finalteam.galleryfinal.GalleryFinal of GalleryFinal (not served): a picker with no
// screen. Picking from the gallery answers with the newest image file on the device (under the
// public Pictures and DCIM folders; a test puts one there); the camera, which is not there, answers
// with a copy of that image in the take-photo folder, as a new shot would be. A forced square crop
// is really done, into the crop folder. The answer arrives on the main thread, as after the
// picker screen closes.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static CoreConfig sCoreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, boolean camera) {
        sHandler.post(() -> {
            File photo = newestDevicePhoto();
            if (photo == null) {
                callback.onHanlderFailure(requestCode, camera ? "无法使用相机" : "没有找到图片");
                return;
            }
            try {
                if (camera) {
                    String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
                    photo = copy(photo, new File(sCoreConfig.getTakePhotoFolder(), name));
                }
                if (config.isForceCropEnabled() && config.isCropSquare()) {
                    photo = cropSquare(photo, sCoreConfig.getEditPhotoCacheFolder());
                }
            } catch (IOException e) {
                callback.onHanlderFailure(requestCode, "图片处理失败");
                return;
            }
            List<PhotoInfo> result = new ArrayList<>();
            result.add(new PhotoInfo(photo.getAbsolutePath()));
            callback.onHanlderSuccess(requestCode, result);
        });
    }

    private static File newestDevicePhoto() {
        File[] roots = {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        };
        File newest = null;
        for (File root : roots) {
            newest = newer(newest, newestIn(root, 3));
        }
        return newest;
    }

    private static File newestIn(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        File newest = null;
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth > 0) {
                    newest = newer(newest, newestIn(f, depth - 1));
                }
            } else if (f.getName().toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                newest = newer(newest, f);
            }
        }
        return newest;
    }

    private static File newer(File a, File b) {
        if (a == null) {
            return b;
        }
        return b != null && b.lastModified() > a.lastModified() ? b : a;
    }

    private static File copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return to;
    }

    /**
     * The largest centred square, saved as a JPEG in the crop folder. A file that does not decode
     * as an image is returned as it is.
     */
    private static File cropSquare(File photo, File folder) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
        if (bitmap == null) {
            return photo;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        String name = photo.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(folder, "crop_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out;
    }
}
