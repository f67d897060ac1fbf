/*
 * Declares int constants for string resources, with no methods and no mutable state. The first
 * block holds hard-coded literals named stringX, stringX0, stringX1, stringLowerX and so on. The
 * second block copies same-named entries from com.quasavel.android.R.string. Ordering the literals
 * by value gives stringLowerA..stringLowerZ, stringA..stringZ, stringLowerA0..stringLowerZ0,
 * stringA0..stringZ0, stringLowerA1..stringLowerZ1 and finally stringA1..stringC1. Each step in
 * that order strictly rises, so no two literals are equal. The literals stay as written when R
 * changes, while the second block takes its values from R.
 */
package app.listing4;

@SuppressWarnings("unused")
public final class StringIds {

    /**
     * Each literal is a constant variable, so javac copies its value into any class that reads it,
     * and it may serve as a switch case label. A changed value reaches those readers only once
     * they are recompiled. stringA (2132017403) opens the uppercase base series, which rises to
     * stringZ (2132017654) and sits just above stringLowerZ (2132017398).
     */
    public static final int stringA = 2132017403;

    /**
     * stringA0 (2132018021) opens the uppercase 0 series, which ends at stringZ0 (2132018148). It
     * sits just above stringLowerZ0 (2132018019), so a letter's base, 0 and 1 constants are far
     * apart rather than adjacent numbers.
     */
    public static final int stringA0 = 2132018021;

    /**
     * Only stringA1, stringB1 and stringC1 exist in the uppercase 1 series, and they hold the
     * three largest literals of the class: 2132018440, 2132018463 and 2132018465.
     */
    public static final int stringA1 = 2132018440;

    public static final int stringB = 2132017425;

    public static final int stringB0 = 2132018023;

    public static final int stringB1 = 2132018463;

    public static final int stringC = 2132017434;

    public static final int stringC0 = 2132018024;

    public static final int stringC1 = 2132018465;

    /**
     * From stringD through stringZ, each uppercase letter has only a base and a 0 constant; there
     * is no stringD1 or later uppercase 1 constant.
     */
    public static final int stringD = 2132017456;

    public static final int stringD0 = 2132018025;

    public static final int stringE = 2132017484;

    public static final int stringE0 = 2132018026;

    public static final int stringF = 2132017495;

    public static final int stringF0 = 2132018030;

    public static final int stringG = 2132017498;

    public static final int stringG0 = 2132018034;

    public static final int stringH = 2132017499;

    public static final int stringH0 = 2132018035;

    /**
     * Steps between neighbours vary, so no value can be worked out from its letter. stringH to
     * stringI climbs 11 (2132017499 to 2132017510), while stringI to stringJ climbs 61 (2132017510
     * to 2132017571).
     */
    public static final int stringI = 2132017510;

    public static final int stringI0 = 2132018036;

    public static final int stringJ = 2132017571;

    public static final int stringJ0 = 2132018039;

    public static final int stringK = 2132017585;

    public static final int stringK0 = 2132018042;

    /**
     * stringL through stringP hold five consecutive values, 2132017587 to 2132017591, the longest
     * such run in the uppercase base series.
     */
    public static final int stringL = 2132017587;

    public static final int stringL0 = 2132018047;

    public static final int stringM = 2132017588;

    public static final int stringM0 = 2132018049;

    public static final int stringN = 2132017589;

    public static final int stringN0 = 2132018050;

    public static final int stringO = 2132017590;

    public static final int stringO0 = 2132018051;

    public static final int stringP = 2132017591;

    /**
     * stringP0 (2132018085) jumps 34 above stringO0 (2132018051), the widest step in the uppercase
     * 0 series.
     */
    public static final int stringP0 = 2132018085;

    public static final int stringQ = 2132017600;

    public static final int stringQ0 = 2132018086;

    public static final int stringR = 2132017603;

    public static final int stringR0 = 2132018094;

    public static final int stringS = 2132017611;

    public static final int stringS0 = 2132018098;

    public static final int stringT = 2132017612;

    public static final int stringT0 = 2132018102;

    public static final int stringU = 2132017615;

    public static final int stringU0 = 2132018118;

    public static final int stringV = 2132017625;

    public static final int stringV0 = 2132018119;

    public static final int stringW = 2132017637;

    /**
     * stringW0 through stringZ0 take four consecutive values, 2132018145 to 2132018148, which
     * close the uppercase 0 series.
     */
    public static final int stringW0 = 2132018145;

