/*
 * Contract for putting a MediaItem's image into an ImageView, styled by ImageType.
 */
package app.imageloading;

import android.widget.ImageView;

import media.MediaItem;

public interface ImageLoader {
    void load2(MediaItem item, ImageView view, ImageType type);
}
