/*
 * Declares int constants for view IDs, with no methods and no mutable state. The first block holds
 * hard-coded literals named idX, idX0, idX1, idLowerX and so on. The second block copies entries
 * from com.quasavel.android.R.id, except that bottomSheet and bottomSheetContainer read
 * com.google.android.material.R.id. Ordering the literals by value gives idLowerA..idLowerZ,
 * idA..idZ, idLowerA0..idLowerZ0, idA0..idZ0 and finally idLowerA1..idLowerN1. Each step in that
 * order strictly rises, so no two literals are equal. The literals stay fixed as written, while
 * the second block takes whatever R holds.
 */
package app.listing4;

@SuppressWarnings("unused")
public final class ViewIds {

    /**
     * As in StringIds, each literal is a constant variable that javac copies into readers and that
     * can serve as a switch case label, so readers see a changed value only after recompiling. idA
     * (2131362313) opens the uppercase base series, which rises to idZ (2131362704) and sits just
     * above idLowerZ (2131362306).
     */
    public static final int idA = 2131362313;

    /**
     * idA0 (2131363041) opens the uppercase 0 series, which ends at idZ0 (2131363457) and sits
     * just above idLowerZ0 (2131363039). No uppercase letter has a 1 constant in this class,
     * whereas StringIds has stringA1 to stringC1.
     */
    public static final int idA0 = 2131363041;

    public static final int idB = 2131362316;

    public static final int idB0 = 2131363042;

    public static final int idC = 2131362318;

    public static final int idC0 = 2131363047;

    public static final int idD = 2131362320;

    public static final int idD0 = 2131363066;

    /**
     * idE (2131362379) is 59 above idD (2131362320), the widest step in the uppercase base series.
     */
    public static final int idE = 2131362379;

    public static final int idE0 = 2131363099;

    public static final int idF = 2131362383;

    public static final int idF0 = 2131363101;

    public static final int idG = 2131362418;

    public static final int idG0 = 2131363104;

    /**
     * idH and idI are consecutive (2131362421, 2131362422), as are idV and idW (2131362659,
     * 2131362660) and idX and idY (2131362701, 2131362702).
     */
    public static final int idH = 2131362421;

    public static final int idH0 = 2131363112;

    public static final int idI = 2131362422;

    public static final int idI0 = 2131363148;

    public static final int idJ = 2131362427;

    public static final int idJ0 = 2131363150;

    public static final int idK = 2131362444;

    public static final int idK0 = 2131363156;

    public static final int idL = 2131362478;

    public static final int idL0 = 2131363167;

    /**
     * Gaps between neighbours vary too widely to compute an ID from its letter. idM (2131362497)
     * to idN (2131362502) is 5, but idN to idO (2131362517) is 15 and idO to idP (2131362544) is
     * 27.
     */
    public static final int idM = 2131362497;

    public static final int idM0 = 2131363181;

    public static final int idN = 2131362502;

    public static final int idN0 = 2131363200;

    public static final int idO = 2131362517;

    public static final int idO0 = 2131363260;

    public static final int idP = 2131362544;

    public static final int idP0 = 2131363292;

    public static final int idQ = 2131362582;

    public static final int idQ0 = 2131363295;

    public static final int idR = 2131362591;

    public static final int idR0 = 2131363350;

    public static final int idS = 2131362593;

    public static final int idS0 = 2131363365;

    public static final int idT = 2131362641;

    /**
     * idT0 (2131363427) is 62 above idS0 (2131363365), the widest step in the uppercase 0 series.
     */
    public static final int idT0 = 2131363427;

    public static final int idU = 2131362656;

    public static final int idU0 = 2131363439;

    public static final int idV = 2131362659;

    public static final int idV0 = 2131363445;

    public static final int idW = 2131362660;

    /**
     * idW0 and idX0 are consecutive (2131363453, 2131363454), and idY0 and idZ0 follow at
     * 2131363456 and 2131363457, so no literal holds 2131363455.
     */
    public static final int idW0 = 2131363453;

    public static final int idX = 2131362701;

    public static final int idX0 = 2131363454;

    public static final int idY = 2131362702;

    public static final int idY0 = 2131363456;

    public static final int idZ = 2131362704;

    public static final int idZ0 = 2131363457;

    /**
     * idLowerA (2131361812) is the smallest literal in the class, and idLowerB is one above it.
     * The lowercase base series rises to idLowerZ (2131362306).
     */
    public static final int idLowerA = 2131361812;

