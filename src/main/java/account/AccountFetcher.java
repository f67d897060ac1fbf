package account;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasavel.android.R;

import app.network.RequestManager2;
import auth.token.TokenManager;
import app.network.params.NetworkRequestParams;
import network.ResponseCallback;
import app.network.callback.NetworkCallback;
import java.util.List;
import java.util.Map;

class AccountFetcher {

    @NonNull
    protected NetworkCallback createCallback(final Context context, final String username, final String token, final Long expiresIn, final ResponseCallback callback) {
        return new NetworkCallback() {
            @Override
            public void onResult(int requestId, int requestTag, @Nullable byte[] data, @Nullable Map<String, List<String>> _headers) {
                // Any non-zero requestId counts as failure. The token saved in fetchAccountDetails
                // is cleared before the failure callback runs.
                if (requestId != 0) {
                    TokenManager.getInstance().clearUserToken(context);
                    callback.onFailure(context, requestId, requestTag, data, _headers);
                    return;
                }

                // On success, account data is stored and the login broadcast sent before onSuccess
                // is called.
                LoginHandler updater = new LoginHandler();
                updater.onUserFetched(data, username, token, expiresIn);

                callback.onSuccess();
            }
        };
    }


    /**
     * Registers the token before sending the request. The token stays saved unless the response
     * reports failure.
     */
    void fetchAccountDetails(final Context context, final String username, final String token, final Long expiresIn, final ResponseCallback callback) {
        /* Register the authentication token in the token manager. */
        TokenManager.getInstance().saveUserToken(context, username, token, expiresIn);

        // The thread tag comes from resources; the URL is the getAppInfo value followed by the
        // user path.
        RequestManager2.getInstance().sendRequest(
                NetworkRequestParams.create(
                        context,
                        10,
                        20,
                        RequestManager2.getInstance().getAppInfo(context) + "/api/v2/user",
                        null,
                        null,
                        null,
                        false,
                        context.getResources().getInteger(R.integer.thread_tag_fetching_account_details),
                        createCallback(context, username, token, expiresIn, callback)));
    }

}
