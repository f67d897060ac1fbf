package auth.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.network.RequestManager2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import listeners.AuthCallback;

import app.network.params.NetworkRequestParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the client-credentials token in default shared preferences together with its absolute
 * expiry in epoch milliseconds.
 */
class BasicTokenStore {
    private static BasicTokenStore instance = new BasicTokenStore();

    private BasicTokenStore() {
    }

    private String getBasicToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String token = sharedPreferences.getString("BASIC_TOKEN", null);
        // A missing expiry reads as 0, the epoch, so a token without one counts as expired and
        // null is returned.
        Date expiryDate = new Date(sharedPreferences.getLong("BASIC_TOKEN_EXPIRY_DATE", 0));
        if (token != null && expiryDate.before(new Date())) {
            token = null;
        }
        return token;
    }

    static BasicTokenStore getInstance() {
        if (instance == null) {
            instance = new BasicTokenStore();
        }
        return instance;
    }

    private void saveBasicToken(Context context, String token, int expiresIn) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Expiry is now plus expiresIn seconds, e.g. expires_in 3600 stores a time one hour ahead,
        // in milliseconds.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.SECOND, expiresIn);
        // commit writes synchronously, so the next getBasicToken already sees the new token.
        sharedPreferences.edit()
                .putLong("BASIC_TOKEN_EXPIRY_DATE", c.getTime().getTime())
                .putString("BASIC_TOKEN", token)
                .commit();
    }

    void clearBasicToken(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("BASIC_TOKEN")
                .remove("BASIC_TOKEN_EXPIRY_DATE")
                .commit();
    }

    void requestBasicToken(final Context context, final AuthCallback callback) {
        String token = getBasicToken(context);
        // A cached, unexpired token answers at once without a network call.
        if (token != null) {
            TokenManager.getInstance().notifyCallback(callback, 10, 0, token);
        } else {
            try {
                HashMap<String, String> host = new HashMap();
                host.put("client_id", TokenManager.getInstance().getClientId(context));
                host.put("client_secret", TokenManager.getInstance().getClientSecret(context));
                host.put("grant_type", "client_credentials");

                NetworkRequestParams params = new NetworkRequestParams();
                params.context = context;
                params.requestType = 10;
                params.method = 0;
                params.url = TokenManager.getInstance().getTokenUrl(context);
                params.body = host;
                params.callback = (status, statusCode, res, headers) -> {
                    // Statuses -10, -2 and -1 go to the callback unchanged with null data; status
                    // 0 parses, saves and returns the token.
                    if (status != -10 && status != -2 && status != -1) {
                        if (status == 0) {
                            try {
                                JSONObject obj = new JSONObject(new String(res));
                                int expiresIn = obj.getInt("expires_in");
                                // Saved before notifying, so a callback that asks again hits the
                                // cache.
                                saveBasicToken(context, obj.getString("access_token"), expiresIn);
                                TokenManager.getInstance().notifyCallback(callback, 10, status, obj.getString("access_token"));
                            } catch (JSONException e) {
                                // A malformed body is reported as -10 with the exception text as
                                // data.
                                TokenManager.getInstance().notifyCallback(callback, 10, -10, e.toString());
                            }
                        }
                    } else {
                        TokenManager.getInstance().notifyCallback(callback, 10, status, null);
                    }
                };
                RequestManager2.getInstance().sendRequest(params);
            } catch (Exception e) {
                // Failures while building or sending the request are reported the same way as
                // parse failures.
                TokenManager.getInstance().notifyCallback(callback, 10, -10, e.toString());
            }
        }
    }
}
