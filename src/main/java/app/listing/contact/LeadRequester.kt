/*
 * Sends contact leads for a listing to the server and turns the server's replies into a status
 * code for the caller. Each public send method builds a ContactRequest from the stored
 * quick-registration email, name and phone. It reads the stored country code, picks a
 * ContactAction and passes all of it, with a callback, to ServerConfig. Single-listing leads go
 * through submitLead, while the featured-company lead goes through fetchTopSellers with a list of
 * ids. Callers that pass onRequestFinish get a status code and an optional message back, while
 * call-request and show-phone leads use callbacks that ignore every outcome.
 */
package app.listing.contact

import android.content.Context
import app.compound.GenerateLeadMutation
import app.compound.SendTopSellersLeadMutation
import app.listing7.ContactAction
import app.listing7.ContactRequest
import auth.ResponseCallback
import auth.ServerConfig
import com.quasavel.quickRegistration.model.QuickRegistrationDataController

/**
 * Holds no state: every call reads fresh registration data from the shared
 * QuickRegistrationDataController instance.
 */
internal object LeadRequester {

    /**
     * This is the only lead that carries free text: the message is added to the contact fields,
     * and the result reaches onRequestFinish through LeadCallback.
     */
    fun sendMessageRequest(
        context: Context,
        message: String,
        listingId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        requestLead(
            context,
            listingId,
            buildLeadWithMessage(
                context, message
            ),
            ContactAction.SEND_MESSAGE, getCountryCode(context), createCallback(onRequestFinish)
        )
    }

    /**
     * Wraps the caller's lambda so that a 200 reply from onSuccess arrives as 0, other statuses
     * pass through unchanged, and errors arrive as -10 with the error text.
     */
    private fun createCallback(onRequestFinish: (Int, String?) -> Unit): ResponseCallback<GenerateLeadMutation.GenerateLeadData> {
        return LeadCallback(onRequestFinish)
    }

    /**
     * Fire-and-forget: CallRequestCallback discards the server's answer, so the caller learns
     * nothing about success or failure.
     */
    fun sendCallRequestLead(context: Context, listingId: Int) {
        requestLead(
            context,
            listingId,
            buildLead(
                context
            ),
            ContactAction.CALL_REQUEST, getCountryCode(context), CallRequestCallback()
        )
    }

    /**
     * Like the call-request lead, the reply is dropped by ShowPhoneCallback.
     */
    fun sendShowPhoneLead(context: Context, listingId: Int) {
        requestLead(
            context,
            listingId,
            buildLead(
                context
            ),
            ContactAction.SHOW_PHONE, getCountryCode(context), ShowPhoneCallback()
        )
    }

    /**
     * The id list is forwarded as brokerIds, and targetId becomes the listingId argument of
     * requestTopSellersLead. Unlike LeadCallback, FeaturedLeadCallback reports a 200 reply as 200,
     * so callers of this method test for 200 rather than 0.
     */
    fun sendFeaturedCompanyLead(
        context: Context,
        listingId: ArrayList<Int>,
        targetId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        requestTopSellersLead(
            context,
            listingId,
            targetId,
            buildLead(context),
            ContactAction.FEATURED_COMPANY,
            getCountryCode(context),
            createFeaturedCallback(onRequestFinish)
        )
    }

    private fun createFeaturedCallback(onRequestFinish: (Int, String?) -> Unit): ResponseCallback<SendTopSellersLeadMutation.Data3> {
        return FeaturedLeadCallback(onRequestFinish)
    }

    /**
     * Shares LeadCallback with the message lead, so a 200 reply reaches onRequestFinish as 0.
     */
    fun sendWhatsAppLead(
        context: Context, listingId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        requestLead(
            context,
            listingId,
            buildLead(context),
            ContactAction.WHATSAPP,
            getCountryCode(context),
            createCallback(onRequestFinish)
        )
    }

    private fun requestLead(
        context: Context,
        listingId: Int,
        lead: ContactRequest,
        action: ContactAction,
        countryCode: String,
        callback: ResponseCallback<GenerateLeadMutation.GenerateLeadData>
    ) {
        ServerConfig.submitLead(context, listingId, lead, action, countryCode, callback)
    }

    /**
     * The argument order differs from the call: ServerConfig.fetchTopSellers takes countryCode
     * before listingId.
     */
    private fun requestTopSellersLead(
        context: Context,
        brokerIds: ArrayList<Int>,
        listingId: Int,
        lead: ContactRequest,
        action: ContactAction,
        countryCode: String,
        callback: ResponseCallback<SendTopSellersLeadMutation.Data3>
    ) {
        ServerConfig.fetchTopSellers(context, brokerIds, countryCode, listingId, lead, action, callback)
    }

