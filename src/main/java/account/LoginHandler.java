/*
 * Completes a login once the account reply has arrived. onUserFetched hands the raw bytes to
 * TokenStore, copies name, email and phone from UserManager into UserPreferences together with the
 * current time and the saved country code, and then broadcasts the "user logged in" intent action.
 * The steps run in that order, so listeners of the broadcast find the data already stored.
 */
package account;

import android.content.Context;
import android.content.Intent;

import com.quasavel.android.R;
import com.quasavel.application.QuasavelApplication;
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;

import app.usermanagement.UserManager;
import session.TokenStore;

import java.util.Date;

class LoginHandler {

    /**
     * Delegates storage of the raw response bytes to a new TokenStore and returns its success
     * flag.
     */
    private boolean saveCredentials(Context context, byte[] data) {
        return new TokenStore().store(context, data);
    }

    private void saveUserPreferences() {
        QuasavelApplication.AppConfig appConfig = QuasavelApplication.AppConfig;
        appConfig.getContext();
        UserManager.Companion userManager = UserManager.Companion;
        String phone = userManager.getInstance().getUserPhone();
        String email = userManager.getInstance().getUserEmail();
        String image = userManager.getInstance().getUserImage();
        String name = userManager.getInstance().getUserName();
        // The country code is read back from UserPreferences and written again, so saving the user
        // data keeps the previously saved value.
        UserPreferences.Companion
                .getInstance()
                .saveUserData(
                        appConfig.getContext(),
                        name,
                        email,
                        phone,
                        new Date().getTime(),
                        UserPreferences.Companion.getInstance().getSavedCountryCode(appConfig.getContext()));
    }

    void onUserFetched(byte[] responseData, String username, String token, Long expiresIn) {
        QuasavelApplication.AppConfig appConfig = QuasavelApplication.AppConfig;

        saveCredentials(appConfig.getContext(), responseData);

        saveUserPreferences();

        // The action string comes from a resource, so senders and receivers must use the same
        // R.string value.
        Intent intent = new Intent(appConfig.getContext().getString(R.string.intent_action_user_logged_in));
        appConfig.getContext().sendBroadcast(intent);
    }

}
