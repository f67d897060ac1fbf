/*
 * Checks that a browsable https link is resolved by the package manager to the redirect screen. It
 * also checks that the redirect records the link's utm_source in the analytics hits, finishes, and
 * forwards to ContentActivity. ContentActivity must then land on the search results destination. A
 * second test sends an install referrer broadcast and expects its utm_campaign among the hits.
 */
package com.quasavel.shell

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.deepLinking.DeepLinkingRedirectActivity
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

/** Deep links and the install referrer. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aLinkToTheSiteOpensTheAppOnItsListings() {
        // Without the BROWSABLE category the intent would not match a filter the way a browser's
        // link does.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://egypt.portal.example/en/for-sale/apartments?utm_source=newsletter"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The system hands the link to the app's redirect screen.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeepLinkingRedirectActivity::class.java.name, handler)
        // setup runs the activity through create, start and resume, so the redirect has already
        // acted by the time get returns.
        val redirect = Robolectric.buildActivity(DeepLinkingRedirectActivity::class.java, link).setup().get()
        assertTrue(redirect.isFinishing)
        // "&cs" is the hit field that should carry the link's utm_source value.
        assertTrue(AnalyticsTracker.getInstance(app).tracker.hits.any { it["&cs"] == "newsletter" })

        val next = shadowOf(redirect).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, next.component!!.className)
        val content = Screens.start(next)
        val nav = (content.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigation happens after the activity is set up, so the destination is polled for rather
        // than read at once.
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.searchResultFragment })
    }

    @Test
    fun theInstallReferrerIsRecordedAsACampaign() {
        // setPackage makes the broadcast go only to this app's receivers.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER")
            .setPackage(app.packageName)
            .putExtra("referrer", "utm_source=store&utm_campaign=spring"))
        // The campaign name from the referrer string, spring, should appear under the "&cn" field
        // of a hit.
        assertTrue(Phone.waitFor { AnalyticsTracker.getInstance(app).tracker.hits.any { it["&cn"] == "spring" } })
    }
}
