// Stand-in for the image picker library's picked image (not served here): the path of the picked
// image's file.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean {

    private final String originalPath;

    public ImageCropBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
