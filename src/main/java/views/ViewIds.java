/*
 * Holds named int constants for the R.id resources this package's views look up. They cover
 * listing cards with their photos, prices, labels and contact buttons, broker lists, the account
 * tab, a results screen, compound units and the location search. Every field copies one R.id
 * value. Two pairs of names share a single resource, and three names differ from the resource they
 * hold, so a constant's name is not always its id's name.
 */
package views;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int actionButtonConstraintLayout = R.id.actionButtonConstraintLayout;
    public static final int brokersRecyclerView = R.id.brokersRecyclerView;
    public static final int primaryActionButton = R.id.primaryActionButton;
    public static final int secondaryActionButton = R.id.secondaryActionButton;
    public static final int contentContainer = R.id.contentContainer;
    public static final int messageText = R.id.messageText;
    public static final int sendButton = R.id.sendButton;
    public static final int skipButton = R.id.skipButton;
    public static final int brokerLogoImageView = R.id.brokerLogoImageView;
    public static final int activeCountText = R.id.activeCountText;
    public static final int address_container = R.id.address_container;
    public static final int address_text = R.id.address_text;
    public static final int areaText = R.id.areaText;
    public static final int attributes_container = R.id.attributes_container;
    public static final int bathroomsContainer = R.id.bathroomsContainer;
    public static final int bathroomsText = R.id.bathroomsText;
    public static final int bedroomsContainer = R.id.bedroomsContainer;
    public static final int bedroomsText = R.id.bedroomsText;
    public static final int callButtonContainer = R.id.callButtonContainer;
    public static final int callButtonIcon = R.id.callButtonIcon;
    public static final int callButtonText = R.id.callButtonText;
    public static final int callFrameLayout = R.id.callFrameLayout;
    public static final int clientsCountText = R.id.clientsCountText;
    public static final int closeButton = R.id.closeButton;
    public static final int closeLayout = R.id.closeLayout;
    public static final int contactLayout = R.id.contactLayout;
    public static final int contact_button = R.id.contact_button;
    public static final int description_markdown = R.id.description_markdown;
    public static final int description_read_more = R.id.description_read_more;
    public static final int dots_container = R.id.dots_container;
    /**
     * favoriteButtonContainer, and below it imageViewUserLogo, listingCardView and listingTitle,
     * are the same resources as the fields of those names in ui.ViewIds, so each pair holds one
     * value.
     */
    public static final int favoriteButtonContainer = R.id.favoriteButtonContainer;
    public static final int favoriteIcon = R.id.favoriteIcon;
    /**
     * favoriteIcon and favorite_icon are two different resources. The same holds for priceText and
     * price_text and for userNameText and user_name_text. Picking the wrong spelling finds a
     * different view or none.
     */
    public static final int favorite_icon = R.id.favorite_icon;
    public static final int featuredLabel = R.id.featuredLabel;
    public static final int financial_aid_button = R.id.financial_aid_button;
    public static final int financial_aid_container = R.id.financial_aid_container;
    public static final int imageViewUserLogo = R.id.imageViewUserLogo;
    public static final int listings_count_text = R.id.listings_count_text;
    public static final int locationText = R.id.locationText;
    public static final int mainPhotoContainer = R.id.mainPhotoContainer;
    public static final int mainPhotoImage = R.id.mainPhotoImage;
    public static final int mainPhotoShadow = R.id.mainPhotoShadow;
    public static final int moreButtonContainer = R.id.moreButtonContainer;
    public static final int mortgageApprovedLabel = R.id.mortgageApprovedLabel;
    public static final int newListingLabel = R.id.newListingLabel;
    public static final int noteContainer = R.id.noteContainer;
    public static final int noteSeparator = R.id.noteSeparator;
    public static final int noteText = R.id.noteText;
    public static final int notesButtonContainer = R.id.notesButtonContainer;
    public static final int phoneNumberText = R.id.phoneNumberText;
    public static final int phoneTitleText = R.id.phoneTitleText;
    public static final int phonesRecycler = R.id.phonesRecycler;
    public static final int photosCountText = R.id.photosCountText;
    public static final int photos_pager = R.id.photos_pager;
    public static final int priceText = R.id.priceText;
    public static final int price_text = R.id.price_text;
    public static final int problemOptionCheckBox = R.id.problemOptionCheckBox;
    public static final int rateButtonContainer = R.id.rateButtonContainer;
    public static final int request_call_text = R.id.request_call_text;
    public static final int scrappedLayout = R.id.scrappedLayout;
    public static final int section_layout = R.id.section_layout;
    public static final int shareLayout = R.id.shareLayout;
    public static final int sinceText = R.id.sinceText;
    public static final int special_agent_layout = R.id.special_agent_layout;
    public static final int special_agent_logo = R.id.special_agent_logo;
    public static final int title_and_date_text = R.id.title_and_date_text;
    public static final int title_text = R.id.title_text;
    public static final int topSellersLayout = R.id.topSellersLayout;
    /**
     * userImageView, userLogoImage and imageViewUserLogo are three distinct resources, each with
     * its own value.
     */
    public static final int userImageView = R.id.userImageView;
    public static final int userLogoImage = R.id.userLogoImage;
    public static final int userNameText = R.id.userNameText;
    public static final int user_name_text = R.id.user_name_text;
    public static final int whatsAppFrameLayout = R.id.whatsAppFrameLayout;
    public static final int whatsappButtonContainer = R.id.whatsappButtonContainer;
    // The account tab (AccountFragment).
    public static final int settingsList = R.id.settingsList;
    public static final int loginButton = R.id.loginButton;
    public static final int displayNameText = R.id.displayNameText;
    public static final int emailText = R.id.emailText;
    public static final int userSectionsList = R.id.userSectionsList;

    public static final int freshnessLabel = R.id.freshnessLabel;
    public static final int locationCount = R.id.locationCount;


    /**
     * containerFrame is the resource here; contentFrame below is a second name for the same
     * R.id.containerFrame, so both constants find the same view.
     */
    public static final int containerFrame = R.id.containerFrame;
    public static final int contentFrame = R.id.containerFrame;
    /**
     * toolbarTitle and backButton are not the toolbar_title and toolbar_back_button resources
     * named in y4.ViewIds; each spelling is its own id.
     */
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int backButton = R.id.backButton;
    public static final int countText = R.id.countText;
    /**
     * resultsCountText is likewise R.id.countText, the same value as countText.
     */
    public static final int resultsCountText = R.id.countText;
    /**
     * This is the same resource as loadingLayout in viewids.ViewIds.
     */
    public static final int loadingLayout = R.id.loadingLayout;
    /**
     * listingsRecyclerView holds the resource llRvActivitiesSearchResultsSavedSearch. The layout
     * must keep that resource id for this constant to find the list.
     */
    public static final int listingsRecyclerView = R.id.llRvActivitiesSearchResultsSavedSearch;
    public static final int listingCardView = R.id.listingCardView;
    public static final int listingTitle = R.id.listingTitle;

    public static final int titleText = R.id.titleText;
    public static final int unitsRecyclerView = R.id.unitsRecyclerView;
    public static final int compoundUnitTitle = R.id.compoundUnitTitle;
    public static final int unitAreaText = R.id.unitAreaText;
    public static final int unitPriceText = R.id.unitPriceText;

    /**
     * The private constructor stops instances. The constants declared after it are static fields
     * like the rest, and their position in the class changes nothing.
     */
    private ViewIds() {
    }

    // The filter screen's location search (LocationFragment).
    public static final int contentLayout = R.id.contentLayout;
    public static final int flexboxLocationsLayout = R.id.flexboxLocationsLayout;
    public static final int locationsList = R.id.locationsList;
    public static final int emptyText = R.id.emptyText;
    public static final int searchInput = R.id.searchInput;
    public static final int selectedCountText = R.id.selectedCountText;
    /**
     * This is the same resource as applyButton in ui.ViewIds and viewids.ViewIds.
     */
    public static final int applyButton = R.id.applyButton;
}
