package res;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int saveButton = R.id.saveButton;

    private ViewIds() {
    }
}
