/*
 * Keeps the user access token, its expiry and the refresh token in default shared preferences and
 * renews the access token with the refresh-token grant once it has expired. refreshUserToken sorts
 * the stored token through getUserToken into missing, valid or expired, answers the first two at
 * once and sends a token request for the third, saving the new pair through saveUserTokens.
 * Results go out through TokenManager.notifyCallback with result type 20. clearUserTokenExpiry
 * leaves the token in place but drops its expiry, which forces a refresh on the next request.
 */
package auth.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.network.RequestManager2;

import java.util.Date;
import java.util.HashMap;

import auth.callback.AuthCallback;

import app.network.params.NetworkRequestParams;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTokenStore {
    private static UserTokenStore instance = new UserTokenStore();

    private UserTokenStore() {
    }

    /**
     * Returns null when no refresh token has been saved.
     */
    private String getRefreshToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("REFRESH_TOKEN", null);
    }

    // Returns the stored token, or a marker value when it has expired
    private String getUserToken(Context context) {
        // A missing expiry key reads as 0, so a token whose expiry was removed by
        // clearUserTokenExpiry comes back as the marker, not as valid; with no stored token the
        // result is null.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String token = sharedPreferences.getString("USER_TOKEN", null);
        Date expiryDate = new Date(sharedPreferences.getLong("USER_TOKEN_EXPIRY_DATE", 0));
        if (token != null && expiryDate.before(new Date())) {
            token = "EXPIRED_USER_TOKEN";
        }
        return token;
    }

    static UserTokenStore getInstance() {
        if (instance == null) {
            instance = new UserTokenStore();
        }
        return instance;
    }

    void clearAllTokens(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("USER_TOKEN")
                .remove("USER_TOKEN_EXPIRY_DATE")
                .remove("REFRESH_TOKEN")
                .remove("REFRESH_TOKEN_EXPIRY_DATE")
                .commit();
    }

    void clearUserTokenExpiry(Context context, boolean clearRefreshToken) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("USER_TOKEN_EXPIRY_DATE")
                .commit();
    }

    void refreshUserToken(final Context context, final AuthCallback callback) {
        String token = getUserToken(context);
        if (token == null) {
            // When reached through TokenManager.requestBasicToken, this status -20 leads to a
            // basic-token request.
            TokenManager.getInstance().notifyCallback(callback, 20, -20, null);
        } else if (!token.equals("EXPIRED_USER_TOKEN")) {
            TokenManager.getInstance().notifyCallback(callback, 20, 0, token);
        } else {
            // Only the expired case reaches the network, using the stored refresh token with the
            // same client id and secret as the basic request.
            HashMap<String, String> host = new HashMap();
            host.put("client_id", TokenManager.getInstance().getClientId(context));
            host.put("client_secret", TokenManager.getInstance().getClientSecret(context));
            host.put("grant_type", "refresh_token");
            host.put("refresh_token", getRefreshToken(context));

            NetworkRequestParams params = new NetworkRequestParams();
            params.context = context;
            params.method = 10;
            params.authType = 0;
            params.url = RequestManager2.getInstance().getAppInfo(context) + "/api/v2/oauth/token";
            params.params = host;
            params.callback = (status, statusCode, bytes, headers) -> {
                // Status -21 is checked first: with HTTP 400 it is reported as status 1000,
                // otherwise as -10. Statuses -10, -2 and -1 pass through unchanged, any other
                // non-zero status becomes -10, and 0 parses the body.
                if (status != -21) {
                    if (status != -10 && status != -2 && status != -1) {
                        if (status != 0) {
                            TokenManager.getInstance().notifyCallback(callback, 20, -10, null);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(new String(bytes));
                                // expires_in is in seconds; the store keeps the absolute expiry in ms.
                                Long expiryDate = new Date().getTime() + obj.getLong("expires_in") * 1000;
                                String token1 = obj.getString("access_token");
                                String refreshToken = obj.getString("refresh_token");
                                // The new tokens and expiry are saved before the callback fires,
                                // so a request made from inside the callback finds a valid token.
                                saveUserTokens(context, token1, refreshToken, expiryDate);
                                TokenManager.getInstance().notifyCallback(callback, 20, status, token1);
                            } catch (JSONException e) {
                                TokenManager.getInstance().notifyCallback(callback, 20, -10, e.toString());
                            }
                        }
                    } else {
                        TokenManager.getInstance().notifyCallback(callback, 20, status, null);
                    }
                } else if (statusCode == 400) {
                    TokenManager.getInstance().notifyCallback(callback, 20, 1000, null);
                } else {
                    TokenManager.getInstance().notifyCallback(callback, 20, -10, null);
                }
            };

            // Only sendRequest sits inside the try; exceptions while building the parameters
            // propagate to the caller.
            try {
                RequestManager2.getInstance().sendRequest(params);
            } catch (Exception e) {
                TokenManager.getInstance().notifyCallback(callback, 20, -10, e.toString());
            }
        }
    }

    /**
     * expiryDate is absolute epoch milliseconds, later compared with the current time by
     * getUserToken, and must not be null since putLong unboxes it; commit writes synchronously.
     */
    void saveUserTokens(Context context, String token, String refreshToken, Long expiryDate) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("USER_TOKEN_EXPIRY_DATE", expiryDate)
                .putString("USER_TOKEN", token)
                .putString("REFRESH_TOKEN", refreshToken)
                .commit();
    }
}
