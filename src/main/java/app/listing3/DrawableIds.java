// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int ic_reason = R.drawable.ic_reason;
}
