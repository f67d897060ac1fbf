package com.quasavel.listings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.favorites.LocalFavorites
import app.features.FeatureFlag
import app.features.FeatureManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.quasavel.android.R
import com.quasavel.app_sections.listings.send_message.SendMessageActivity
import com.quasavel.app_sections.search.searchResult.photos.PhotosActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.listings.rating.view.ListingRatingActivity
import com.quasavel.maps.view.ListingCardSheet
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ListingArea

/** Listing details, the contact buttons, the message to the owner and the card. */
@RunWith(RobolectricTestRunner::class)
class ListingDetailsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()

        /** The user has passed quick registration: the app's own stored, fresh user data. */
        fun registered(email: String = "sara@users.example") = UserPreferences.getInstance().saveUserData(
            RuntimeEnvironment.getApplication(), "Sara Adel", email, "01009998887", System.currentTimeMillis(), "20")

        /** A registered user, the feature flags off, nothing started yet. */
        fun fresh() {
            registered()
            flags()
            asked.clear()
        }

        /** The remote feature values the app reads (Remote Config). */
        fun flags(vararg on: FeatureFlag) {
            FeatureManager.getInstance(RuntimeEnvironment.getApplication())
            val flags = listOf(FeatureFlag.whatsapp, FeatureFlag.afterLeadGeneration, FeatureFlag.getFinanced, FeatureFlag.similarListings)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags.associate { it.key to (it in on) })
        }

        fun details(id: Long): ListingDetailsActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), ListingDetailsActivity::class.java).putExtra("LISTING_ID", id)
            val activity = Robolectric.buildActivity(ListingDetailsActivity::class.java, intent).setup().get()
            Phone.waitFor { activity.listing != null || activity.findViewById<View>(R.id.retry_frame_layout).isShown }
            Phone.waitFor(300) { false }
            return activity
        }

        /** A tap after a pause, as a person taps (the buttons ignore taps in quick succession). */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            // A check box toggles with no click listener of its own.
            assertTrue(view.performClick() || view is android.widget.CompoundButton)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The activities the app asked for and the test has not looked at yet, oldest first. */
        private val asked = ArrayList<Intent>()

        /** The next activity the app asked for that fits, passing over others (such as the announcement). */
        fun started(fits: (Intent) -> Boolean): Intent {
            // Robolectric hands the latest first.
            val fresh = ArrayList<Intent>()
            while (true) fresh.add(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break)
            asked.addAll(fresh.reversed())
            val index = asked.indexOfFirst(fits)
            if (index < 0) error("Nothing fitting started, only $asked")
            val found = asked[index]
            repeat(index + 1) { asked.removeAt(0) }
            return found
        }

        fun started(type: Class<*>) = started { it.component?.className == type.name }

        fun dialled(): String = started { it.action == Intent.ACTION_DIAL }.dataString!!

        val area: ListingArea get() = ListingArea.of(Backend.server)

        /** The leads already given to a test: the server keeps those of the class's earlier tests. */
        private val given = HashSet<Long>()

        /** Waits for a new lead of this type on this listing and gives it. */
        fun lead(type: String, listingId: Long): JSONObject {
            var found: JSONObject? = null
            Phone.waitFor { area.allLeads().lastOrNull { it.optString("type") == type && it.optLong("listingId") == listingId && it.optLong("seq") !in given }.also { found = it } != null }
            return (found ?: error("No $type lead for $listingId in ${area.allLeads()}")).also { given.add(it.optLong("seq")) }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = fresh()

    private fun seedListing(id: Long): Listing {
        val listings = JSONObject(File("stubs/server/listing-details.json").readText()).getJSONArray("listings")
        val json = (0 until listings.length()).map { listings.getJSONObject(it) }.first { it.getLong("id") == id }
        return GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(json.toString(), Listing::class.java)
    }

    /** The listing card of the results (here the map's card sheet on the main screen). */
    private fun card(id: Long): View {
        val content = Phone.launch().get() as FragmentActivity
        val sheet = ListingCardSheet().apply { setListing(seedListing(id)) }
        sheet.show(content.supportFragmentManager, "card")
        assertTrue(Phone.waitFor { sheet.dialog?.findViewById<View>(R.id.listingCardView) != null })
        return sheet.dialog!!.findViewById(R.id.listingCardView)
    }

    @Test
    fun aResultsCardOpensTheListingWithItsDataAndPhotos() {
        tap(card(1001))
        val open = started(ListingDetailsActivity::class.java)
        assertEquals(1001L, open.getLongExtra("LISTING_ID", 0))
        val details = Robolectric.buildActivity(ListingDetailsActivity::class.java, open).setup().get()
        assertTrue(Phone.waitFor { details.findViewById<TextView>(R.id.title_text)?.text?.toString() == "Apartment 180 m2 in New Cairo" })
        assertEquals(View.GONE, details.findViewById<View>(R.id.error_frame_layout).visibility)
        assertEquals("90th Street, New Cairo", details.findViewById<TextView>(R.id.address_text).text.toString())
        assertEquals("Hala Mansour", details.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.price_text).text.contains("3,600,000"))
        // Area, the two attributes, then view, id, price per meter, payment and seller role.
        assertEquals(8, details.findViewById<android.view.ViewGroup>(R.id.attributes_container).childCount)
        val description = details.findViewById<TextView>(R.id.description_markdown)
        assertFalse(description.text.contains("schools"))
        tap(details.findViewById(R.id.description_read_more))
        assertTrue(description.text.contains("Close to schools and shops."))

        val pager = details.findViewById<ViewPager2>(R.id.photos_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        tap((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.imageViewPhoto))
        val photosIntent = started(PhotosActivity::class.java)
        val photos = Robolectric.buildActivity(PhotosActivity::class.java, photosIntent).setup().get()
        Phone.waitFor(300) { false }
        val page = photos.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, page.adapter!!.itemCount)
        val web = (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<WebView>(R.id.zoomPhotoWebView)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("src=\"https://photos.example/1/large.jpg\""))
    }

    @Test
    fun anUnknownListingShowsTheRetryScreen() {
        val details = details(999)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.retry_frame_layout).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.content_frame_layout).visibility)
    }

    @Test
    fun eachContactButtonSendsItsLead() {
        flags(FeatureFlag.whatsapp)
        val details = details(1001)
        // WhatsApp is the main button when the seller has a number; WhatsApp is not installed, so the store opens.
        assertEquals(app.getString(R.string.whatsapp), details.findViewById<TextView>(R.id.primaryActionButtonTextView).text.toString())
        tap(details.findViewById(R.id.primaryActionButtonFrameLayout))
        val whatsApp = lead("WHATSAPP", 1001)
        assertEquals("sara@users.example", whatsApp.getString("email"))
        assertEquals("20", whatsApp.getString("countryCode"))
        started { it.dataString == "market://details?id=com.whatsapp" }
        // Call beside it: the rating screen, then the dialer over it, and the show-phone lead.
        tap(details.findViewById(R.id.secondaryActionButtonImageView))
        started(ListingRatingActivity::class.java)
        assertEquals("tel:01001234567", dialled())
        lead("SHOW_PHONE", 1001)

        // A listing that takes call requests: the main button asks for a call; e-mail opens the message screen.
        val villa = details(1002)
        assertEquals(app.getString(R.string.listing_request_phone_call_title), villa.findViewById<TextView>(R.id.primaryActionButtonTextView).text.toString())
        tap(villa.findViewById(R.id.primaryActionButtonFrameLayout))
        lead("CALL_REQUEST", 1002)
        tap(villa.findViewById(R.id.secondaryActionButtonImageView))
        started(SendMessageActivity::class.java)
    }

    @Test
    fun contactRulesFollowTheFlagsThePhonesAndTheAccount() {
        // Without the WhatsApp flag the main button calls and the second one writes an e-mail.
        val details = details(1001)
        assertEquals(app.getString(R.string.call), details.findViewById<TextView>(R.id.primaryActionButtonTextView).text.toString())
        tap(details.findViewById(R.id.secondaryActionButtonImageView))
        started(SendMessageActivity::class.java)

        // Several phones: the show-phone lead goes with the chooser; the picked number is dialled.
        val studio = details(1003)
        tap(studio.findViewById(R.id.primaryActionButtonFrameLayout))
        lead("SHOW_PHONE", 1003)
        val chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        started(ListingRatingActivity::class.java)
        assertEquals("tel:01223334445", dialled())

        // In Saudi Arabia the after-lead screen is not offered: the call dials at once.
        UserPreferences.getInstance().getPreferences(app).edit().putInt(app.getString(R.string.selectedCountryKey), 1).commit()
        flags(FeatureFlag.afterLeadGeneration)
        tap(details(1001).findViewById(R.id.primaryActionButtonFrameLayout))
        assertEquals("tel:01001234567", dialled())
        lead("SHOW_PHONE", 1001)
        UserPreferences.getInstance().getPreferences(app).edit().putInt(app.getString(R.string.selectedCountryKey), 0).commit()

        // Without quick registration no lead goes out: the registration screen opens first.
        UserPreferences.getInstance().clearUserData(app)
        val leads = area.allLeads().size
        tap(details(1002).findViewById(R.id.primaryActionButtonFrameLayout))
        started(com.quasavel.quickRegistration.views.QuickRegistrationActivity::class.java)
        Phone.waitFor(500) { false }
        assertEquals(leads, area.allLeads().size)

        // A deactivated account: the server answers 1005 and the app asks for a log-out.
        registered("suspended@users.example")
        flags(FeatureFlag.whatsapp)
        tap(details(1001).findViewById(R.id.primaryActionButtonFrameLayout))
        val logout = app.getString(R.string.intent_action_logout_required)
        assertTrue(Phone.waitFor { shadowOf(app).broadcastIntents.any { it.action == logout } })
    }

    @Test
    fun theMessageGoesToTheOwnerOrTheFormShowsWhatIsWrong() {
        val listing = seedListing(1001)
        val intent = Intent(app, SendMessageActivity::class.java).putExtra("LISTING_ID", 1001L).putExtra("LISTING_TYPE", 0)
            .putExtra("LISTING_OBJECT", listing)
        val screen = Robolectric.buildActivity(SendMessageActivity::class.java, intent).setup().get()
        Phone.waitFor(300) { false }
        val text = screen.findViewById<EditText>(R.id.message_body_edit_text)
        val error = screen.findViewById<TextView>(R.id.error_text_view)
        text.setText("")
        tap(screen.findViewById(R.id.send_message_button))
        assertEquals(app.getString(R.string.error_user_form_missing_listing_message), error.text.toString())
        text.setText("Is it free?")
        tap(screen.findViewById(R.id.send_message_button))
        assertEquals(app.getString(R.string.error_user_form_short_listing_message), error.text.toString())

        text.setText("Is the apartment still available next month?")
        tap(screen.findViewById(R.id.send_message_button))
        assertEquals("Is the apartment still available next month?", lead("SEND_MESSAGE", 1001).getString("message"))
        assertTrue(Phone.waitFor { screen.isFinishing })
    }

    @Test
    fun theCardKeepsFavoritesAndOffersItsMoreOptions() {
        flags(FeatureFlag.whatsapp)
        val card = card(1001)
        val country = UserPreferences.getInstance().getCountryId(app)
        tap(card.findViewById(R.id.favoriteButtonContainer))
        assertTrue(LocalFavorites.contains(1001, country))
        tap(card.findViewById(R.id.favoriteButtonContainer))
        assertTrue(Phone.waitFor { !LocalFavorites.contains(1001, country) })

        tap(card.findViewById(R.id.whatsappButtonContainer))
        lead("WHATSAPP", 1001)
        tap(card.findViewById(R.id.callButtonContainer))
        started(ListingRatingActivity::class.java)
        assertEquals("tel:01001234567", dialled())

        tap(card.findViewById(R.id.moreButtonContainer))
        val activity = card.context.let { dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(it) } as FragmentActivity
        var sheet: View? = null
        assertTrue(Phone.waitFor { activity.supportFragmentManager.findFragmentByTag("MoreOptionBottomSheetFragment")?.view.also { sheet = it } != null })
        assertEquals("Hala Mansour", sheet!!.findViewById<TextView>(R.id.textViewUserName).text.toString())
        tap(sheet!!.findViewById(R.id.shareButton))
        started { it.action == Intent.ACTION_CHOOSER }
        tap(sheet!!.findViewById(R.id.layoutSendMessage))
        val message = started(SendMessageActivity::class.java)
        assertEquals(1001L, message.getLongExtra("LISTING_ID", 0))
    }
}
