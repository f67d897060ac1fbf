// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

public final class ViewIds {
    private ViewIds() {
    }

    public static final int rv_listings_reasons = R.id.rv_listings_reasons;
    public static final int tv_reason_title = R.id.tv_reason_title;
    public static final int tv_title = R.id.tv_title;
}