    /**
     * idLowerA0 (2131362705) is exactly one above idZ (2131362704), so the uppercase base series
     * and the lowercase 0 series meet without a gap. The lowercase 0 series ends at idLowerZ0
     * (2131363039).
     */
    public static final int idLowerA0 = 2131362705;

    /**
     * Only idLowerA1 through idLowerN1 exist in the 1 series. This series holds the largest
     * literals, from 2131363479 here to 2131363740 at idLowerN1.
     */
    public static final int idLowerA1 = 2131363479;

    public static final int idLowerB = 2131361813;

    public static final int idLowerB0 = 2131362706;

    public static final int idLowerB1 = 2131363481;

    public static final int idLowerC = 2131361856;

    public static final int idLowerC0 = 2131362707;

    public static final int idLowerC1 = 2131363506;

    public static final int idLowerD = 2131361867;

    public static final int idLowerD0 = 2131362709;

    public static final int idLowerD1 = 2131363508;

    public static final int idLowerE = 2131361868;

    public static final int idLowerE0 = 2131362710;

    public static final int idLowerE1 = 2131363512;

    public static final int idLowerF = 2131361908;

    public static final int idLowerF0 = 2131362711;

    public static final int idLowerF1 = 2131363538;

    public static final int idLowerG = 2131361912;

    public static final int idLowerG0 = 2131362712;

    public static final int idLowerG1 = 2131363558;

    public static final int idLowerH = 2131361959;

    public static final int idLowerH0 = 2131362714;

    /**
     * idLowerH1 (2131363627) is 69 above idLowerG1 (2131363558), the widest step in the 1 series,
     * and idLowerI1 follows one above it.
     */
    public static final int idLowerH1 = 2131363627;

    public static final int idLowerI = 2131361964;

    public static final int idLowerI0 = 2131362715;

    public static final int idLowerI1 = 2131363628;

    public static final int idLowerJ = 2131361976;

    public static final int idLowerJ0 = 2131362717;

    public static final int idLowerJ1 = 2131363648;

    public static final int idLowerK = 2131362039;

    public static final int idLowerK0 = 2131362719;

    public static final int idLowerK1 = 2131363650;

    public static final int idLowerL = 2131362040;

    public static final int idLowerL0 = 2131362720;

    public static final int idLowerL1 = 2131363653;

    public static final int idLowerM = 2131362043;

    public static final int idLowerM0 = 2131362722;

    public static final int idLowerM1 = 2131363679;

    public static final int idLowerN = 2131362072;

    public static final int idLowerN0 = 2131362723;

    public static final int idLowerN1 = 2131363740;

    /**
     * idLowerO is the first lowercase letter without a 1 constant; from here to idLowerZ, each
     * letter has only a base and a 0 constant.
     */
    public static final int idLowerO = 2131362083;

    /**
     * idLowerA0 through idLowerO0 lie within 20 values (2131362705 to 2131362724). After idLowerO0
     * the lowercase 0 series spreads out, reaching 2131363039 at idLowerZ0.
     */
    public static final int idLowerO0 = 2131362724;

    public static final int idLowerP = 2131362089;

    public static final int idLowerP0 = 2131362756;

    /**
     * idLowerQ through idLowerU take five consecutive values, 2131362114 to 2131362118.
     */
    public static final int idLowerQ = 2131362114;

    public static final int idLowerQ0 = 2131362785;

    public static final int idLowerR = 2131362115;

    public static final int idLowerR0 = 2131362792;

    public static final int idLowerS = 2131362116;

    public static final int idLowerS0 = 2131362805;

    public static final int idLowerT = 2131362117;

    public static final int idLowerT0 = 2131362809;

    public static final int idLowerU = 2131362118;

    public static final int idLowerU0 = 2131362878;

    /**
     * idLowerV (2131362190) is 72 above idLowerU, the widest step in the lowercase base series,
     * and idLowerW is another 71 higher.
     */
    public static final int idLowerV = 2131362190;

    public static final int idLowerV0 = 2131362891;

    public static final int idLowerW = 2131362261;

    public static final int idLowerW0 = 2131363014;

    public static final int idLowerX = 2131362264;

    public static final int idLowerX0 = 2131363024;

    public static final int idLowerY = 2131362294;

    public static final int idLowerY0 = 2131363034;

    public static final int idLowerZ = 2131362306;

    public static final int idLowerZ0 = 2131363039;

    /**
     * From here to the end, each field reads an R.id entry of the same name instead of holding a
     * literal, except for the three bottom-sheet fields. Removing or renaming an entry in R stops
     * this class compiling.
     */
    public static final int RejectionReasonsMessageTextView = com.quasavel.android.R.id.RejectionReasonsMessageTextView;

