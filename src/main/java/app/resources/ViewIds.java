package app.resources;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses: the views of one account menu row. */
public final class ViewIds {
    public static final int accountItemTitle = R.id.titleTextView;
    public static final int accountItemIcon = R.id.sectionIconImageView;

    private ViewIds() {
    }
}
