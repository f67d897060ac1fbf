/*
 * Covers push messages end to end. deliver builds a RemoteMessage and hands it straight to the
 * messaging service, then reads notification 777 from the shadow NotificationManager. tap opens
 * the intent saved in that notification's PendingIntent. For ContentActivity, it waits for
 * navigation away from Explore and returns the destination and any loaded WebView URL. For any
 * other activity, it only builds it. The routing test compares each screen key with the URLs
 * ExploreViewModel2 gives. It also checks that LaunchActivity forwards the data when Firebase
 * shows the notification itself. Other tests cover token registration and removal on logout, and
 * the NPS notification with id 778.
 */
package com.quasavel.shell

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.usermanagement.UserManager
import com.google.firebase.messaging.RemoteMessage
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.content.ExploreViewModel2
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.newlogin.activities.LoginActivity
import com.quasavel.pushNotifications.NotificationHelper
import com.quasavel.pushNotifications.QuasavelFirebaseMessagingService
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, their tray notifications and where a tap leads; device registration; NPS. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A property getter, so each use reads the shadow of the application's current
     * NotificationManager.
     */
    private val tray get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Hands the message to the app's messaging service, as Firebase does, and returns its notification. */
    private fun deliver(vararg data: Pair<String, String>): Notification {
        // The caller's pairs are merged with a fixed message_data JSON. Because map + overwrites
        // on the same key, the title and text are always "Market news" and "Prices are out".
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf(*data) + ("message_data" to """{"title":"Market news","message":"Prices are out"}"""))
            .build()
        // create runs onCreate before onMessageReceived is called directly, so the notification is
        // posted on the test thread.
        Robolectric.buildService(QuasavelFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        // Each message is its own notification, as on a phone, where a newer one replaces the extras.
        return tray.getNotification(777).also { it.contentIntent.cancel() }
    }

    private fun screen(key: String) = deliver("notificationType" to "SCREEN_NAVIGATION", "screen" to key)

    /** Taps the notification: the screen it starts, with the destination shown and the page loaded. */
    private fun tap(notification: Notification): Triple<android.app.Activity, Int?, String?> {
        // savedIntent is the Intent wrapped inside the PendingIntent, which is what a tap would
        // start.
        val intent = shadowOf(notification.contentIntent).savedIntent
        if (intent.component?.className != ContentActivity::class.java.name) {
            // Activities other than ContentActivity are built but not created, and the destination
            // and URL come back as null.
            return Triple(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).get(), null, null)
        }
        val content = Screens.start(intent)
        val nav = (content.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The result is not asserted, so a push that stays on Explore returns exploreFragment's id
        // after 2,000 of waiting.
        Phone.waitFor(2_000) { nav.currentDestination?.id != R.id.exploreFragment }
        // Only the web destination creates a WebView, so only there is the test worth waiting for
        // it.
        if (nav.currentDestination?.id == R.id.webViewFragment) Phone.waitFor { content.findViewById<WebView>(R.id.webView) != null }
        // This is null when no WebView exists on the current destination.
        val url = content.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }
        return Triple(content, nav.currentDestination?.id, url)
    }

    @Test
    fun aPushShowsInTheTrayAndItsTapOpensItsPage() {
        val notification = screen("ASK_NEIGHBORS")
        assertEquals("Market news", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Prices are out", notification.extras.getString(Notification.EXTRA_TEXT))
        val (_, destination, url) = tap(notification)
        assertEquals(R.id.webViewFragment, destination)
        // A fresh ExploreViewModel2 gives the page URL that the ASK_NEIGHBORS key should load.
        assertEquals(ExploreViewModel2().getAskNeighborsUrl(false), url)
    }

    @Test
    fun pushRoutingRules() {
        val urls = ExploreViewModel2()
        // Screen keys: the web cards open their pages; the price guide its own, not the neighbours'.
        mapOf(
            "ADVICE_TIPS" to urls.getAdviceTipsUrl(false), "MORTGAGE" to urls.getMortgageUrl(),
            "TOP_AGENTS" to urls.getAgentsUrl(false), "REAL_ESTATE_INDEX" to urls.getRealEstateIndexUrl(),
            "PRICE_GUIDE" to urls.getNeighborhoodUrl(false)
        ).forEach { (key, url) -> assertEquals(key, url, tap(screen(key)).third) }
        // Search and its filter open the search results; in Egypt the compound guide opens the compounds list.
        assertEquals(R.id.searchResultFragment, tap(screen("SEARCH")).second)
        assertEquals(R.id.searchResultFragment, tap(screen("SEARCH_FILTER")).second)
        assertEquals(R.id.projectsFragment, tap(screen("COMPOUND_GUIDE")).second)
        // Adding a listing and a valuation ask a logged-out user to log in first.
        for (key in listOf("ADD_LISTING", "VALUATION")) {
            // The first element is the started ContentActivity, which then starts the login
            // screen.
            val content = tap(screen(key)).first
            // The key is the assertion message, so a failure shows which screen key did not ask
            // for login.
            assertEquals(key, LoginActivity::class.java.name, shadowOf(content).nextStartedActivity.component!!.className)
        }
        // Listing details open the listing; compound details the compound.
        val listing = shadowOf(deliver("notificationType" to "LISTING_DETAILS", "listingId" to "42").contentIntent).savedIntent
        assertEquals(ListingDetailsActivity::class.java.name, listing.component!!.className)
        assertEquals(42L, listing.getLongExtra("LISTING_ID", 0))
        // A compound push goes through ContentActivity. The string "7" must land on the compound
        // details destination.
        assertEquals(R.id.projectDetailsFragment2, tap(deliver("notificationType" to "COMPOUND_DETAILS", "listingId" to "7")).second)

        // A notification that Firebase shows itself opens the launcher with the data, which hands on.
        fun launch(vararg extras: Pair<String, String>): Intent {
            val intent = Intent(app, LaunchActivity::class.java)
            extras.forEach { (k, v) -> intent.putExtra(k, v) }
            // setup runs the launcher completely, and it must finish after it starts the next
            // screen.
            val launcher = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
            assertTrue(launcher.isFinishing)
            return shadowOf(launcher).nextStartedActivity
        }
        for (key in listOf("SEARCH", "ADD_LISTING", "VALUATION", "COMPOUND_GUIDE", "ADVICE_TIPS", "TOP_AGENTS",
                "ASK_NEIGHBORS", "REAL_ESTATE_INDEX", "PRICE_GUIDE", "MORTGAGE")) {
            val next = launch("notificationType" to "SCREEN_NAVIGATION", "screen" to key)
            assertEquals(ContentActivity::class.java.name, next.component!!.className)
            // The launcher passes the screen key on as an extra whose name and value are both the
            // key. For example, SEARCH becomes the extra SEARCH="SEARCH".
            assertEquals(key, next.getStringExtra(key))
        }
        val filter = launch("notificationType" to "SCREEN_NAVIGATION", "screen" to "SEARCH_FILTERS", "section" to "1", "priceMax" to "900")
        // The filter fields arrive as strings and come out typed in the parcelable model. "1"
        // becomes section 1 and "900" becomes priceMax 900.
        val criteria = filter.getParcelableExtra<NotificationSearchCriteriaModel>("SEARCH_FILTERS")!!
        assertEquals(1, criteria.section)
        assertEquals(900, criteria.priceMax)
        val details = launch("notificationType" to "LISTING_DETAILS", "listingId" to "42")
        assertEquals(ListingDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(42L, details.getLongExtra("LISTING_ID", 0))
        // A compound id of "7" is forwarded under LISTING_ID as the long 7.
        assertEquals(7L, launch("notificationType" to "COMPOUND_DETAILS", "listingId" to "7").getLongExtra("LISTING_ID", 0))
    }

    @Test
    fun theDeviceIsRegisteredWithItsTokenAndUnregisteredOnLogout() {
        // An ANDROID_ID is set in secure settings before the device is registered.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "8af3c1d2e4b5a697")
        // The service receives the token as Firebase would hand over a new one, and registerDevice
        // below sends it.
        Robolectric.buildService(QuasavelFirebaseMessagingService::class.java).create().get().onNewToken("device-token-1")
        // As the login does once the user is in.
        NotificationHelper.registerDevice(app)
        assertTrue(Phone.waitFor { "device-token-1" in Backend.server.devices() })
        UserManager.getInstance().logout(app)
        // Logging out must remove the token from the server's device list.
        assertTrue(Phone.waitFor { "device-token-1" !in Backend.server.devices() })
    }

    @Test
    fun theMainScreenShowsTheNpsSurveyTheServerAsksFor() {
        Phone.launch()
        // The NPS survey is posted as notification 778, separate from the push notifications under
        // 777.
        assertTrue(Phone.waitFor { tray.getNotification(778) != null })
        val survey = tray.getNotification(778)
        val email = Backend.server.seed().getJSONObject("nps").getString("userEmail")
        // The expected text is the nps_notification_text string formatted with the seeded user's
        // email.
        assertEquals(app.getString(R.string.nps_notification_text, email), survey.extras.getString(Notification.EXTRA_TEXT))
    }
}
