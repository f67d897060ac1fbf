/*
 * Each constant copies an R.id value, so code in this package refers to views by these names. Some
 * names share one resource: TITLE with toolbarTitle, BACK_BUTTON with backButton, and
 * LOADING_EMBLEM_CONTAINER with loadingLayout each resolve to the same id. Where a name differs
 * from its resource, search layouts for the resource name.
 */
package ids;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    /**
     * Same id as BACK_BUTTON below.
     */
    public static final int backButton = R.id.backButton;
    public static final int backImageView = R.id.backImageView;
    public static final int compoundsRecyclerView = R.id.compoundsRecyclerView;
    public static final int contentConstraintLayout = R.id.contentConstraintLayout;
    public static final int destinationsRecyclerView = R.id.destinationsRecyclerView;
    public static final int digitalMarketing = R.id.digitalMarketing;
    public static final int emailEditText = R.id.emailEditText;
    public static final int emailErrorTextView = R.id.emailErrorTextView;
    public static final int emptyStateLayout = R.id.emptyStateLayout;
    public static final int feedbackButton = R.id.feedbackButton;
    public static final int forgotPasswordTextView = R.id.forgotPasswordTextView;
    public static final int fullNameEditText = R.id.fullNameEditText;
    /**
     * loadingContainer, loadingLayout, loadingLayoutContainer and loadingContainerId further down
     * are four separate resources, so swapping one for another finds a different view or none.
     */
    public static final int loadingContainer = R.id.loadingContainer;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int loadingLayoutContainer = R.id.loadingLayoutContainer;
    public static final int loginButton = R.id.loginButton;
    public static final int loginErrorTextView = R.id.loginErrorTextView;
    public static final int messageEditText = R.id.messageEditText;
    public static final int nameEditText = R.id.nameEditText;
    public static final int noResultsText = R.id.noResultsText;
    /**
     * The resource is spelled passwordEdittext with a lowercase t, and the name has to match the
     * layout as written.
     */
    public static final int passwordEdittext = R.id.passwordEdittext;
    public static final int passwordErrorTextView = R.id.passwordErrorTextView;
    public static final int passwordVisibilityImageView = R.id.passwordVisibilityImageView;
    public static final int priceLevelRecyclerView = R.id.priceLevelRecyclerView;
    public static final int propertyTypesRecyclerView = R.id.propertyTypesRecyclerView;
    public static final int quasavelLogo = R.id.quasavelLogo;
    public static final int searchEditText = R.id.searchEditText;
    public static final int sendFeedbackButton = R.id.sendFeedbackButton;
    public static final int signUpTextView = R.id.signUpTextView;
    public static final int studiesConsulting = R.id.studiesConsulting;
    public static final int teamImage = R.id.teamImage;
    public static final int toolbar = R.id.toolbar;
    /**
     * Same id as TITLE below.
     */
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int valuationsRecyclerView = R.id.valuationsRecyclerView;
    public static final int versionText = R.id.versionText;
    public static final int webView = R.id.webView;

    // The login prompt sheet (sheets.LoginBottomSheetFragment).
    public static final int register_button = R.id.register_button;
    public static final int login_button = R.id.login_button;
    public static final int close_button = R.id.close_button;

    // The quick-registration phone sheet (PhoneBottomSheetFragment).
    public static final int countryCodePicker = R.id.countryCodePicker;
    /**
     * Named phoneNumber here, but it points at phoneNumberEditText.
     */
    public static final int phoneNumber = R.id.phoneNumberEditText;
    public static final int submit = R.id.submit;

    // The empty and the failed states of the activities screens (sheets.*Fragment).
    public static final int message_text = R.id.message_text;
    public static final int content_button = R.id.content_button;
    public static final int retry_button = R.id.retry_button;

    /**
     * The broker ids have no group comment; they are looked up by these names like the rest.
     */
    public static final int brokerCheckBox = R.id.brokerCheckBox;
    public static final int brokerLogoImageView = R.id.brokerLogoImageView;
    public static final int brokerNameTextView = R.id.brokerNameTextView;
    public static final int joinedSinceTextView = R.id.joinedSinceTextView;
    public static final int listingsCountTextView = R.id.listingsCountTextView;
    public static final int resetTextView = R.id.resetTextView;
    public static final int topBrokersRecyclerView = R.id.topBrokersRecyclerView;

    public static final int frameContainer = R.id.frameContainer;
    /**
     * A different resource from loadingContainer above, despite the similar name.
     */
    public static final int loadingContainerId = R.id.loadingContainerId;
    public static final int notificationText = R.id.notificationText;

    /**
     * Upper-case aliases: FRAGMENT_CONTAINER names containerFrame, FAVORITES_COUNT names
     * countText, and FAVORITES_LISTINGS_RECYCLER_VIEW names
     * llRvActivitiesSearchResultsSavedSearch.
     */
    public static final int FRAGMENT_CONTAINER = R.id.containerFrame;
    public static final int TITLE = R.id.toolbarTitle;
    public static final int BACK_BUTTON = R.id.backButton;
    public static final int FAVORITES_COUNT = R.id.countText;
    public static final int FAVORITES_LISTINGS_RECYCLER_VIEW = R.id.llRvActivitiesSearchResultsSavedSearch;
    /**
     * Same resource as loadingLayout, so both names give one id.
     */
    public static final int LOADING_EMBLEM_CONTAINER = R.id.loadingLayout;

    // The valuation screens: location chooser and result.
    public static final int locationsRecyclerView = R.id.locationsRecyclerView;
    /**
     * A separate resource from emptyStateLayout and noResultsText.
     */
    public static final int emptyTextView = R.id.emptyTextView;
    public static final int currencyText = R.id.currencyText;
    public static final int priceText = R.id.priceText;
    public static final int accuracyText = R.id.accuracyText;
    public static final int confidenceChart = R.id.confidenceChart;
    public static final int rulesList = R.id.rulesList;
    /**
     * The two sort ids follow the valuation group without a group comment of their own.
     */
    public static final int sortItemText = R.id.sortItemText;
    public static final int sortRecyclerView = R.id.sortRecyclerView;

    /**
     * The class holds only constants, and the private constructor keeps any instance from being
     * made.
     */
    private ViewIds() {
    }
}
