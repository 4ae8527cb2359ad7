// Stand-in for cn.finalteam.galleryfinal.CoreConfig of GalleryFinal (not served): the picker's
// setup: context, image loader, theme, default functions, and the folders for taken and cropped
// photos.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

import java.io.File;

public class CoreConfig {

    private final Context mContext;
    private final ImageLoader mImageLoader;
    private final ThemeConfig mThemeConfig;
    private final FunctionConfig mFunctionConfig;
    private final AbsListView.OnScrollListener mPauseOnScrollListener;
    private final File mTakePhotoFolder;
    private final File mEditPhotoCacheFolder;

    private CoreConfig(Builder builder) {
        mContext = builder.context.getApplicationContext();
        mImageLoader = builder.imageLoader;
        mThemeConfig = builder.themeConfig;
        mFunctionConfig = builder.functionConfig;
        mPauseOnScrollListener = builder.pauseOnScrollListener;
        // Without a folder the photos go under the app's cache folder.
        mTakePhotoFolder = builder.takePhotoFolder != null ? builder.takePhotoFolder
                : new File(mContext.getCacheDir(), "GalleryFinal/capture");
        mEditPhotoCacheFolder = builder.editPhotoCacheFolder != null ? builder.editPhotoCacheFolder
                : new File(mContext.getCacheDir(), "GalleryFinal/edittemp");
    }

    Context getContext() {
        return mContext;
    }

    File getTakePhotoFolder() {
        return mTakePhotoFolder;
    }

    File getEditPhotoCacheFolder() {
        return mEditPhotoCacheFolder;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private AbsListView.OnScrollListener pauseOnScrollListener;
        private File takePhotoFolder;
        private File editPhotoCacheFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        /**
         * Listens to the picker's photo grid scrolling (to pause image loading).
         */
        public Builder setPauseOnScrollListener(AbsListView.OnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setTakePhotoFolder(File folder) {
            this.takePhotoFolder = folder;
            return this;
        }

        public Builder setEditPhotoCacheFolder(File folder) {
            this.editPhotoCacheFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
