/*
 * Front for token handling that hands storage and network work to UserTokenStore and
 * BasicTokenStore and supplies both with client credentials and the token URL. requestBasicToken
 * first asks for a user token and, through dispatchResult, falls back to a basic token when that
 * attempt reports a non-zero status. Both stores deliver results through notifyCallback, which
 * drops them when no callback was given.
 */
package auth.token;

import android.content.Context;

import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;

import auth.callback.AuthCallback;

import app.network.RequestManager2;

import text.StringOps;

public class TokenManager {
    public static final String APP_TAG;

    static {
        final String APP_TAG1 = "maice";
        final String APP_TAG2 = "maice";
        // APP_TAG is built once, when the class loads, from two constants passed to
        // StringOps.combine.
        APP_TAG = StringOps.combine(APP_TAG1, APP_TAG2);
    }

    private static TokenManager instance;
    final String clientId = "YOUR_CLIENT_ID";
    final String clientSecret = "YOUR_CLIENT_SECRET";
    final String alternateClientId = "YOUR_ALTERNATE_CLIENT_ID";
    final String alternateClientSecret = "YOUR_ALTERNATE_CLIENT_SECRET";
    final String appId = "1_APPID";
    final String appSecret = "TOPSECRET";

    private TokenManager() {
    }

    // Falls back to the basic token when no user token could be delivered
    private static void dispatchResult(AuthCallback callback, Context context, int resType, int resStatus, String resData) {
        if (resStatus != 0) {
            // The caller's own callback is handed on, not the wrapped one, so a failed basic
            // request reaches the caller instead of starting another fallback. A missing user
            // token, status -20, is one case that lands here.
            BasicTokenStore.getInstance().requestBasicToken(context, callback);
        } else {
            callback.onResult(resType, resStatus, resData);
        }
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public void clearBasicToken(Context context) {
        BasicTokenStore.getInstance().clearBasicToken(context);
    }

    public void clearUserToken(Context context) {
        UserTokenStore.getInstance().clearAllTokens(context);
    }

    public void expireUserToken(Context context, boolean clearRefreshToken) {
        UserTokenStore.getInstance().clearUserTokenExpiry(context, clearRefreshToken);
    }

    public void requestBasicToken(Context context, AuthCallback callback) {
        // Every user-token result passes through dispatchResult: status 0 reaches the caller with
        // the user token, anything else becomes a basic-token request.
        AuthCallback callbackWithFallback = (resType, reqStatus, resData) -> dispatchResult(callback, context, resType, reqStatus, resData);
        requestUserToken(context, callbackWithFallback);
    }

    public String getClientId(Context context) {
        int countryID = UserPreferences.Companion.getInstance().getCountryId(context);
        // Country id 20 selects the alternate client id and every other value, 10 included, the
        // default; getClientSecret makes the same choice so id and secret come from one pair for a
        // given country id.
        if (countryID != 10 && countryID == 20) {
            return alternateClientId;
        } else {
            return clientId;
        }
    }

    public String getClientSecret(Context context) {
        int countryID = UserPreferences.Companion.getInstance().getCountryId(context);
        if (countryID != 10 && countryID == 20) {
            return alternateClientSecret;
        } else {
            return clientSecret;
        }
    }

    String getTokenUrl(Context context) {
        // UserTokenStore builds this same path itself rather than calling this method.
        return RequestManager2.getInstance().getAppInfo(context) + "/api/v2/oauth/token";
    }

    public void requestUserToken(Context context, AuthCallback callback) {
        UserTokenStore.getInstance().refreshUserToken(context, callback);
    }

    void notifyCallback(AuthCallback callback, int resType, int reqStatus, String resData) {
        if (callback != null) {
            callback.onResult(resType, reqStatus, resData);
        }
    }

    public void saveUserToken(Context context, String token, String refreshToken, Long expiryDate) {
        UserTokenStore.getInstance().saveUserTokens(context, token, refreshToken, expiryDate);
    }
}
