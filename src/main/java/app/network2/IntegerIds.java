package app.network2;

import com.quasavel.android.R;

/** Names the app's integer resources that this package uses. */
public final class IntegerIds {
    public static final int remoteConfigFetchInterval = R.integer.remoteConfigFetchInterval;

    private IntegerIds() {
    }
}
