// View ids of the own-listing photo page, as the code names them, pointing at the app's R.
package listing;

import com.quasavel.android.R;

public final class ImageIds {
    private ImageIds() {
    }

    public static final int photoWebView = R.id.photoWebView;
}
