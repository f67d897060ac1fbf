// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

/**
 * The largest set of string ids for these screens. Several fields share a resource with StringIds
 * or StringRes, while others with similar names point at separate resources, as noted below.
 */
public final class StringRes2 {
    /**
     * Private, so the class serves only as a holder of constants.
     */
    private StringRes2() {
    }

    public static final int D0 = R.string.D0;
    public static final int J0 = R.string.J0;
    public static final int K0 = R.string.K0;
    public static final int U = R.string.U;
    public static final int a = R.string.a;
    public static final int a0 = R.string.a0;
    /**
     * Same resource as StringIds.area.
     */
    public static final int area = R.string.area;
    public static final int areaSuffix = R.string.areaSuffix;
    /**
     * areaUnit is its own resource, not StringIds.area_unit, so edits to one leave the other
     * unchanged.
     */
    public static final int areaUnit = R.string.areaUnit;
    public static final int ascending = R.string.ascending;
    public static final int b = R.string.b;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int cost_per_lead = R.string.cost_per_lead;
    public static final int currency = R.string.currency;
    /**
     * Shared with StringRes.deleted, as are draft, expired, live, pending and rejected below with
     * their StringRes namesakes.
     */
    public static final int deleted = R.string.deleted;
    public static final int descending = R.string.descending;
    public static final int draft = R.string.draft;
    public static final int e = R.string.e;
    public static final int expired = R.string.expired;
    /**
     * expiresAtLabel and expiry_date_label are two resources; changing one label does not change
     * the other.
     */
    public static final int expiresAtLabel = R.string.expiresAtLabel;
    public static final int expiry_date_label = R.string.expiry_date_label;
    public static final int feature_expiry_date_label = R.string.feature_expiry_date_label;
    public static final int featuring_duration = R.string.featuring_duration;
    public static final int h0 = R.string.h0;
    public static final int increase_your_leads = R.string.increase_your_leads;
    public static final int l = R.string.l;
    public static final int leads = R.string.leads;
    public static final int leads_of_normal_listing = R.string.leads_of_normal_listing;
    public static final int listing_duration = R.string.listing_duration;
    public static final int listing_status_label = R.string.listing_status_label;
    public static final int live = R.string.live;
    /**
     * loading and loading_message are separate resources.
     */
    public static final int loading = R.string.loading;
    public static final int loading_message = R.string.loading_message;
    public static final int n = R.string.n;
    public static final int ok = R.string.ok;
    public static final int pay = R.string.pay;
    public static final int pay_now = R.string.pay_now;
    public static final int pending = R.string.pending;
    /**
     * points_label, points_unit and points_with_unit are three separate resources; text changed in
     * one is not picked up by the others.
     */
    public static final int points_label = R.string.points_label;
    public static final int points_unit = R.string.points_unit;
    public static final int points_with_unit = R.string.points_with_unit;
    /**
     * Shared with StringIds.price.
     */
    public static final int price = R.string.price;
    /**
     * A separate resource from StringIds.published_at, despite the similar name.
     */
    public static final int publishedAt = R.string.publishedAt;
    public static final int publishing = R.string.publishing;
    public static final int read_less = R.string.read_less;
    public static final int read_more = R.string.read_more;
    public static final int rejected = R.string.rejected;
    /**
     * Not the same resource as StringIds.rejection_reasons.
     */
    public static final int rejection_reasons_title = R.string.rejection_reasons_title;
    public static final int report_offline_connection = R.string.report_offline_connection;
    public static final int retry = R.string.retry;
    public static final int searchTitle = R.string.searchTitle;
    public static final int see_more = R.string.see_more;
    public static final int sessions_of_normal_listing = R.string.sessions_of_normal_listing;
    public static final int sortTitle = R.string.sortTitle;
    public static final int stats_loading_error = R.string.stats_loading_error;
    public static final int views = R.string.views;
    public static final int views_of_normal_listing = R.string.views_of_normal_listing;
    /**
     * The six your_listing_ messages from here on are separate resources, each named after a
     * listing state; which one is shown for which state is decided by the code that reads them.
     */
    public static final int your_listing_awaiting_approval = R.string.your_listing_awaiting_approval;
    public static final int your_listing_deleted = R.string.your_listing_deleted;
    public static final int your_listing_expired = R.string.your_listing_expired;
    public static final int your_listing_pending_payment = R.string.your_listing_pending_payment;
    public static final int your_listing_pending_photos = R.string.your_listing_pending_photos;
    public static final int your_listing_still_draft = R.string.your_listing_still_draft;
}
