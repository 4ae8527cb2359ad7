// Stand-in for cn.finalteam.galleryfinal.CoreConfig of GalleryFinal (not served): the picker's
// setup. The stand-in picker shows no screen, so of it only the folders for taken and cropped
// photos are kept.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

import java.io.File;

public class CoreConfig {

    private final File mTakePhotoFolder;
    private final File mEditPhotoCacheFolder;

    private CoreConfig(Builder builder) {
        mTakePhotoFolder = builder.takePhotoFolder;
        mEditPhotoCacheFolder = builder.editPhotoCacheFolder;
    }

    File getTakePhotoFolder() {
        return mTakePhotoFolder;
    }

    File getEditPhotoCacheFolder() {
        return mEditPhotoCacheFolder;
    }

    public static class Builder {
        private File takePhotoFolder;
        private File editPhotoCacheFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        /**
         * Each pick takes the FunctionConfig it is opened with.
         */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        /**
         * There is no photo grid to scroll.
         */
        public Builder setPauseOnScrollListener(AbsListView.OnScrollListener listener) {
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