    public static final int actionButton = com.quasavel.android.R.id.actionButton;

    public static final int addImageLayout = com.quasavel.android.R.id.addImageLayout;

    public static final int add_photos_layout = com.quasavel.android.R.id.add_photos_layout;

    public static final int areaInput = com.quasavel.android.R.id.areaInput;

    public static final int balanceText = com.quasavel.android.R.id.balanceText;

    public static final int bottomRecyclerView = com.quasavel.android.R.id.bottomRecyclerView;

    /**
     * bottomSheet and bottomSheetContainer both read
     * com.google.android.material.R.id.design_bottom_sheet, so they always hold the same value and
     * can be used interchangeably.
     */
    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    public static final int bottomSheetContainer = com.google.android.material.R.id.design_bottom_sheet;

    public static final int bottomSheetTitle = com.quasavel.android.R.id.bottomSheetTitle;

    /**
     * bottom_sheet reads design_bottom_sheet from com.quasavel.android.R.id instead of the
     * Material library's R, so nothing in this class ties its value to bottomSheet.
     */
    public static final int bottom_sheet = com.quasavel.android.R.id.design_bottom_sheet;

    public static final int btnBack = com.quasavel.android.R.id.btnBack;

    public static final int btnClose = com.quasavel.android.R.id.btnClose;

    public static final int checkIcon = com.quasavel.android.R.id.checkIcon;

    public static final int clearButton = com.quasavel.android.R.id.clearButton;

    public static final int closeButton = com.quasavel.android.R.id.closeButton;

    public static final int codeInput = com.quasavel.android.R.id.codeInput;

    public static final int codeSentMessage = com.quasavel.android.R.id.codeSentMessage;

    public static final int confirmLocationButton = com.quasavel.android.R.id.confirmLocationButton;

    public static final int country_Code_Spinner = com.quasavel.android.R.id.country_Code_Spinner;

    public static final int creditsText = com.quasavel.android.R.id.creditsText;

    public static final int descriptionInput = com.quasavel.android.R.id.descriptionInput;

    public static final int descriptionLabel = com.quasavel.android.R.id.descriptionLabel;

    public static final int descriptionText = com.quasavel.android.R.id.descriptionText;

    public static final int detailsRecyclerView = com.quasavel.android.R.id.detailsRecyclerView;

    public static final int dialogTitle = com.quasavel.android.R.id.dialogTitle;

    public static final int doneButton = com.quasavel.android.R.id.doneButton;

    public static final int editYouTubePlayerImageView = com.quasavel.android.R.id.editYouTubePlayerImageView;

    public static final int edtSearch = com.quasavel.android.R.id.edtSearch;

    public static final int errorText = com.quasavel.android.R.id.errorText;

    public static final int expandArrow = com.quasavel.android.R.id.expandArrow;

    public static final int expandableLayout = com.quasavel.android.R.id.expandableLayout;

    public static final int floorsRecyclerView = com.quasavel.android.R.id.floorsRecyclerView;

    public static final int frameLayoutListingOptional = com.quasavel.android.R.id.frameLayoutListingOptional;

    public static final int headerLayout = com.quasavel.android.R.id.headerLayout;

    public static final int headerText = com.quasavel.android.R.id.headerText;

    public static final int headerTitle = com.quasavel.android.R.id.headerTitle;

    public static final int highlightLabel = com.quasavel.android.R.id.highlightLabel;

    public static final int highlightOverlay = com.quasavel.android.R.id.highlightOverlay;

    public static final int image = com.quasavel.android.R.id.image;

    public static final int imageView = com.quasavel.android.R.id.imageView;

    public static final int inputEditText = com.quasavel.android.R.id.inputEditText;

    public static final int itemLayout = com.quasavel.android.R.id.itemLayout;

    public static final int landmarkInput = com.quasavel.android.R.id.landmarkInput;

    public static final int languageLabel = com.quasavel.android.R.id.languageLabel;

    public static final int linearLayoutFloorContainer = com.quasavel.android.R.id.linearLayoutFloorContainer;

    /**
     * linearLayoutFloorContainer and linearLayoutFloorsContainer differ by one letter yet read
     * separate R.id entries, as do textViewFloor and textViewFloors below; a slip between them
     * still compiles.
     */
    public static final int linearLayoutFloorsContainer = com.quasavel.android.R.id.linearLayoutFloorsContainer;

    public static final int linearLayoutListingAddressContainer = com.quasavel.android.R.id.linearLayoutListingAddressContainer;

