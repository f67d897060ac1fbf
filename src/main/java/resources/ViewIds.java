package resources;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int listingCardView = R.id.listingCardView;
    public static final int rating_form = R.id.rating_form;
    public static final int rating_problems = R.id.rating_problems;
    public static final int rating_thanks = R.id.rating_thanks;

    // The quick-registration name sheet (NameBottomSheetFragment).
    public static final int nameInput = R.id.nameEditText;
    public static final int nextButton = R.id.nextButton;
    public static final int listingCard = R.id.listingCard;
    public static final int listingTitle = R.id.listingTitle;

    private ViewIds() {
    }

    // The filter screen's max price and max area sheets.
    public static final int maxPriceRangeList = R.id.maxPriceRangeList;
    public static final int maxAreaRangeList = R.id.maxAreaRangeList;
}
