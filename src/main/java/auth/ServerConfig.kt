/*
 * Supplies per-country server settings and wraps each backend operation in a single call.
 * Companion methods either build an Apollo query or mutation from their arguments and hand it to
 * the shared QueryExecutor, whose callback gets the result, or forward account actions to
 * OAuth2Manager. Those forwards include the base URL, client id and client secret. These three
 * values come from instance methods that read the stored country id on every call, so a country
 * change applies to the next request without rebuilding anything.
 */
package auth

import android.content.Context
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import app.compound.CreateImpressionMutation
import app.compound.GenerateLeadMutation
import app.compound.GetListingsQuery
import app.compound.GetLocationByKeywordQuery
import app.compound.GetSettingsQuery
import app.compound.PriceFilterQuery
import app.compound.PropertyTypesAndSectionsQuery
import app.compound.SendTopSellersLeadMutation
import app.compound.TopSellersQuery
import com.apollographql.apollo.ApolloCall
import app.listing7.ContactAction
import app.listing7.ContactRequest
import app.auth.graphql.AuthListener
import app.auth.graphql.LoginCallback
import app.auth.graphql.OAuth2Manager
import app.auth.graphql.TokenListener

class ServerConfig(private val context: Context) {

    companion object {

        /**
         * Builds the lead mutation from the listing id, lead body, lead type and country code. The
         * enqueued call is dropped, so it cannot be cancelled from here.
         */
        fun submitLead(
            context: Context,
            listingId: Int,
            lead: ContactRequest,
            leadType: ContactAction,
            countryCode: String,
            apolloClientListener: ResponseCallback<GenerateLeadMutation.GenerateLeadData>
        ) {
            val queryExecutor = QueryExecutor.getInstance()
            val generateLeadMutation = GenerateLeadMutation.builder().listingId(listingId)
                .lead(lead)
                .leadType(leadType)
                .countryCode(countryCode)
                .build()

            queryExecutor?.executeOperation(context, generateLeadMutation, apolloClientListener)
        }

        /**
         * Sends a query the caller has already built, unchanged.
         */
        fun fetchListings(
            context: Context,
            listingsQuery: GetListingsQuery,
            apolloClientListener: ResponseCallback<GetListingsQuery.Data3>
        ) {
            val queryExecutor = QueryExecutor.getInstance()
            queryExecutor?.executeOperation(context, listingsQuery, apolloClientListener)
        }

        /**
         * The only companion method that returns the enqueued call, so a caller can cancel an
         * earlier keyword search. It returns null when the executor yields no call.
         */
        fun searchByKeyword(
            context: Context,
            keyword: String,
            apolloClientListener: ResponseCallback<GetLocationByKeywordQuery.Data>
        ): ApolloCall<GetLocationByKeywordQuery.Data>? {
            val queryExecutor = QueryExecutor.getInstance()

            val query = GetLocationByKeywordQuery.builder().keyword(keyword).build()

            return queryExecutor?.executeOperation(context, query, apolloClientListener)
        }

        /**
         * Runs a price filter query built with no arguments, as fetchOptions and fetchFilters do
         * for their queries.
         */
        fun fetchDefaultQuery(
            context: Context,
            apolloClientListener: ResponseCallback<PriceFilterQuery.PriceFilterData>
        ) {
            val queryExecutor = QueryExecutor.getInstance()

            val query = PriceFilterQuery.builder().build()
            queryExecutor?.executeOperation(context, query, apolloClientListener)
        }

        fun fetchOptions(
            context: Context,
            apolloClientListener: ResponseCallback<PropertyTypesAndSectionsQuery.Data>
        ) {
            val queryExecutor = QueryExecutor.getInstance()

            val query = PropertyTypesAndSectionsQuery.builder().build()
            queryExecutor?.executeOperation(context, query, apolloClientListener)
        }

        fun fetchFilters(
            context: Context,
            apolloClientListener: ResponseCallback<GetSettingsQuery.Data3>
        ) {
            val queryExecutor = QueryExecutor.getInstance()

            val settingsQuery = GetSettingsQuery.builder().build()

            queryExecutor?.executeOperation(context, settingsQuery, apolloClientListener)

        }

        /**
         * The arguments map out of order: first sets the property type, second the location and
         * third the section. Each is nullable and is passed as is.
         */
        fun fetchStatistics(
            context: Context,
            first: Int?,
            second: Int?,
            third: Int?,
            apolloClientListener: ResponseCallback<TopSellersQuery.Data3>
        ) {
            // The executor is the receiver of this block, so this?. skips the call when
            // getInstance returns null.
            with(QueryExecutor.getInstance()) {

                val query = TopSellersQuery.builder()
                    .setLocation(second)
                    .setPropertyType(first)
                    .setSection(third)
                    .build()
                this?.executeOperation(context, query, apolloClientListener)
            }
        }

        /**
         * Forwards the email, password and login callback to OAuth2Manager.registerWithEmail,
         * preceded by the current country's base URL, client id and secret.
         */
        fun loginWithPassword(
            context: Context,
            email: String,
            password: String,
            oAuthCallback: LoginCallback
        ) {
            OAuth2Manager.registerWithEmail(
                context,
                /*authUrl*/ServerConfig(context).getBaseUrl(),
                ServerConfig(context).getClientId(),
                ServerConfig(context).getClientSecret(),
                email,
                password,
                oAuthCallback
            )
        }

        /**
         * Passes only the context and base URL; no client credentials go with a logout.
         */
        fun logout(context: Context) {
            OAuth2Manager.logout(
                context,
                ServerConfig(context).getBaseUrl()
            )
        }

        /**
         * Forwards to OAuth2Manager.loginWithPassword with the email but no password. The result
         * arrives on the TokenListener.
         */
        fun requestPasswordReset(
            context: Context,
            email: String,
            resetPasswordCallback: TokenListener
        ) {
            OAuth2Manager.loginWithPassword(
                context,
                /*authUrl*/ServerConfig(context).getBaseUrl(),
                ServerConfig(context).getClientId(),
                ServerConfig(context).getClientSecret(),
                email,
                resetPasswordCallback
            )
        }

        /**
         * Builds an impression mutation from the given ids, which may include nulls, and runs it
         * through the executor.
         */
        fun fetchListingsByIds(
            context: Context,
            listingsIDs: MutableList<Int?>,
            apolloClientListener: ResponseCallback<CreateImpressionMutation.CreateImpressionData>
        ) {
            val queryExecutor = QueryExecutor.getInstance()

            val listingsQuery = CreateImpressionMutation.builder().listingsIds(listingsIDs).build()

            queryExecutor?.executeOperation(context, listingsQuery, apolloClientListener)
        }

        /**
         * Maps to the mutation as follows: topSellerList becomes the companies and sellerId the
         * location, alongside the country code, lead and lead type.
         */
        fun fetchTopSellers(
            context: Context,
            topSellerList: List<Int>,
            countryCode: String,
            sellerId: Int,
            lead: ContactRequest,
            leadType: ContactAction,
            apolloClientListener: ResponseCallback<SendTopSellersLeadMutation.Data3>
        ) {
            val queryExecutor = QueryExecutor.getInstance()

            val listingsQuery = SendTopSellersLeadMutation.builder().setCompanies(topSellerList)
                .setCountryCode(countryCode)
                .setLocation(sellerId)
                .setLead(lead)
                .setLeadType(leadType)
                .build()

            queryExecutor?.executeOperation(context, listingsQuery, apolloClientListener)
        }

        /**
         * The argument order differs from the parameter list: password goes before the phone
         * number and country code, followed by enabled and the callback.
         */
        fun signUp(
            context: Context,
            username: String,
            email: String,
            phoneWithCountryCode: String,
            countryCode: String,
            password: String,
            enabled: Boolean,
            signUpCallback: AuthListener
        ) {
            OAuth2Manager.registerUser(
                context,
                /*authUrl*/ ServerConfig(context).getBaseUrl(),
                ServerConfig(context).getClientId(),
                ServerConfig(context).getClientSecret(),
                username,
                email,
                password,
                phoneWithCountryCode,
                countryCode,
                enabled,
                signUpCallback
            )
        }
    }

    /**
     * Reads the country id on each call. Id 20 selects the first client id; any other id selects
     * the second.
     */
    fun getClientId(): String {
        return if (UserPreferences.getInstance().getCountryId(context) == 20) {
            "YOUR_KSA_CLIENT_ID"
        } else {
            "YOUR_EGYPT_CLIENT_ID"
        }
    }

    /**
     * Uses the same country id test as getClientId, so the id and secret pair up as long as the
     * stored country does not change between the two calls.
     */
    fun getClientSecret(): String {
        return if (UserPreferences.getInstance().getCountryId(context) == 20) {
            "YOUR_KSA_CLIENT_SECRET"
        } else {
            "YOUR_EGYPT_CLIENT_SECRET"
        }
    }

    fun getBaseUrl(): String {
        // A non-null server on the application object overrides both country URLs. Only when it is
        // null does the country id decide, with 20 giving the first URL.
        return QuasavelApplication.server ?: if (UserPreferences.getInstance().getCountryId(context) == 20) {
            "https://fleet-ksa.example"
        } else {
            "https://fleet-egypt.example"
        }
    }
}
