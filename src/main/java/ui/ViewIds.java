/*
 * Gives this package's views named constants for id resources from the app's R.id, read wherever a
 * view is looked up by id. Each field copies one R.id value. Two names or two classes that point
 * at the same resource therefore hold the same id.
 */
package ui;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int addNoteButton = R.id.addNoteButton;
    public static final int applyButton = R.id.applyButton;
    public static final int callSellerConstraintLayout = R.id.callSellerConstraintLayout;
    public static final int favoriteButtonContainer = R.id.favoriteButtonContainer;
    public static final int imageViewCallButton = R.id.imageViewCallButton;
    public static final int imageViewFavorite = R.id.imageViewFavorite;
    public static final int imageViewUserLogo = R.id.imageViewUserLogo;
    public static final int layoutSendMessage = R.id.layoutSendMessage;
    public static final int layoutWhatsapp = R.id.layoutWhatsapp;
    public static final int shareButton = R.id.shareButton;
    public static final int statusList = R.id.statusList;
    public static final int textViewCallButton = R.id.textViewCallButton;
    public static final int textViewListingsCount = R.id.textViewListingsCount;
    public static final int textViewSubtitle = R.id.textViewSubtitle;
    public static final int textViewUserName = R.id.textViewUserName;

    public static final int toastContainer = R.id.toastContainer;
    public static final int toastText = R.id.toastText;

    public static final int listingCardView = R.id.listingCardView;
    public static final int listingTitle = R.id.listingTitle;

    /**
     * These three keep the capitalised spelling of their resources, PriceRange, PropertyType and
     * Count, so code refers to them by exactly those names.
     */
    public static final int PriceRange = R.id.PriceRange;
    public static final int PropertyType = R.id.PropertyType;
    public static final int Count = R.id.Count;

    /**
     * The private constructor means the class has no instances and only carries constants.
     */
    private ViewIds() {
    }
}
