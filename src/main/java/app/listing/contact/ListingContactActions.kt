/*
 * Runs the user-facing contact flows for a listing: calling, requesting a call back, messaging and
 * opening WhatsApp. Each flow mixes three kinds of side effect. It sends analytics broadcasts to
 * actions named by string resources, submits leads through AppRestarter.submitLead and
 * LeadRequester, and starts activities on the given Context (dialer, rating screen, WhatsApp or
 * store). handleCallAction picks the call path from the listing's isCallRequest flag and its phone
 * count. The send-message and WhatsApp paths report the server result through onRequestFinish.
 */
package app.listing.contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.rating.view.ListingRatingActivity
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import app.analytics2.AnalyticsEvents
import app.analytics5.AnalyticsTracker
import app.analytics6.AppRestarter
import app.listing7.ContactRequest
import utils.ToastUtils
object ListingContactActions {

    /**
     * Sends the Request Call analytics broadcast before the call-request lead. The lead's outcome
     * is not reported back.
     */
    fun requestCall(context: Context, listing: Listing) {
        sendRequestCallAnalytics(context, listing)
        LeadRequester.sendCallRequestLead(context, listing.id.toInt())
    }

    fun requestFeaturedCompany(
        context: Context,
        brokerIDsList: ArrayList<Int>,
        listingId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        // The listingId given here reaches LeadRequester as targetId, and a 200 reply arrives as
        // 200, not 0.
        LeadRequester.sendFeaturedCompanyLead(context, brokerIDsList, listingId, onRequestFinish)
    }

    private fun ignoreLeadEvent(context: Context, listingId: Int) {

    }

    fun sendWhatsAppMessage(
        context: Context,
        listing: Listing,
        whatsAppMessage: String,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        // Both leads are sent before the WhatsApp number is checked, so they go out even when the
        // listing has no WhatsApp number and nothing is opened. onRequestFinish receives the
        // WhatsApp lead's result, with 200 reported as 0.
        ignoreLeadEvent(context, listing.id.toInt())
        submitLead(context)
        requestWhatsAppLead(context, listing.id.toInt(), onRequestFinish)
        val whatsAppNumber: String? = getWhatsAppFullNumber(listing)
        if (whatsAppNumber != null) {
            openWhatsAppOrFallback(context, whatsAppNumber, whatsAppMessage)
        }
    }

    /**
     * Starts the call flow first: handleCallAction may start activities or show a dialog, and only
     * afterwards are the listing tracked and a call lead event logged. The phone list is built
     * from listing.phones and stays empty when that list is null.
     */
    fun trackListingView(listing: Listing, context: Context) = handleCallAction(
        context,
        listing,
        ArrayList<String>().apply {
            listing.phones?.forEach {
                add(it.number)
            }
        }
    ).also {
        AnalyticsTracker.Factory.getInstance().trackListing(listing)
        with(AnalyticsEvents) {
            // A listing without a section is logged as section id 1.
            logListingLead(
                context, bundleOf(
                    leadType to call,
                    leadSourcePage to searchResults,
                    propertySection to findListingType(listing.section?.id ?: 1),
                    propertyCategory to listing.categoryLabel,
                    vallaTo to listing.featuredType?.label,
                    insideCompound to listing.isProjectOrUnit
                )
            )
        }
    }

    /**
     * Returns null when the listing's user has no WhatsApp number. A missing user country code
     * falls back to an empty string before getFullNumber runs.
     */
    fun getWhatsAppFullNumber(listing: Listing): String? {
        var whatsAppNumber: String? = null
        val number = listing.user?.whatsAppNumber?.phone?.number
        if (number != null) {
            whatsAppNumber = getFullNumber(
                number,
                listing.user?.countryCode ?: ""
            )
        }
        return whatsAppNumber
    }

    fun sendMessage(
        context: Context,
        listing: Listing,
        message: String,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        // Submits the generic lead, then the message lead. onRequestFinish gets 0 for a 200 reply,
        // otherwise the status, -1 when it is missing, or -10 with the error text on failure.
        submitLead(context)
        sendMessageLead(context, message, listing.id.toInt(), onRequestFinish)
    }

    /**
     * A Lead Flow broadcast labelled Call. It carries no listing id.
     */
    fun trackCallFlowClick(context: Context) {
        val i = Intent(context.getString(R.string.intent_analytics_lead_flow))
        i.putExtra("category", "Lead Flow")
        i.putExtra("actionType", "Button Clicked")
        i.putExtra("label", "Call")
        context.sendBroadcast(i)
    }

