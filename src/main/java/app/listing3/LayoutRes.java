// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

/**
 * Holds layout ids under the names the screens' code uses. Each value is read from the app's R, so
 * removing or renaming a layout file breaks compilation here first.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    /**
     * The field name differs from the layout name; the file to edit is my_activity_photos.
     */
    public static final int activityPhotos = R.layout.my_activity_photos;
    public static final int activitySearch = R.layout.activity_search;
    public static final int fragment_depth_products = R.layout.fragment_depth_products;
    /**
     * Points at my_fragment_listing_details, not at a layout named fragment_listing_details.
     */
    public static final int fragment_listing_details = R.layout.my_fragment_listing_details;
    public static final int fragment_listing_stats = R.layout.fragment_listing_stats;
    public static final int i = R.layout.i;
    public static final int infoFragment = R.layout.info_fragment;
    public static final int item_depth_product = R.layout.item_depth_product;
    public static final int item_depth_product_fragment = R.layout.item_depth_product_fragment;
    public static final int item_lead_option = R.layout.item_lead_option;
    public static final int item_listing_detail = R.layout.item_listing_detail;
    public static final int item_option = R.layout.item_option;
    public static final int j = R.layout.j;
    /**
     * Field and layout names differ: the layout is my_listing_card.
     */
    public static final int listingCard = R.layout.my_listing_card;
    /**
     * The layout behind this field is my_listing_info_sheet.
     */
    public static final int listingInfoSheet = R.layout.my_listing_info_sheet;
    public static final int payment_bottom_sheet = R.layout.payment_bottom_sheet;
    public static final int payment_success_dialog = R.layout.payment_success_dialog;
    public static final int searchResults = R.layout.search_results;
    public static final int sortOptionItem = R.layout.sort_option_item;
    public static final int sortOptionsSheet = R.layout.sort_options_sheet;
    public static final int sourceOfSaleDialog = R.layout.source_of_sale_dialog;
    public static final int sourceOfSaleItem = R.layout.source_of_sale_item;
}
