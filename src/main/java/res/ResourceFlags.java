package res;

import com.quasavel.android.R;

/** Names the app's bool resources that this package uses. */
public final class ResourceFlags {
    public static final int isRtl = R.bool.right_to_left;

    private ResourceFlags() {
    }
}
