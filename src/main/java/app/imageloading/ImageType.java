/*
 * Kind of image slot; GlideImageLoader picks its placeholder drawable from it.
 */
package app.imageloading;

public enum ImageType {
    FOLDER, GALLERY
}
