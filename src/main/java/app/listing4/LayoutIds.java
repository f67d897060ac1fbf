/*
 * Re-exports the app's layout resource ids as constants of this class, so code in this package
 * inflates screens and sheets through these names. Each value is read from the generated R class.
 * A layout file that is renamed or removed therefore makes this file fail to compile, so the error
 * does not wait until inflation at run time. The constants add no behaviour of their own.
 */
package app.listing4;

import com.quasavel.android.R;

/** Names the app's layout resources that this package uses. */
public final class LayoutIds {
    /**
     * Camel-case constant names stand for snake-case file names, for example addInfoDialog for
     * add_info_dialog. Other constants copy the file name as it is. A new entry must name the
     * layout exactly as its file is named under res/layout, or R has no such field.
     */
    public static final int addInfoDialog = R.layout.add_info_dialog;
    public static final int bottomSheetLayout = R.layout.bottom_sheet_layout;
    public static final int bottomSheetOptions = R.layout.bottom_sheet_options;
    /**
     * This entry and item_rejection_reason keep the file name unchanged. The mixed naming is a
     * matter of how the names are written and does not change the value, which is the plain R id.
     */
    public static final int bottom_sheet_rejection_reasons = R.layout.bottom_sheet_rejection_reasons;
    public static final int dialog_area = R.layout.dialog_area;
    public static final int floorsDialog = R.layout.floors_dialog;
    public static final int item_rejection_reason = R.layout.item_rejection_reason;
    public static final int listBottomSheet = R.layout.list_bottom_sheet;
    public static final int listSheet = R.layout.list_sheet;
    public static final int listingInfoSheet = R.layout.listing_info_sheet;
    public static final int listing_details = R.layout.listing_details;
    public static final int location_item = R.layout.location_item;
    public static final int lvLocationsBottomSheet = R.layout.lv_locations_bottom_sheet;
    public static final int mapPickerDialog = R.layout.map_picker_dialog;
    public static final int mortgageAvailabilityDialog = R.layout.mortgage_availability_dialog;
    public static final int mortgageOptionsSheet = R.layout.mortgage_options_sheet;
    public static final int neighborhoodPicker = R.layout.neighborhood_picker;
    public static final int optionItem = R.layout.option_item;
    public static final int paymentConfirm = R.layout.payment_confirm;
    public static final int paymentDialog = R.layout.payment_dialog;
    public static final int paymentWebView = R.layout.payment_web_view;
    public static final int payment_options_sheet = R.layout.payment_options_sheet;
    public static final int pendingListing = R.layout.pending_listing;
    public static final int phoneVerifyLayout = R.layout.phone_verify_layout;
    public static final int photoLayout = R.layout.photo_layout;
    public static final int photoOptionItem = R.layout.photo_option_item;
    public static final int photoPicker = R.layout.photo_picker;
    public static final int photoWebView = R.layout.photo_web_view;
    public static final int photosActivity = R.layout.photos_activity;
    public static final int priceBottomSheet = R.layout.price_bottom_sheet;
    public static final int sheetContent = R.layout.sheet_content;
    public static final int successDialog = R.layout.success_dialog;
    public static final int verifyCodeBottomSheet = R.layout.verify_code_bottom_sheet;

    /**
     * The private constructor means the class cannot be instantiated. It holds only static ids.
     */
    private LayoutIds() {
    }
}
