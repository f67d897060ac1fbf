// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

/**
 * Each field holds the id of the string resource with the same name; calling code turns the id
 * into text through the Android resources.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int address_mylisting = R.string.address_mylisting;
    /**
     * Same resource as StringRes2.area, so editing that string changes both.
     */
    public static final int area = R.string.area;
    /**
     * A different resource from StringRes2.areaUnit; the two names differ only in style.
     */
    public static final int area_unit = R.string.area_unit;
    public static final int baths = R.string.baths;
    public static final int currency_egypt = R.string.currency_egypt;
    public static final int currency_ksa = R.string.currency_ksa;
    public static final int description = R.string.description;
    public static final int details = R.string.details;
    public static final int finish_type = R.string.finish_type;
    public static final int floor = R.string.floor;
    public static final int listing_info = R.string.listing_info;
    public static final int location = R.string.location;
    public static final int more_details_mylisting = R.string.more_details_mylisting;
    /**
     * Shares its resource with StringRes2.price.
     */
    public static final int price = R.string.price;
    public static final int property_view = R.string.property_view;
    /**
     * A separate resource from StringRes2.publishedAt.
     */
    public static final int published_at = R.string.published_at;
    public static final int reference_id = R.string.reference_id;
    public static final int rejection_reasons = R.string.rejection_reasons;
    public static final int rooms = R.string.rooms;
    public static final int statistics = R.string.statistics;
    public static final int year_built = R.string.year_built;
}
