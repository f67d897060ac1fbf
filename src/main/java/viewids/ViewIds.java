/*
 * Holds named constants for the R.id resources this package looks up. They include the paired
 * layout and value text view of rows such as compound name, developer experience, finish type,
 * payment method, price level, status and location. They also include the loading, error and
 * content layouts and the rating controls. Each constant is the R.id value of the resource it
 * names.
 */
package viewids;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int actionsLayout = R.id.actionsLayout;
    /**
     * This is the same resource as applyButton in ui.ViewIds and views.ViewIds, so all three
     * fields hold one id value.
     */
    public static final int applyButton = R.id.applyButton;
    public static final int backImageView = R.id.backImageView;
    public static final int compoundNameLayout = R.id.compoundNameLayout;
    public static final int compoundNameValueTextView = R.id.compoundNameValueTextView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int developerExperienceLayout = R.id.developerExperienceLayout;
    public static final int developerExperienceValueTextView = R.id.developerExperienceValueTextView;
    public static final int errorLayout = R.id.errorLayout;
    public static final int finishTypeLayout = R.id.finishTypeLayout;
    public static final int finishTypeValueTextView = R.id.finishTypeValueTextView;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int locationLayout = R.id.locationLayout;
    public static final int locationValueTextView = R.id.locationValueTextView;
    public static final int markerListingCount = R.id.markerListingCount;
    public static final int markerPinImage = R.id.markerPinImage;
    /**
     * The name differs from its resource: otherFeedbackInput holds R.id.editTextOtherFeedback, so
     * searching layouts for the field name will not find the view.
     */
    public static final int otherFeedbackInput = R.id.editTextOtherFeedback;
    public static final int paymentMethodLayout = R.id.paymentMethodLayout;
    public static final int paymentMethodValueTextView = R.id.paymentMethodValueTextView;
    public static final int priceLevelLayout = R.id.priceLevelLayout;
    public static final int priceLevelValueTextView = R.id.priceLevelValueTextView;
    public static final int ratingsContainer = R.id.ratingsContainer;
    public static final int resetButton = R.id.resetButton;
    public static final int statusLayout = R.id.statusLayout;
    public static final int statusValueTextView = R.id.statusValueTextView;
    public static final int submitProgressBar = R.id.submitProgressBar;

    /**
     * No instances are made; the class only carries constants.
     */
    private ViewIds() {
    }
}