    private fun requestWhatsAppLead(
        context: Context, listingId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        LeadRequester.sendWhatsAppLead(context, listingId, onRequestFinish)
    }

    private fun openWhatsAppOrFallback(
        context: Context, whatsAppNumber: String,
        whatsAppMessage: String
    ) {
        // Falls back in two steps: the market: scheme first, and only if no activity handles it,
        // the Play Store web page.
        if (isAppInstalled(context, "com.whatsapp")) {
            openWhatsAppChat(context, whatsAppNumber, whatsAppMessage)
        } else {
            try {
                openMarketApp(context, "com.whatsapp")
            } catch (e1: ActivityNotFoundException) {
                openPlayStoreLink(context, "com.whatsapp")
            }
        }
    }

    private fun openWhatsAppChat(context: Context, number: String, message: String) {
        // The message is URI-encoded so that spaces, & and = cannot break the query. The number is
        // inserted unencoded, as produced by getWhatsAppFullNumber.
        val url = "http://api.whatsapp.com/send?phone=$number&text=${Uri.encode(message)}"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
    }

    // Prefixes the country code unless the number already starts with it.
    private fun getFullNumber(
        number: String,
        countryCode: String
    ): String = if (!number.startsWith(countryCode)) {
        // For example, number 5551234 with code 44 becomes 445551234, while 445551234 with code 44
        // stays as it is. A number whose own digits happen to begin with the code is also left
        // unchanged.
        countryCode + number
    } else number

    private fun openPlayStoreLink(context: Context, packageName: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }

