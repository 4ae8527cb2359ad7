// Stand-in for cn.finalteam.galleryfinal.FunctionConfig of GalleryFinal (not served): what a pick
// may do to the photo (edit, crop, square crop, forced crop).
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean mEnableEdit;
    private final boolean mEnableCrop;
    private final boolean mCropSquare;
    private final boolean mForceCrop;

    private FunctionConfig(Builder builder) {
        mEnableEdit = builder.enableEdit;
        mEnableCrop = builder.enableCrop;
        mCropSquare = builder.cropSquare;
        mForceCrop = builder.forceCrop;
    }

    /**
     * A forced crop happens without asking, so only it is done by the stand-in picker, which has
     * no crop screen; cropping also needs editing and cropping enabled.
     */
    boolean isForceCropEnabled() {
        return mEnableEdit && mEnableCrop && mForceCrop;
    }

    boolean isCropSquare() {
        return mCropSquare;
    }

    public static class Builder {
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean cropSquare;
        private boolean forceCrop;

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        /**
         * The stand-in picker answers with one photo each time.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
