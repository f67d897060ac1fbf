/*
 * Checks where a saved search goes when no one is logged in, and what happens to it after a login.
 * Tapping save on the results screen keeps the search in the phone's store under its country and
 * sends nothing. The list screen then shows its empty state and a login sheet. After a login, a
 * newly built list screen uploads the searches kept on the phone and shows each once, and deleting
 * a row removes it from both the list and the server. The companion's row count is also used by
 * the logged-in test, which waits on it the same way.
 */
package com.quasavel.search

import com.quasavel.account.AccountTest.Companion.logIn
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import app.savedsearch.store.SavedSearchStore
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchesActivity
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.SearchArea
import sheets.EmptyActivitiesFragment
import sheets.LoginBottomSheetFragment

@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()

        /**
         * Counts the rows of the PropertySections table in vars.db, which is opened read-only and
         * closed by use. A missing file gives 0, and so does any exception from the query, for
         * example a missing table. Callers can therefore poll it before the database is built.
         */
        fun sectionRows(): Int {
            val path = RuntimeEnvironment.getApplication().getDatabasePath("vars.db")
            if (!path.exists()) return 0
            SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                return try { db.rawQuery("SELECT * FROM PropertySections", null).use { it.count } } catch (e: Exception) { 0 }
            }
        }
    }

    @org.junit.After fun forget() = SearchResultsTest.forgetVarsDatabase()

    @Test
    fun loggedOutSaveKeepsTheSearchOnThePhoneAndTheListAsksForLogin() {
        val (content, _) = SearchResultsTest.openResults()
        Phone.runStartedServices()
        // The save is tapped only once two section rows exist, polled through the count above.
        assertTrue(Phone.waitFor { sectionRows() == 2 })

        // The button ignores taps within 600 ms of the screen's start.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        content.findViewById<android.view.View>(R.id.saveSearchLayout).performClick()
        assertTrue(Phone.waitFor { ShadowToast.getTextOfLatestToast() == content.getString(R.string.search_saved) })
        val country = UserPreferences.getInstance().getCountryId(content)
        // single() fails unless exactly one search was kept for this country; it must be section
        // 1, titled For sale.
        val saved = SavedSearchStore.getSearchesByCountry(country).single()
        assertEquals(1, saved.section.id)
        assertEquals("For sale", saved.section.title)
        // Nothing went to the server: the search waits on the phone until the user logs in.
        assertTrue(Backend.server.requests().none { it.path == "/api/v2/user/search" })

        val list = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        // This condition never holds; it only lets the screen's work run for up to 300 ms before
        // its fragments are read.
        Phone.waitFor(300) { false }
        val fragments = list.supportFragmentManager.fragments
        // The fragment list is the failure message, so a miss shows which fragments were there.
        assertTrue(fragments.toString(), fragments.any { it is EmptyActivitiesFragment })
        assertTrue(fragments.toString(), fragments.any { it is LoginBottomSheetFragment })

        // A second search kept logged out; after a login the list sends both (once as it opens,
        // once as it starts) and shows each once.
        SavedSearchStore.addSearch(SavedSearch(null, ArrayList(), Section(2, "For rent"), PropertyType(2, "Villa"), "pool", country))
        logIn("mona@example.com", "secret123")
        val searches = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        assertTrue(Phone.waitFor { Backend.server.requests().count { it.path == "/api/v2/user/search" } == 2 })
        // One more second of waiting, so that any further upload reaches the server before its
        // list is read.
        Phone.waitFor(1_000) { false }
        assertEquals(listOf("For sale", "For rent"), Backend.server.area(SearchArea::class.java).savedSearches(501).map { it.getJSONObject("section").getString("title") })
        assertTrue(Phone.waitFor { searches.findViewById<RecyclerView>(R.id.llRvActivitiesSearchResultsSavedSearch)?.adapter?.itemCount == 2 })

        // Deleting the second row, the keyword search, removes that one.
        val rows = searches.findViewById<RecyclerView>(R.id.llRvActivitiesSearchResultsSavedSearch)
        // measure(0, 0) passes unspecified specs; the layout at 1080 by 1920 then creates holders
        // for both rows.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(ids.ItemViewIds.imageViewMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertNotNull("the keyword row's menu did not open", popup)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.deleteSavedSearch))
        assertTrue(Phone.waitFor { rows.adapter!!.itemCount == 1 })
        assertEquals(listOf("For sale"), Backend.server.area(SearchArea::class.java).savedSearches(501).map { it.getJSONObject("section").getString("title") })
    }
}