    private fun openMarketApp(context: Context, packageName: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    private fun isAppInstalled(context: Context, uri: String): Boolean {
        val pm = context.packageManager
        var installed: Boolean
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, and that
            // exception is turned into false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }

        return installed
    }

    private fun openRatingScreen(
        context: Context,
        listing: Listing
    ) {
        // The listing id and the stored quick-registration email reach ListingRatingActivity as
        // intent extras.
        val quickRegistrationEmail = QuickRegistrationDataController.getSharedInstance().getQuickRegistrationEmail(context)
        val intent =
            Intent(context, ListingRatingActivity::class.java)
        intent.putExtra("LISTING_ID", listing.id)
        intent.putExtra("QUICK_REGISTRATION_EMAIL", quickRegistrationEmail)
        context.startActivity(intent)
    }

    private fun isCallRequestWithoutPhones(
        listing: Listing,
        phones: ArrayList<String>
    ): Boolean {
        // handleCallAction tests these three predicates in a fixed order. With isCallRequest
        // false, 0 phones leads to a call request, 1 phone to a direct dial, and 3 phones to the
        // chooser dialog.
        return listing.isCallRequest == false && phones.isEmpty()
    }

    private fun isCallRequestWithManyPhones(
        listing: Listing,
        phones: ArrayList<String>
    ): Boolean {
        return listing.isCallRequest == false && phones.size > 1
    }

    private fun isCallRequestOrSinglePhone(
        listing: Listing,
        phones: ArrayList<String>
    ): Boolean {
        // Checked before the many-phones case, so isCallRequest true wins over any phone count.
        return listing.isCallRequest == true || phones.size == 1
    }

    private fun handleCallAction(
        context: Context,
        listing: Listing,
        phones: ArrayList<String>
    ) {
        // At most one branch runs, and submitLead below runs in every case, including when no
        // branch matched.
        if (isCallRequestWithoutPhones(listing, phones)) {
            sendCallRequest(context, listing)
        } else if (isCallRequestOrSinglePhone(listing, phones)) {
            dialSinglePhone(context, listing, phones)
        } else if (isCallRequestWithManyPhones(listing, phones)) {
            handleMultiplePhones(context, listing, phones)
        }
        submitLead(context)
    }

    private fun dialPhone(
        context: Context,
        phone: String,
        listing: Listing
    ) {
        val uri = context.getString(R.string.scheme_telephony) + phone
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // analytics broadcast is sent before the dialer starts.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(uri)
        sendBroadcast(context, listing)
        context.startActivity(intent)
    }

    private fun sendBroadcast(
        context: Context,
        listing: Listing
    ) {
        // Same payload as sendRequestCallAnalytics except for the label Call.
        val analyticsIntent = Intent(context.getString(R.string.intent_analytics_lead))
        analyticsIntent.putExtra("category", "Listing Lead")
        analyticsIntent.putExtra("actionType", listing.id.toString())
        analyticsIntent.putExtra("label", "Call")
        context.sendBroadcast(analyticsIntent)
    }

    private fun showPhoneChooserDialog(
        context: Context,
        listing: Listing,
        phones: ArrayList<String>
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // Tapping an entry opens the rating screen and then dials the chosen number, with which
        // used as the index into phones.
        builder.setTitle(context.getString(R.string.choose_listing_phone_number)).setItems(
            phones.toTypedArray()
        ) { dialog: DialogInterface?, which: Int ->
            openRatingScreen(context, listing)
            dialPhone(context, phones[which], listing)
        }
        val dialog = builder.create()
        dialog.show()
    }

    fun sendCallRequest(
        context: Context,
        listing: Listing
    ) {
        // Public path for a call-back request: a Lead Flow click broadcast, a toast, then
        // requestCall's analytics broadcast and lead.
        trackRequestCallClick(context)
        ToastUtils.showToast(context, context.getString(R.string.sending_listing_call_request))
        requestCall(context, listing)
    }

    private fun handleMultiplePhones(
        context: Context,
        listing: Listing,
        phones: ArrayList<String>
    ) {
        trackCallFlowClick(context)
        // The show-phone lead goes out before the user picks a number, so it is sent even if the
        // dialog is dismissed.
        showPhoneNumber(context, listing.id.toInt())
        showPhoneChooserDialog(context, listing, phones)
    }

    private fun dialSinglePhone(
        context: Context,
        listing: Listing,
        phones: ArrayList<String>
    ) {
        trackCallFlowClick(context)
        // Dials phones[0], reached when there is exactly one phone or isCallRequest is true. The
        // rating screen is started before the dialer, and the show-phone lead is sent last.
        openRatingScreen(context, listing)
        dialPhone(context, phones[0], listing)
        showPhoneNumber(context, listing.id.toInt())
    }

    private fun submitLead(context: Context) {
        // Builds a contact-only request from stored registration data and hands it to
        // AppRestarter.submitLead. The call, message and WhatsApp flows all call it.
        AppRestarter.submitLead(
            buildLeadRequest(
                context
            )
        )
    }

    fun trackRequestCallClick(context: Context) {
        // Same Lead Flow broadcast as trackCallFlowClick, but labelled Request Call.
        val i = Intent(context.getString(R.string.intent_analytics_lead_flow))
        i.putExtra("category", "Lead Flow")
        i.putExtra("actionType", "Button Clicked")
        i.putExtra("label", "Request Call")
        context.sendBroadcast(i)
    }

    /**
     * Has the same fields as LeadRequester's buildLead, with no message.
     */
    private fun buildLeadRequest(context: Context): ContactRequest {
        val builder: ContactRequest.ContactRequestBuilder =
            ContactRequest.builder()
        builder.setEmail(getUserEmail(context))
        builder.setName(getUserName(context))
        builder.setPhone(getUserPhone(context))
        return builder.build()
    }

    private fun getUserEmail(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationEmail(context)
    }

    private fun getUserName(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationUserName(context)
    }

    private fun getUserPhone(context: Context): String {
        val dataController: QuickRegistrationDataController =
            QuickRegistrationDataController.getSharedInstance()
        return dataController.getQuickRegistrationPhone(context)
    }

    fun showPhoneNumber(context: Context, listingId: Int) {
        // Public so other screens can record a show-phone lead. Its result is discarded.
        LeadRequester.sendShowPhoneLead(context, listingId)
    }

    private fun sendMessageLead(
        context: Context, message: String, listingId: Int,
        onRequestFinish: (Int, String?) -> Unit
    ) {
        LeadRequester.sendMessageRequest(context, message, listingId, onRequestFinish)
    }

    private fun sendRequestCallAnalytics(context: Context, listing: Listing) {
        val analyticsIntent = Intent(context.getString(R.string.intent_analytics_lead))
        analyticsIntent.putExtra("category", "Listing Lead")
        // Identifies the listing by placing its id in the actionType extra.
        analyticsIntent.putExtra("actionType", listing.id.toString())
        analyticsIntent.putExtra("label", "Request Call")
        context.sendBroadcast(analyticsIntent)
    }

}
