// Stand-in for the image picker library's choice of image loader (not served here); the system
// picker shows the images itself, so the choice is only kept.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    UNIVERSAL, PICASSO, GLIDE, FRESCO
}
