/*
 * Copies integer resource ids from the app's R class into constants under the same names. Each
 * constant holds a resource id, not the configured number, which callers read through
 * Resources.getInteger.
 */
package app.network2;

import com.quasavel.android.R;

/** Names the app's integer resources that this package uses. */
public final class IntegerIds {
    public static final int bufferSize = R.integer.bufferSize;
    public static final int connectTimeout = R.integer.connectTimeout;
    public static final int readTimeout = R.integer.readTimeout;
    public static final int remoteConfigFetchInterval = R.integer.remoteConfigFetchInterval;
    public static final int rootParentId = R.integer.rootParentId;

    private IntegerIds() {
    }
}
