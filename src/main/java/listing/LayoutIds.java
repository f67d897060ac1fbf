// Layouts of the own-listing photo page, as the code names them, pointing at the app's R.
package listing;

import com.quasavel.android.R;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragmentPhotoWebView = R.layout.fragment_photo_web_view;
}