    public static final int stringX = 2132017641;

    public static final int stringX0 = 2132018146;

    public static final int stringY = 2132017642;

    public static final int stringY0 = 2132018147;

    public static final int stringZ = 2132017654;

    public static final int stringZ0 = 2132018148;

    /**
     * stringLowerA (2132017152) is the smallest literal in the class, and the lowercase base
     * series rises from here to stringLowerZ (2132017398). stringLowerA, stringLowerB and
     * stringLowerC take three consecutive values.
     */
    public static final int stringLowerA = 2132017152;

    /**
     * The lowercase 0 series runs from 2132017657 here to 2132018019 at stringLowerZ0, between
     * stringZ (2132017654) and stringA0 (2132018021).
     */
    public static final int stringLowerA0 = 2132017657;

    /**
     * Unlike the uppercase letters, every lowercase letter from a to z has a 1 constant. This
     * series starts at 2132018150 and ends at stringLowerZ1 (2132018422), below stringA1.
     */
    public static final int stringLowerA1 = 2132018150;

    public static final int stringLowerB = 2132017153;

    public static final int stringLowerB0 = 2132017698;

    public static final int stringLowerB1 = 2132018151;

    public static final int stringLowerC = 2132017154;

    public static final int stringLowerC0 = 2132017699;

    public static final int stringLowerC1 = 2132018152;

    public static final int stringLowerD = 2132017157;

    public static final int stringLowerD0 = 2132017708;

    public static final int stringLowerD1 = 2132018153;

    /**
     * stringLowerD and stringLowerE stand 3 apart (2132017157 and 2132017160), as do stringLowerC
     * and stringLowerD.
     */
    public static final int stringLowerE = 2132017160;

    public static final int stringLowerE0 = 2132017715;

    public static final int stringLowerE1 = 2132018154;

    public static final int stringLowerF = 2132017164;

    public static final int stringLowerF0 = 2132017725;

    public static final int stringLowerF1 = 2132018155;

    /**
     * stringLowerG (2132017195) is 31 above stringLowerF (2132017164), after six letters that
     * together span only 12 values.
     */
    public static final int stringLowerG = 2132017195;

    public static final int stringLowerG0 = 2132017751;

    public static final int stringLowerG1 = 2132018156;

    public static final int stringLowerH = 2132017203;

    public static final int stringLowerH0 = 2132017787;

    public static final int stringLowerH1 = 2132018157;

    public static final int stringLowerI = 2132017205;

    public static final int stringLowerI0 = 2132017789;

    /**
     * stringLowerA1 through stringLowerH1 are consecutive, 2132018150 to 2132018157, and
     * stringLowerI1 skips to 2132018159, so no literal here holds 2132018158.
     */
    public static final int stringLowerI1 = 2132018159;

    public static final int stringLowerJ = 2132017207;

    public static final int stringLowerJ0 = 2132017841;

    public static final int stringLowerJ1 = 2132018163;

    public static final int stringLowerK = 2132017208;

    public static final int stringLowerK0 = 2132017842;

    public static final int stringLowerK1 = 2132018185;

    public static final int stringLowerL = 2132017247;

    public static final int stringLowerL0 = 2132017843;

    public static final int stringLowerL1 = 2132018186;

    public static final int stringLowerM = 2132017249;

    /**
     * stringLowerM0 through stringLowerQ0 form another consecutive run, 2132017931 to 2132017935.
     */
    public static final int stringLowerM0 = 2132017931;

    public static final int stringLowerM1 = 2132018197;

    public static final int stringLowerN = 2132017254;

    public static final int stringLowerN0 = 2132017932;

    public static final int stringLowerN1 = 2132018205;

    public static final int stringLowerO = 2132017259;

    public static final int stringLowerO0 = 2132017933;

    public static final int stringLowerO1 = 2132018234;

    public static final int stringLowerP = 2132017263;

    public static final int stringLowerP0 = 2132017934;

    public static final int stringLowerP1 = 2132018263;

    public static final int stringLowerQ = 2132017275;

    public static final int stringLowerQ0 = 2132017935;

    public static final int stringLowerQ1 = 2132018283;

    public static final int stringLowerR = 2132017281;

    public static final int stringLowerR0 = 2132017940;

    public static final int stringLowerR1 = 2132018289;

    public static final int stringLowerS = 2132017284;

    public static final int stringLowerS0 = 2132017944;

    public static final int stringLowerS1 = 2132018291;

