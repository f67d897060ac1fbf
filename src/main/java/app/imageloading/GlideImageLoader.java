/*
 * Loads a media item's image into an ImageView with Glide, using a cross-fade and showing a
 * placeholder chosen by ImageType both while loading and on failure.
 */
package app.imageloading;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import media.MediaItem;
import resources.Drawables;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void load2(MediaItem item, ImageView view, ImageType type) {
        // The item id becomes the last path segment of the external images URI, so it must be a
        // MediaStore image row id; for example, id 42 yields .../images/media/42.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId());

        Glide.with(view.getContext())
                .load(uri)
                .apply(RequestOptions.placeholderOf(type == ImageType.FOLDER ? Drawables.FOLDER_PLACEHOLDER : Drawables.GALLERY_PLACEHOLDER)
                        .error(type == ImageType.FOLDER ? Drawables.FOLDER_PLACEHOLDER : Drawables.GALLERY_PLACEHOLDER))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }
}
