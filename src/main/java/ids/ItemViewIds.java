package ids;

import com.quasavel.android.R;

/** Names the app's id resources of the list rows that this package's importers use. */
public final class ItemViewIds {
    public static final int imageViewMore = R.id.imageViewMore;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int titleTextView = R.id.titleTextView;
    public static final int typeIconImageView = R.id.typeIconImageView;

    private ItemViewIds() {
    }
}