    public static final int stringLowerT = 2132017295;

    public static final int stringLowerT0 = 2132017947;

    public static final int stringLowerT1 = 2132018292;

    public static final int stringLowerU = 2132017303;

    public static final int stringLowerU0 = 2132017970;

    public static final int stringLowerU1 = 2132018321;

    public static final int stringLowerV = 2132017304;

    public static final int stringLowerV0 = 2132018000;

    public static final int stringLowerV1 = 2132018327;

    public static final int stringLowerW = 2132017322;

    public static final int stringLowerW0 = 2132018004;

    public static final int stringLowerW1 = 2132018332;

    /**
     * stringLowerX (2132017373) jumps 51 above stringLowerW (2132017322), the widest step in the
     * lowercase base series.
     */
    public static final int stringLowerX = 2132017373;

    public static final int stringLowerX0 = 2132018008;

    public static final int stringLowerX1 = 2132018339;

    public static final int stringLowerY = 2132017380;

    public static final int stringLowerY0 = 2132018018;

    /**
     * stringLowerY1 (2132018418) is 79 above stringLowerX1 (2132018339), the widest step in the
     * lowercase 1 series.
     */
    public static final int stringLowerY1 = 2132018418;

    public static final int stringLowerZ = 2132017398;

    public static final int stringLowerZ0 = 2132018019;

    public static final int stringLowerZ1 = 2132018422;

    /**
     * From here to the end, each field copies the R.string entry of exactly the same name instead
     * of holding a literal, including the capitalised Garden. Renaming or removing that entry in R
     * breaks compilation of this class.
     */
    public static final int Garden = com.quasavel.android.R.string.Garden;

    public static final int addPhotosFirst = com.quasavel.android.R.string.addPhotosFirst;

    public static final int add_address = com.quasavel.android.R.string.add_address;

    public static final int add_more_info = com.quasavel.android.R.string.add_more_info;

    /**
     * addPhotosFirst and add_photos_first refer to two separate R.string entries; nothing here
     * ties their values or text together, so callers get whichever one they name.
     */
    public static final int add_photos_first = com.quasavel.android.R.string.add_photos_first;

    public static final int alertNegativeLabel = com.quasavel.android.R.string.alertNegativeLabel;

    public static final int alertOkLabel = com.quasavel.android.R.string.alertOkLabel;

    public static final int alertPositiveLabel = com.quasavel.android.R.string.alertPositiveLabel;

    public static final int area = com.quasavel.android.R.string.area;

    public static final int areaUnit = com.quasavel.android.R.string.areaUnit;

    public static final int area_title = com.quasavel.android.R.string.area_title;

    /**
     * The same split holds for areaUnit and area_unit, bathroomsTitle and bathrooms_title, and
     * bedroomsTitle and bedrooms_title: each pair is two distinct R entries.
     */
    public static final int area_unit = com.quasavel.android.R.string.area_unit;

    public static final int availabilityOptionsTitle = com.quasavel.android.R.string.availabilityOptionsTitle;

    public static final int backed = com.quasavel.android.R.string.backed;

    public static final int bathroomsTitle = com.quasavel.android.R.string.bathroomsTitle;

    public static final int bathrooms_title = com.quasavel.android.R.string.bathrooms_title;

    public static final int bedroomsTitle = com.quasavel.android.R.string.bedroomsTitle;

    public static final int bedrooms_title = com.quasavel.android.R.string.bedrooms_title;

    public static final int buildYearTitle = com.quasavel.android.R.string.buildYearTitle;

    public static final int canNotDeletePhoto = com.quasavel.android.R.string.canNotDeletePhoto;

    public static final int canNotSetMainPhoto = com.quasavel.android.R.string.canNotSetMainPhoto;

    public static final int cancelAction = com.quasavel.android.R.string.cancelAction;

    public static final int chooseLocation = com.quasavel.android.R.string.chooseLocation;

    public static final int continueToPay = com.quasavel.android.R.string.continueToPay;

    public static final int corner = com.quasavel.android.R.string.corner;

    public static final int creditCanNotUse = com.quasavel.android.R.string.creditCanNotUse;

    public static final int deductedFromBalance = com.quasavel.android.R.string.deductedFromBalance;

    public static final int defaultFloorTitle = com.quasavel.android.R.string.defaultFloorTitle;

    public static final int defaultMinPriceError = com.quasavel.android.R.string.defaultMinPriceError;

    public static final int defaultTitle = com.quasavel.android.R.string.defaultTitle;