    public static final int linearLayoutListingAreaContainer = com.quasavel.android.R.id.linearLayoutListingAreaContainer;

    public static final int linearLayoutListingBasicDetailsContainer = com.quasavel.android.R.id.linearLayoutListingBasicDetailsContainer;

    public static final int linearLayoutListingBathroomsContainer = com.quasavel.android.R.id.linearLayoutListingBathroomsContainer;

    public static final int linearLayoutListingBedroomsContainer = com.quasavel.android.R.id.linearLayoutListingBedroomsContainer;

    public static final int linearLayoutListingDeliveryDateContainer = com.quasavel.android.R.id.linearLayoutListingDeliveryDateContainer;

    public static final int linearLayoutListingDescriptionContainer = com.quasavel.android.R.id.linearLayoutListingDescriptionContainer;

    public static final int linearLayoutListingFinishTypeContainer = com.quasavel.android.R.id.linearLayoutListingFinishTypeContainer;

    public static final int linearLayoutListingLandmarkContainer = com.quasavel.android.R.id.linearLayoutListingLandmarkContainer;

    public static final int linearLayoutListingMortgageContainer = com.quasavel.android.R.id.linearLayoutListingMortgageContainer;

    public static final int linearLayoutListingPaymentOptionsContainer = com.quasavel.android.R.id.linearLayoutListingPaymentOptionsContainer;

    public static final int linearLayoutListingPropertyTypeInMarketContainer = com.quasavel.android.R.id.linearLayoutListingPropertyTypeInMarketContainer;

    public static final int linearLayoutListingViewContainer = com.quasavel.android.R.id.linearLayoutListingViewContainer;

    public static final int linearLayoutListingYouTubePlayerContainer = com.quasavel.android.R.id.linearLayoutListingYouTubePlayerContainer;

    public static final int linearLayoutLoadingContainerDepth = com.quasavel.android.R.id.linearLayoutLoadingContainerDepth;

    public static final int llResultsContainer = com.quasavel.android.R.id.llResultsContainer;

    public static final int loadingFlagContainer = com.quasavel.android.R.id.loadingFlagContainer;

    public static final int mapFragment = com.quasavel.android.R.id.mapFragment;

    public static final int min_photos_count = com.quasavel.android.R.id.min_photos_count;

    public static final int misaLorRecyclerView = com.quasavel.android.R.id.misaLorRecyclerView;

    public static final int mortgageOptionsList = com.quasavel.android.R.id.mortgageOptionsList;

    public static final int neighborhoodEditText = com.quasavel.android.R.id.neighborhoodEditText;

    public static final int nextButton = com.quasavel.android.R.id.nextButton;

    /**
     * nextButton and next_button read two separate R.id entries, as do skipButton and skip_button
     * below; nothing here makes them equal.
     */
    public static final int next_button = com.quasavel.android.R.id.next_button;

    public static final int optionContainer = com.quasavel.android.R.id.optionContainer;

    public static final int optionRow = com.quasavel.android.R.id.optionRow;

    public static final int optionTitle = com.quasavel.android.R.id.optionTitle;

    public static final int optionalLayout = com.quasavel.android.R.id.optionalLayout;

    public static final int optionsList = com.quasavel.android.R.id.optionsList;

    public static final int optionsRecyclerView = com.quasavel.android.R.id.optionsRecyclerView;

    /**
     * optionsRecyclerView and options_recycler_view, and later titleTextView and title_text_view,
     * are likewise separate entries, as are optionsList and mortgageOptionsList.
     */
    public static final int options_recycler_view = com.quasavel.android.R.id.options_recycler_view;

    public static final int payNowButton = com.quasavel.android.R.id.payNowButton;

    public static final int pendingTitle = com.quasavel.android.R.id.pendingTitle;

    public static final int pgLoading = com.quasavel.android.R.id.pgLoading;

    public static final int phoneMessageText = com.quasavel.android.R.id.phoneMessageText;

    public static final int phoneNumberInput = com.quasavel.android.R.id.phoneNumberInput;

    public static final int photoContainer = com.quasavel.android.R.id.photoContainer;

    public static final int photoImage = com.quasavel.android.R.id.photoImage;

    public static final int photos_grid = com.quasavel.android.R.id.photos_grid;

    public static final int photos_header = com.quasavel.android.R.id.photos_header;

    public static final int photos_layout = com.quasavel.android.R.id.photos_layout;

    public static final int placeholderLayout = com.quasavel.android.R.id.placeholderLayout;

    public static final int prevButton = com.quasavel.android.R.id.prevButton;

