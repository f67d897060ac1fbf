// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

/**
 * Each field holds a string id from the app's R, here under camel-case resource names.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int completePayment = R.string.completePayment;
    public static final int countSuffix = R.string.countSuffix;
    /**
     * deleted, draft, expired, live, pending and rejected point at the same resources as the
     * fields of those names in StringRes2, so they show the same text.
     */
    public static final int deleted = R.string.deleted;
    public static final int draft = R.string.draft;
    public static final int edit = R.string.edit;
    public static final int expired = R.string.expired;
    public static final int live = R.string.live;
    public static final int pending = R.string.pending;
    public static final int promote = R.string.promote;
    public static final int rejected = R.string.rejected;
    public static final int renew = R.string.renew;
    public static final int viewDetails = R.string.viewDetails;
}
