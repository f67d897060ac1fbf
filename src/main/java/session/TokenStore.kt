package session

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.network.RequestManager2
import app.network.callback.NetworkCallback
import app.network.params.NetworkRequestParams
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import org.json.JSONException
import org.json.JSONObject

/**
 * The logged-in user's account, as returned by /api/v2/user, saved as JSON in the default shared
 * preferences. Nothing is cached in the instance: every getter reads the saved account, so all
 * instances see the same user. A getter returns null when no account is saved or the field is
 * absent or null.
 */
class TokenStore {

    private fun account(): JSONObject? {
        val saved = preferences(QuasavelApplication.context).getString(ACCOUNT_KEY, null) ?: return null
        // Only store() writes this key, and it saves parsed JSON only.
        return JSONObject(saved)
    }

    private fun field(name: String): Any? {
        val account = account() ?: return null
        return if (account.isNull(name)) null else account.get(name)
    }

    /**
     * Saves the account response body. Returns false, and keeps the saved account, when the body
     * is missing or not a JSON object.
     */
    fun store(context: Context, data: ByteArray?): Boolean {
        if (data == null) {
            return false
        }
        val account = try {
            JSONObject(String(data, Charsets.UTF_8))
        } catch (e: JSONException) {
            return false
        }
        return preferences(context).edit().putString(ACCOUNT_KEY, account.toString()).commit()
    }

    /**
     * Fetches the account again with the user token and saves it; a failed request keeps the saved
     * account.
     */
    fun refresh(context: Context) {
        // A GET (method 10) sent with the user token (authType 20).
        val params = NetworkRequestParams()
        params.context = context
        params.method = 10
        params.authType = 20
        params.url = RequestManager2.getInstance().getAppInfo(context) + "/api/v2/user"
        params.tag = context.resources.getInteger(R.integer.thread_tag_fetching_account_details)
        params.callback = NetworkCallback { id, _, data, _ ->
            if (id == 0) {
                store(context, data)
            }
        }
        RequestManager2.getInstance().sendRequest(params)
    }

    fun getUserId(): Long? = (field("id") as? Number)?.toLong()

    fun getUserName(): String? = field("full_name")?.toString()

    fun getUserEmail(): String? = field("email")?.toString()

    fun getUserPhone(): String? = field("phone_number")?.toString()

    fun getUserImage(): String? = field("image")?.toString()

    fun getUserType(): Int? = (field("type") as? Number)?.toInt()

    fun isActive(): Boolean? = field("active") as? Boolean

    /**
     * A saved account means a logged-in user.
     */
    fun isLoggedIn(): Boolean = account() != null

    companion object {
        private const val ACCOUNT_KEY = "USER_ACCOUNT"

        private fun preferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * A store over the saved account. Instances hold no state, so any instance will do.
         */
        @JvmStatic
        fun getInstance(): TokenStore = TokenStore()

        /**
         * Forgets the saved account, which logs the user out of every TokenStore.
         */
        @JvmStatic
        fun clear() {
            preferences(QuasavelApplication.context).edit().remove(ACCOUNT_KEY).commit()
        }
    }
}
