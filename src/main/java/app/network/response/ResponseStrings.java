package app.network.response;

import android.content.Context;

import com.quasavel.application.QuasavelApplication;
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;

/**
 * The server of the legacy requests: Saudi Arabia (country id 20) has its own host, every other
 * country uses the Egyptian one, unless the app's server setting names one.
 */
public final class ResponseStrings {
    private ResponseStrings() {
    }

    /** Base URL of the server for the given country id. */
    public static String getStatusMessage(Context context, int countryId) {
        String server = QuasavelApplication.getServer();
        if (server != null) {
            return server;
        }
        return countryId == 20 ? "https://fleet-ksa.example" : "https://fleet-egypt.example";
    }

    /** Base URL of the server for the stored country. */
    public static String getAppInfo(Context context) {
        return getStatusMessage(context, UserPreferences.Companion.getInstance().getCountryId(context));
    }
}
