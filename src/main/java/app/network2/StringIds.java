/*
 * Copies string resource ids from the app's R class into constants, one per resource and under the
 * same name, so this package can refer to them without importing R. Each constant is a resource
 * id, not the text. Callers read the text through Context.getString or Resources.getString, which
 * picks the translation for the current locale. Changing which resource a constant names changes
 * every use of that constant at once.
 */
package app.network2;

import com.quasavel.android.R;

/** Names the app's string resources that this package uses. */
public final class StringIds {
    /**
     * The names ending in Action, Key, Name and Value are resource names only. What each string
     * says is defined in the app's resources, not here.
     */
    public static final int actionReloadVars = R.string.actionReloadVars;
    public static final int actionSyncAll = R.string.actionSyncAll;
    public static final int actionSyncVars = R.string.actionSyncVars;
    public static final int additionalVarsVersionKey = R.string.additionalVarsVersionKey;
    public static final int categoryEventAction = R.string.categoryEventAction;
    public static final int clearSettingKey = R.string.clearSettingKey;
    public static final int currencyUnit = R.string.currencyUnit;
    public static final int defaultHeaderName = R.string.defaultHeaderName;
    public static final int defaultHeaderValue = R.string.defaultHeaderValue;
    public static final int error_connection = R.string.error_connection;
    public static final int estimateRulesVersionKey = R.string.estimateRulesVersionKey;
    public static final int estimatesAction = R.string.estimatesAction;
    public static final int genericEventAction = R.string.genericEventAction;
    public static final int invalidGrantAction = R.string.invalidGrantAction;
    public static final int languageChangedAction = R.string.languageChangedAction;
    public static final int languageHeaderAltName = R.string.languageHeaderAltName;
    public static final int languageHeaderKey = R.string.languageHeaderKey;
    public static final int languageHeaderName = R.string.languageHeaderName;
    public static final int languageKey = R.string.languageKey;
    public static final int leadAction = R.string.leadAction;
    public static final int leadFlowAction = R.string.leadFlowAction;
    public static final int locationVersionKey = R.string.locationVersionKey;
    public static final int loginAction = R.string.loginAction;
    public static final int priceFilterVersionKey = R.string.priceFilterVersionKey;
    public static final int primaryLanguageValue = R.string.primaryLanguageValue;
    public static final int propertyTypeParamKey = R.string.propertyTypeParamKey;
    public static final int propertyTypeParamValue = R.string.propertyTypeParamValue;
    public static final int propertyTypeVersionKey = R.string.propertyTypeVersionKey;
    public static final int queuedEventAction = R.string.queuedEventAction;
    public static final int screenAction = R.string.screenAction;
    public static final int secondaryLanguageValue = R.string.secondaryLanguageValue;
    public static final int sectionVersionKey = R.string.sectionVersionKey;
    public static final int selectedCountryKey = R.string.selectedCountryKey;
    public static final int settingKey = R.string.settingKey;
    public static final int timedEventAction = R.string.timedEventAction;
    public static final int userAgentHeaderName = R.string.userAgentHeaderName;
    public static final int welcomeFlagKey = R.string.welcomeFlagKey;
    public static final int welcomePrefsName = R.string.welcomePrefsName;

    /**
     * Used like the constants above. It refers to a resource in the same way as the others.
     */
    public static final int settingsTitle = R.string.settingsTitle;

    /**
     * Private and empty, so no instance is ever made, and every member is reached statically.
     */
    private StringIds() {
    }
}