    public static final int deletingPhoto = com.quasavel.android.R.string.deletingPhoto;

    /**
     * deletingPhoto and deleting_photo, like settingMainPhoto and setting_main_photo further down,
     * are separate R entries rather than aliases of one another.
     */
    public static final int deleting_photo = com.quasavel.android.R.string.deleting_photo;

    public static final int description = com.quasavel.android.R.string.description;

    public static final int emptyInputButtonLabel = com.quasavel.android.R.string.emptyInputButtonLabel;

    public static final int emptyNeighborhoodError = com.quasavel.android.R.string.emptyNeighborhoodError;

    public static final int emptyPriceError = com.quasavel.android.R.string.emptyPriceError;

    public static final int enterCodeSentTo = com.quasavel.android.R.string.enterCodeSentTo;

    public static final int error_area_empty = com.quasavel.android.R.string.error_area_empty;

    public static final int error_area_range = com.quasavel.android.R.string.error_area_range;

    public static final int filledInputButtonLabel = com.quasavel.android.R.string.filledInputButtonLabel;

    public static final int finishType = com.quasavel.android.R.string.finishType;

    public static final int firstLanguageHeader = com.quasavel.android.R.string.firstLanguageHeader;

    public static final int firstOptionLabel = com.quasavel.android.R.string.firstOptionLabel;

    public static final int firstPropertyTypeInMarketOption = com.quasavel.android.R.string.firstPropertyTypeInMarketOption;

    public static final int floorTitle = com.quasavel.android.R.string.floorTitle;

    public static final int freeListingMessage = com.quasavel.android.R.string.freeListingMessage;

    public static final int free_listing = com.quasavel.android.R.string.free_listing;

    public static final int golf = com.quasavel.android.R.string.golf;

    public static final int here = com.quasavel.android.R.string.here;

    public static final int invalidCode = com.quasavel.android.R.string.invalidCode;

    public static final int invalidYoutubeLink = com.quasavel.android.R.string.invalidYoutubeLink;

    public static final int listingHeader = com.quasavel.android.R.string.listingHeader;

    public static final int listing_price_rent = com.quasavel.android.R.string.listing_price_rent;

    public static final int listing_price_sale = com.quasavel.android.R.string.listing_price_sale;

    public static final int loading = com.quasavel.android.R.string.loading;

    public static final int loadingMessage = com.quasavel.android.R.string.loadingMessage;

    public static final int mainStreet = com.quasavel.android.R.string.mainStreet;

    /**
     * minPriceError and defaultMinPriceError read different R.string entries, and emptyPriceError
     * is a third.
     */
    public static final int minPriceError = com.quasavel.android.R.string.minPriceError;

    public static final int mortgageOptionsTitle = com.quasavel.android.R.string.mortgageOptionsTitle;

    public static final int mortgage_default_option = com.quasavel.android.R.string.mortgage_default_option;

    public static final int next = com.quasavel.android.R.string.next;

    public static final int nile_view = com.quasavel.android.R.string.nile_view;

    public static final int noEnoughCredits = com.quasavel.android.R.string.noEnoughCredits;

    /**
     * okAction and alertOkLabel, like cancelAction and alertNegativeLabel, are separate R entries.
     */
    public static final int okAction = com.quasavel.android.R.string.okAction;

    public static final int other = com.quasavel.android.R.string.other;

    public static final int other_language = com.quasavel.android.R.string.other_language;

    public static final int paidAreasNote = com.quasavel.android.R.string.paidAreasNote;

    public static final int payAction = com.quasavel.android.R.string.payAction;

    public static final int payNowPrefix = com.quasavel.android.R.string.payNowPrefix;

    public static final int payNowSuffix = com.quasavel.android.R.string.payNowSuffix;

    public static final int paymentForListing = com.quasavel.android.R.string.paymentForListing;

    public static final int payment_method_cash = com.quasavel.android.R.string.payment_method_cash;

    public static final int payment_method_cash_or_installment = com.quasavel.android.R.string.payment_method_cash_or_installment;

    public static final int payment_method_installment = com.quasavel.android.R.string.payment_method_installment;

    /**
     * payment_method_title and the three payment_method_ entries above it are four independent
     * R.string fields.
     */
    public static final int payment_method_title = com.quasavel.android.R.string.payment_method_title;

    public static final int phoneNumberMessage = com.quasavel.android.R.string.phoneNumberMessage;

