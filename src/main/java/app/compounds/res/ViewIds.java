package app.compounds.res;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int apply = R.id.apply;
    public static final int rec = R.id.rec;

    private ViewIds() {
    }
}
