/*
 * Gathers the layout id values used by this package into one holder class, so those ids are
 * reached as ViewIds fields rather than through R.
 */
package app.views;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    /**
     * Each constant takes the value of the R.id field with the same name, so ViewIds.titleTextView
     * finds the view laid out with that id.
     */
    public static final int actionTextView = R.id.actionTextView;
    public static final int developerNameTextView = R.id.developerNameTextView;
    public static final int featuredLabelTextView = R.id.featuredLabelTextView;
    public static final int locationTextView = R.id.locationTextView;
    public static final int logoImageView = R.id.logoImageView;
    public static final int newLabelTextView = R.id.newLabelTextView;
    public static final int priceTextView = R.id.priceTextView;
    public static final int projectCardView = R.id.projectCardView;
    public static final int projectImageImageView = R.id.projectImageImageView;
    public static final int projectsCountTextView = R.id.projectsCountTextView;
    public static final int titleTextView = R.id.titleTextView;
    public static final int unitsCountTextView = R.id.unitsCountTextView;
    public static final int whatsAppDivider = R.id.whatsAppDivider;
    public static final int whatsAppTextView = R.id.whatsAppTextView;

    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * constants.
     */
    private ViewIds() {
    }
}