    public static final int priceLabel = com.quasavel.android.R.id.priceLabel;

    public static final int propertyTypeAndSectionContainer = com.quasavel.android.R.id.propertyTypeAndSectionContainer;

    public static final int reasonHeader = com.quasavel.android.R.id.reasonHeader;

    public static final int reasonIcon = com.quasavel.android.R.id.reasonIcon;

    public static final int reasonsContainer = com.quasavel.android.R.id.reasonsContainer;

    public static final int reasonsRecycler = com.quasavel.android.R.id.reasonsRecycler;

    public static final int recyclerView = com.quasavel.android.R.id.recyclerView;

    public static final int resendButton = com.quasavel.android.R.id.resendButton;

    public static final int rvResults = com.quasavel.android.R.id.rvResults;

    public static final int secondaryText = com.quasavel.android.R.id.secondaryText;

    public static final int selectedIcon = com.quasavel.android.R.id.selectedIcon;

    public static final int sheetTitle = com.quasavel.android.R.id.sheetTitle;

    public static final int skipButton = com.quasavel.android.R.id.skipButton;

    public static final int skip_button = com.quasavel.android.R.id.skip_button;

    public static final int strikethroughPriceText = com.quasavel.android.R.id.strikethroughPriceText;

    public static final int submitButton = com.quasavel.android.R.id.submitButton;

    public static final int successMessageText = com.quasavel.android.R.id.successMessageText;

    public static final int textViewAddYouTubeVideo = com.quasavel.android.R.id.textViewAddYouTubeVideo;

    public static final int textViewFloor = com.quasavel.android.R.id.textViewFloor;

    public static final int textViewFloors = com.quasavel.android.R.id.textViewFloors;

    public static final int textViewListingAddress = com.quasavel.android.R.id.textViewListingAddress;

    public static final int textViewListingArea = com.quasavel.android.R.id.textViewListingArea;

    public static final int textViewListingBathrooms = com.quasavel.android.R.id.textViewListingBathrooms;

    public static final int textViewListingBedrooms = com.quasavel.android.R.id.textViewListingBedrooms;

    public static final int textViewListingDeliveryDate = com.quasavel.android.R.id.textViewListingDeliveryDate;

    public static final int textViewListingDescription = com.quasavel.android.R.id.textViewListingDescription;

    public static final int textViewListingFinishType = com.quasavel.android.R.id.textViewListingFinishType;

    public static final int textViewListingLandmark = com.quasavel.android.R.id.textViewListingLandmark;

    public static final int textViewListingMortgage = com.quasavel.android.R.id.textViewListingMortgage;

    public static final int textViewListingPaymentOptions = com.quasavel.android.R.id.textViewListingPaymentOptions;

    public static final int textViewListingPhoneNumber = com.quasavel.android.R.id.textViewListingPhoneNumber;

    public static final int textViewListingPrice = com.quasavel.android.R.id.textViewListingPrice;

    public static final int textViewListingPropertyTypeInMarket = com.quasavel.android.R.id.textViewListingPropertyTypeInMarket;

    public static final int textViewListingView = com.quasavel.android.R.id.textViewListingView;

    public static final int textViewPropertyTypeAndSection = com.quasavel.android.R.id.textViewPropertyTypeAndSection;

    public static final int title = com.quasavel.android.R.id.title;

    public static final int titleInput = com.quasavel.android.R.id.titleInput;

    public static final int titleLabel = com.quasavel.android.R.id.titleLabel;

    public static final int titleText = com.quasavel.android.R.id.titleText;

    public static final int titleTextView = com.quasavel.android.R.id.titleTextView;

    public static final int title_text_view = com.quasavel.android.R.id.title_text_view;

    public static final int toolbar = com.quasavel.android.R.id.toolbar;

    public static final int txtEmpty = com.quasavel.android.R.id.txtEmpty;

    public static final int unitText = com.quasavel.android.R.id.unitText;

    public static final int verifyButton = com.quasavel.android.R.id.verifyButton;

    public static final int viewPager = com.quasavel.android.R.id.viewPager;

    public static final int viewPagerListingPhotos = com.quasavel.android.R.id.viewPagerListingPhotos;

    public static final int webView = com.quasavel.android.R.id.webView;

    public static final int youTubePlayerView = com.quasavel.android.R.id.youTubePlayerView;

    /**
     * This is the last R-backed field. A field added here must name an entry that exists in the R
     * class it reads, or this class will not compile.
     */
    public static final int youtubeLinkInput = com.quasavel.android.R.id.youtubeLinkInput;
}
