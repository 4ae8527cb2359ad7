// Stand-in for cn.finalteam.galleryfinal.model.PhotoInfo of GalleryFinal (not served): a picked
// photo, by its file path.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String mPhotoPath;

    public PhotoInfo(String photoPath) {
        mPhotoPath = photoPath;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }
}
