/*
 * Saves a search while logged in and follows it to the stub server, into the saved-searches list,
 * and out again through the row's delete menu. One stub backend serves the whole class, and the
 * vars database is cleared after each test. The test needs the results screen, its started
 * services and the login in place before the save tap.
 */
package com.quasavel.search

import com.quasavel.account.AccountTest.Companion.logIn
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchesActivity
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
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.SearchArea

/** The logged-in path runs in its own process: the logged-out test must not meet the user's login. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesServerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @org.junit.After fun forget() = SearchResultsTest.forgetVarsDatabase()

    @Test
    fun loggedInSaveGoesToTheServerIsListedFromItAndDeleted() {
        logIn("mona@example.com", "secret123")

        val (content, _) = SearchResultsTest.openResults()
        // Runs the services the results screen started, then waits for the section table to hold
        // two rows before saving.
        Phone.runStartedServices()
        assertTrue(Phone.waitFor { SavedSearchesTest.sectionRows() == 2 })
        // Moves the main looper's clock on by a second so the save tap does not land inside the
        // screen's early-tap window.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        content.findViewById<android.view.View>(R.id.saveSearchLayout).performClick()
        val server = Backend.server.area(SearchArea::class.java)
        // The server keeps saved searches under 501, the same id that the list request's path
        // carries below. The wait allows 30 s for exactly one to arrive.
        assertTrue(Phone.waitFor(30_000) { server.savedSearches(501).size == 1 })
        assertEquals("For sale", server.savedSearches(501).single().getJSONObject("section").getString("title"))

        val list = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        lateinit var rows: RecyclerView
        assertTrue(Phone.waitFor {
            list.findViewById<RecyclerView>(R.id.llRvActivitiesSearchResultsSavedSearch)?.also { rows = it }?.adapter?.itemCount == 1
        })
        assertTrue(Backend.server.requests().any { it.path == "/api/v2/user/501/search" })
        // Lays the list out at 1080 by 1920 so that row 0 has a view holder to find.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(ids.ItemViewIds.imageViewMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener with the delete item directly instead of tapping a drawn
        // menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.deleteSavedSearch))
        assertTrue(Phone.waitFor { server.savedSearches(501).isEmpty() && rows.adapter!!.itemCount == 0 })
        assertEquals(list.getString(R.string.search_deleted), ShadowToast.getTextOfLatestToast())
    }
}
