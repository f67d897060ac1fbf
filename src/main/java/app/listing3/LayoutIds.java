// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int bottom_sheet_listing_reasons = R.layout.bottom_sheet_listing_reasons;
    public static final int fragmentPhotoWebView = R.layout.fragment_photo_web_view;
    public static final int item_listing_reason = R.layout.item_listing_reason;
}