    /**
     * Holds only the contact fields, with no message; every lead except the message lead uses it.
     */
    private fun buildLead(context: Context): ContactRequest {
        val builder: ContactRequest.ContactRequestBuilder =
            ContactRequest.builder()
        builder.setEmail(getLeadUserEmail(context))
        builder.setName(getLeadUserName(context))
        builder.setPhone(getLeadUserPhone(context))
        return builder.build()
    }

    private fun buildLeadWithMessage(context: Context, message: String?): ContactRequest {
        val builder: ContactRequest.ContactRequestBuilder =
            ContactRequest.builder()
        builder.setEmail(getLeadUserEmail(context))
        builder.setName(getLeadUserName(context))
        builder.setPhone(getLeadUserPhone(context))
        builder.setMessage(message)
        return builder.build()
    }

    /**
     * Each getter reads the shared quick-registration instance on every call, so a lead carries
     * the values stored at the moment it is built.
     */
    private fun getLeadUserEmail(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationEmail(context)
    }

    private fun getLeadUserName(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationUserName(context)
    }

    private fun getLeadUserPhone(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationPhone(context)
    }

    /**
     * The country code comes from the same store and is passed to ServerConfig separately, not
     * inside the ContactRequest.
     */
    private fun getCountryCode(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationCountryCode(context)
    }

    /**
     * Every method is empty, so replies and errors for show-phone leads are dropped.
     */
    private class ShowPhoneCallback :
        ResponseCallback<GenerateLeadMutation.GenerateLeadData> {
        override fun onSuccess(result: GenerateLeadMutation.GenerateLeadData) {}
        override fun onSuccessWithToken(result: GenerateLeadMutation.GenerateLeadData, message: String?) {}
        override fun onError(error: String?) {}

    }

    private class CallRequestCallback :
        ResponseCallback<GenerateLeadMutation.GenerateLeadData> {
        override fun onSuccess(result: GenerateLeadMutation.GenerateLeadData) {}
        override fun onSuccessWithToken(result: GenerateLeadMutation.GenerateLeadData, message: String?) {}
        override fun onError(error: String?) {}
    }

    private class FeaturedLeadCallback constructor(private val onRequestFinish: (Int, String?) -> Unit) :
        ResponseCallback<SendTopSellersLeadMutation.Data3> {
        override fun onSuccess(result: SendTopSellersLeadMutation.Data3) {
            // A reply without generateTopSellerLead yields -1.
            val statusCode: Int =
                (result?.generateTopSellerLead?.statusCode ?: -1).toInt()
            // Both branches forward statusCode unchanged with no message. For example, 200 gives
            // (200, null) and 404 gives (404, null).
            if (statusCode == 200) onRequestFinish.invoke(200, null) else onRequestFinish.invoke(
                statusCode,
                null
            )
        }

        /**
         * Passes the server message along with the status, and 200 stays 200 here too.
         */
        override fun onSuccessWithToken(result: SendTopSellersLeadMutation.Data3, message: String?) {
            val statusCode: Int =
                (result?.generateTopSellerLead?.statusCode ?: -1).toInt()
            onRequestFinish.invoke(statusCode, message)
        }

        override fun onError(error: String?) {
            // -10 marks a failed request and is distinct from the -1 used for a missing status.
            onRequestFinish.invoke(-10, error)
        }
    }

    private class LeadCallback constructor(private val onRequestFinish: (Int, String?) -> Unit) :
        ResponseCallback<GenerateLeadMutation.GenerateLeadData> {
        // A 200 status is reported to the caller as 0.
        override fun onSuccess(result: GenerateLeadMutation.GenerateLeadData) {
            // A reply without generateLead yields -1, which is forwarded as is.
            val statusCode: Int =
                (result?.generateLead?.statusCode ?: -1).toInt()
            if (statusCode == 200) onRequestFinish.invoke(0, null) else onRequestFinish.invoke(
                statusCode,
                null
            )
        }

        /**
         * Unlike onSuccess, this method applies no 200-to-0 mapping: a 200 with a message arrives
         * as (200, message).
         */
        override fun onSuccessWithToken(result: GenerateLeadMutation.GenerateLeadData, message: String?) {
            val statusCode: Int =
                (result?.generateLead?.statusCode ?: -1).toInt()
            onRequestFinish.invoke(statusCode, message)
        }

        override fun onError(error: String?) {
            // -10 carries the error text and is distinct from the -1 used for a missing status.
            onRequestFinish.invoke(-10, error)
        }
    }

}