    public static final int phone_verification = com.quasavel.android.R.string.phone_verification;

    public static final int photos = com.quasavel.android.R.string.photos;

    public static final int photos_limit_error = com.quasavel.android.R.string.photos_limit_error;

    public static final int pleaseWait = com.quasavel.android.R.string.pleaseWait;

    public static final int please_dont_forget = com.quasavel.android.R.string.please_dont_forget;

    public static final int pointsLabel = com.quasavel.android.R.string.pointsLabel;

    public static final int pool = com.quasavel.android.R.string.pool;

    public static final int price = com.quasavel.android.R.string.price;

    public static final int pricePrefix = com.quasavel.android.R.string.pricePrefix;

    public static final int price_currency = com.quasavel.android.R.string.price_currency;

    /**
     * price_currency_egypt and price_currency are distinct entries; choosing between them is left
     * to callers.
     */
    public static final int price_currency_egypt = com.quasavel.android.R.string.price_currency_egypt;

    public static final int price_title = com.quasavel.android.R.string.price_title;

    public static final int progressMessage = com.quasavel.android.R.string.progressMessage;

    public static final int propertyType = com.quasavel.android.R.string.propertyType;

    public static final int propertyTypeInMarket = com.quasavel.android.R.string.propertyTypeInMarket;

    public static final int reason_description = com.quasavel.android.R.string.reason_description;

    public static final int reason_duplicate_ads_first = com.quasavel.android.R.string.reason_duplicate_ads_first;

    public static final int reason_duplicate_ads_second = com.quasavel.android.R.string.reason_duplicate_ads_second;

    public static final int reason_other_first = com.quasavel.android.R.string.reason_other_first;

    /**
     * Fields are sorted by name, which puts reason_other_fourth before reason_other_second and
     * reason_other_third. Declaration order has no effect on any value.
     */
    public static final int reason_other_fourth = com.quasavel.android.R.string.reason_other_fourth;

    public static final int reason_other_second = com.quasavel.android.R.string.reason_other_second;

    public static final int reason_other_third = com.quasavel.android.R.string.reason_other_third;

    public static final int reason_photos_first = com.quasavel.android.R.string.reason_photos_first;

    public static final int reason_photos_second = com.quasavel.android.R.string.reason_photos_second;

    public static final int reason_photos_third = com.quasavel.android.R.string.reason_photos_third;

    public static final int reason_price = com.quasavel.android.R.string.reason_price;

    /**
     * reasons_duplicate_ads, in the plural, differs from reason_duplicate_ads_first and
     * reason_duplicate_ads_second; likewise reasons_other differs from the reason_other_ entries.
     */
    public static final int reasons_duplicate_ads = com.quasavel.android.R.string.reasons_duplicate_ads;

    public static final int reasons_other = com.quasavel.android.R.string.reasons_other;

    public static final int rejectionReasons = com.quasavel.android.R.string.rejectionReasons;

    public static final int resendCode = com.quasavel.android.R.string.resendCode;

    /**
     * resendCodeWithTimer is a separate entry from resendCode above it.
     */
    public static final int resendCodeWithTimer = com.quasavel.android.R.string.resendCodeWithTimer;

    public static final int sea_view = com.quasavel.android.R.string.sea_view;

    public static final int secondLanguageHeader = com.quasavel.android.R.string.secondLanguageHeader;

    public static final int secondOptionLabel = com.quasavel.android.R.string.secondOptionLabel;

    public static final int secondPropertyTypeInMarketOption = com.quasavel.android.R.string.secondPropertyTypeInMarketOption;

    public static final int section = com.quasavel.android.R.string.section;

    public static final int settingMainPhoto = com.quasavel.android.R.string.settingMainPhoto;

    public static final int setting_main_photo = com.quasavel.android.R.string.setting_main_photo;

    public static final int sideStreet = com.quasavel.android.R.string.sideStreet;

    public static final int skip = com.quasavel.android.R.string.skip;

    public static final int skip_photos_message = com.quasavel.android.R.string.skip_photos_message;

    public static final int skip_photos_title = com.quasavel.android.R.string.skip_photos_title;

    public static final int titleString = com.quasavel.android.R.string.titleString;

    public static final int verifyCodeTitle = com.quasavel.android.R.string.verifyCodeTitle;

    /**
     * This is the last R-backed field. A new one added here must match an existing R.string name
     * exactly, and this class will not compile otherwise.
     */
    public static final int view_title = com.quasavel.android.R.string.view_title;
}
