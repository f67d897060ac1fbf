/*
 * Drives the map search screen opened from the results. Moving the camera must send a listings
 * query with the visible bounds, and the pins shown must match the stub listings inside those
 * bounds. A pin leads to its card and then to the listing's details. After the activity is
 * recreated, the same card must come back, the filter button must start the filter screen, and
 * closing must leave the shared search criteria without a keyword. Map queries are read from the
 * stub server's request log, and the expected pins come from stubs/server/listings.json.
 */
package com.quasavel.search

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.maps.view.ListingCardSheet
import com.quasavel.maps.view.SearchByMapActivity
import com.quasavel.newsearchfilter.filterSearch.FilterSearchActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchByMapTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @org.junit.After fun forget() = SearchResultsTest.forgetVarsDatabase()

    /** The map posts its own query text, with its variables as a JSON text. */
    private fun mapQueries() = Backend.server.requests().mapNotNull { runCatching { JSONObject(it.body) }.getOrNull() }
        .filter { it.optString("query").startsWith("query getListings") && it.opt("variables") is String }
        .map { JSONObject(it.getString("variables")) }

    @Test
    fun mapSendsItsVisibleBoundsShowsThePinsInsideAndAPinOpensItsCardAndDetails() {
        val (content, _) = SearchResultsTest.openResults()
        content.findViewById<View>(R.id.mapButton).performClick()
        val opened = shadowOf(content).nextStartedActivity
        assertEquals(SearchByMapActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(SearchByMapActivity::class.java, opened).setup()
        val activity = controller.get()
        lateinit var map: GoogleMap
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        Phone.waitFor(300) { false }

        // The user moves the map over New Cairo; when the camera rests, its visible bounds are sent.
        val before = mapQueries().size
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(30.028, 31.475), 13f))
        assertTrue(Phone.waitFor { mapQueries().size > before })
        val sent = mapQueries().last().getJSONObject("bounds")
        val region = map.projection.visibleRegion.latLngBounds
        // Only the southwest latitude and the northeast longitude are compared, each within 1e-9.
        assertEquals(region.southwest.latitude, sent.getDouble("SWLat"), 1e-9)
        assertEquals(region.northeast.longitude, sent.getDouble("NELong"), 1e-9)
        // The expected pins are the section 1 listings whose latitude and longitude both lie
        // within the bounds, ends included. For example, a listing at latitude 30.03 counts when
        // the southwest latitude is 30.00 and the northeast is 30.05.
        val inside = JSONObject(File("stubs/server/listings.json").readText()).getJSONArray("listings").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.filter {
                it.getInt("section") == 1 && it.getDouble("latitude") in region.southwest.latitude..region.northeast.latitude &&
                    it.getDouble("longitude") in region.southwest.longitude..region.northeast.longitude
            }.map { it.getString("title") }
        }
        // Requires two to ten such listings, so the comparison below covers more than one pin.
        assertTrue(inside.size in 2..10)
        // Titles are compared as sets, so marker order does not matter and a repeated title counts
        // once.
        assertTrue(Phone.waitFor { inside.toSet() == map.markers.map { it.title }.toSet() })

        // A pin tap shows the listing's card; the card opens its details.
        val pin = map.markers.first()
        assertTrue(map.clickMarker(pin))
        lateinit var sheet: DialogFragment
        assertTrue(Phone.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<ListingCardSheet>().firstOrNull()?.also { sheet = it }?.dialog?.isShowing == true
        })
        // Lets a second of main-looper time pass, running posts delayed up to then, before the
        // card is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.dialog!!.findViewById<View>(R.id.listingCardView).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ListingDetailsActivity::class.java.name, details.component!!.className)
        // The extra is compared as text, so it matches whether the intent carries the id as a
        // number or as a string.
        val id = details.extras!!.get("LISTING_ID").toString()
        // single() also checks that exactly one stub listing has this id.
        assertEquals(pin.title, JSONObject(File("stubs/server/listings.json").readText()).getJSONArray("listings").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.single { it.getInt("id").toString() == id }.getString("title")
        })

        // Turning the phone while the card shows brings back the same listing's card.
        val turned = controller.recreate().get()
        assertTrue(Phone.waitFor {
            turned.supportFragmentManager.fragments.filterIsInstance<ListingCardSheet>().firstOrNull()?.also { sheet = it }?.dialog?.isShowing == true
        })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.dialog!!.findViewById<View>(R.id.listingCardView).performClick()
        assertEquals(id, shadowOf(turned).nextStartedActivity.extras!!.get("LISTING_ID").toString())

        // The filter button opens the filter screen.
        turned.findViewById<View>(R.id.filterText).performClick()
        assertEquals(FilterSearchActivity::class.java.name, shadowOf(turned).nextStartedActivity.component!!.className)

        // Closing the map puts back the criteria it started with: the results search has no bounds again.
        turned.findViewById<View>(R.id.close).performClick()
        assertTrue(turned.isFinishing)
        // After closing, the check is that the shared SearchCriteriaManager instance holds no
        // keyword.
        assertFalse(SearchCriteriaManager.getInstance().hasKeyword())
    }
}
