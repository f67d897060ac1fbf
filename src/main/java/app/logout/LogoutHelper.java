/*
 * Ends the user session in two ways. Logout removes the notification registration, both token
 * stores, the server settings and the user data, then broadcasts the logged-out action.
 * ForceReauthenticate clears only the token store and the user data, broadcasts the same action,
 * then opens the login screen.
 */
package app.logout;

import android.content.Context;
import android.content.Intent;

import com.quasavel.android.R;
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;
import com.quasavel.newlogin.activities.LoginActivity;
import com.quasavel.pushNotifications.NotificationHelper;

import auth.ServerConfig;

import auth.token.TokenManager;

import session.TokenStore;

/**
 * Helper class to standardize the logout process across the app.
 */
public class LogoutHelper {

    /**
     * Performs the unified logout process.
     */
    public void logout(Context context) {
        NotificationHelper.INSTANCE.unregisterDevice(context);
        TokenStore.clear();
        TokenManager.getInstance().clearUserToken(context);
        ServerConfig.Companion.logout(context);
        UserPreferences.Companion.getInstance().clearUserData(context);

        Intent intent = new Intent(context.getString(R.string.intent_action_user_logged_out));
        context.sendBroadcast(intent);
    }

    /**
     * Clears the session and opens the login screen to re-authenticate.
     */
    public void forceReauthenticate(Context context) {
        TokenStore.clear();
        UserPreferences.Companion.getInstance().clearUserData(context);

        Intent intent = new Intent(context.getString(R.string.intent_action_user_logged_out));
        context.sendBroadcast(intent);

        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("reAuthanticate", true);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes the
        // existing task so Back cannot return to signed-in screens.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginIntent);
    }
}
