/*
 * Drives the search results screen under Robolectric against a local Backend that runs once for
 * the whole class. openResults taps the first card of Explore's first section and waits until the
 * results list holds more than one row. The tests then check what the app sent by reading the
 * Backend's recorded getListings requests. Those requests show paging, the listing details a card
 * opens, and the link that Share sends. A static database holder in the app is emptied by
 * reflection after each test. The order is up before all tests, forget after each one, and down
 * after all.
 */
package com.quasavel.search

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listings.card.ViewType
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()

        /** Starts the app and taps Explore's Properties card; returns the results list. */
        fun openResults(): Pair<ContentActivity, RecyclerView> {
            val content = Phone.launch().get() as ContentActivity
            val sections = content.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
            // findViewHolderForAdapterPosition(0) is null until the sections list has items, so
            // the !! on the next line would throw without this wait.
            assertTrue(Phone.waitFor { (sections.adapter?.itemCount ?: 0) > 0 })
            val cards = sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_items)
            cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            lateinit var list: RecyclerView
            assertTrue(Phone.waitFor {
                // The list is looked up on each poll and captured through also. The == true turns
                // a missing view into false, so the wait continues until the list exists with at
                // least two rows.
                content.findViewById<RecyclerView>(R.id.searchResultRecyclerView)?.also { list = it }?.let { (it.adapter?.itemCount ?: 0) > 1 } == true
            })
            return content to list
        }

        /**
         * The synced-tables database is held in a static of the app; the next test class's app
         * must open its own, so the holder is emptied after each test.
         */
        fun forgetVarsDatabase() {
            // The nested class name escapes $ so that Kotlin does not read it as a template. Both
            // arguments to set are null because the field is static and has no receiver object.
            Class.forName("app.sync.SyncTask\$VarsDatabase").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        /**
         * Keeps the requests whose body names the getListings operation in quotes, then parses
         * each body as JSON and returns only its variables object, which holds fields such as page
         * and limit.
         */
        fun listingQueries() = Backend.server.requests().filter { it.body.contains("\"getListings\"") }
            .map { JSONObject(it.body).getJSONObject("variables") }
    }

    /**
     * Runs after every test, so the next test's app opens its own database.
     */
    @org.junit.After fun forget() = forgetVarsDatabase()

    @Test
    fun propertiesCardShowsTheFirstPageAndTheNextOnScroll() {
        val (content, list) = openResults()
        // The search starts for sale, where 16 listings match: a page of 15 listing rows. The
        // top-sellers row comes only when the brokers' answer is there first, so it isn't counted.
        fun listingRows() = list.adapter!!.let { a -> (0 until a.itemCount).count { a.getItemViewType(it) == ViewType.ListingCard.value } }
        // This waits for exactly 15 listing rows rather than at least 15, so it also fails if a
        // second page arrives too early.
        assertTrue(Phone.waitFor { listingRows() == 15 })
        // Pages count from 1, and the first request asks for 15 listings, which matches the 15
        // rows.
        assertEquals(1, listingQueries().last().getInt("page"))
        assertEquals(15, listingQueries().last().getInt("limit"))
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sunny apartment in New Cairo", first.findViewById<TextView>(R.id.listingTitle).text.toString())

        // Scrolling to the last row is what makes the list ask for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(Phone.waitFor { listingRows() > 15 })
        assertEquals(2, listingQueries().last().getInt("page"))

        // A card opens the listing details with its id.
        list.scrollToPosition(0)
        // The condition never holds, so this call only spends its 300 of waiting time and lets the
        // list lay out after scrolling back.
        Phone.waitFor(300) { false }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.listingCard).performClick()
        // The card starts the details screen for a result, so the intent is read from the
        // for-result queue and not from nextStartedActivity.
        val details = shadowOf(content).nextStartedActivityForResult
        assertEquals("com.quasavel.listings.details.view.ListingDetailsActivity", details.intent.component!!.className)
        // The default of 0 makes a missing LISTING_ID extra fail rather than pass.
        assertEquals(1001L, details.intent.getLongExtra("LISTING_ID", 0))
    }

    @Test
    fun shareSendsTheLinkOfTheSearch() {
        val (content, _) = openResults()
        // Share is pressed only after the app has asked the server for the search link, and the
        // extra 500 of waiting lets the app take in the answer.
        assertTrue(Phone.waitFor { Backend.server.requests().any { it.path == "/api/v2/search/generate-url" } })
        Phone.waitFor(500) { false }
        content.findViewById<android.view.View>(R.id.searchResultsShareBtn).performClick()
        val chooser = shadowOf(content).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the shared text is read
        // from that inner intent.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://property-portal.example/en/search?"))
        assertTrue(text, text.contains("utm_source=system"))
    }
}
