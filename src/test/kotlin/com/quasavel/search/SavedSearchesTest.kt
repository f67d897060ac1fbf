package com.quasavel.search

import android.database.sqlite.SQLiteDatabase
import app.savedsearch.store.SavedSearchStore
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchesActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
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
import org.robolectric.shadows.ShadowToast
import sheets.EmptyActivitiesFragment
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import app.usermanagement.UserManager
import network.LoginCallback
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.SearchArea
import sheets.LoginBottomSheetFragment

@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private fun sectionRows(): Int {
        val path = RuntimeEnvironment.getApplication().getDatabasePath("vars.db")
        if (!path.exists()) return 0
        SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            return try { db.rawQuery("SELECT * FROM PropertySections", null).use { it.count } } catch (e: Exception) { 0 }
        }
    }

    @org.junit.After fun forget() = SearchResultsTest.forgetVarsDatabase()

    @Test
    fun loggedOutSaveKeepsTheSearchOnThePhoneAndTheListAsksForLogin() {
        val (content, _) = SearchResultsTest.openResults()
        Phone.runStartedServices()
        assertTrue(Phone.waitFor { sectionRows() == 2 })

        // The button ignores taps within 600 ms of the screen's start.
        Phone.waitFor(700) { false }
        content.findViewById<android.view.View>(R.id.saveSearchLayout).performClick()
        assertTrue(Phone.waitFor { ShadowToast.getTextOfLatestToast() == content.getString(R.string.search_saved) })
        val country = UserPreferences.getInstance().getCountryId(content)
        val saved = SavedSearchStore.getSearchesByCountry(country).single()
        assertEquals(1, saved.section.id)
        assertEquals("For sale", saved.section.title)
        // Nothing went to the server: the search waits on the phone until the user logs in.
        assertTrue(Backend.server.requests().none { it.path == "/api/v2/user/search" })

        val list = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        Phone.waitFor(300) { false }
        val fragments = list.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.any { it is EmptyActivitiesFragment })
        assertTrue(fragments.toString(), fragments.any { it is LoginBottomSheetFragment })
    }

    @Test
    fun loggedInSaveGoesToTheServerIsListedFromItAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // A phone has an Android id, which the device registration after login reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        var code: Int? = null
        UserManager.getInstance().loginWithEmail(app, "mona@example.com", "secret123", object : LoginCallback {
            override fun onResult(errorCode: Int) { code = errorCode }
        })
        assertTrue(Phone.waitFor { code != null })
        assertEquals(0, code)

        val (content, _) = SearchResultsTest.openResults()
        Phone.runStartedServices()
        assertTrue(Phone.waitFor { sectionRows() == 2 })
        Phone.waitFor(700) { false }
        content.findViewById<android.view.View>(R.id.saveSearchLayout).performClick()
        val server = Backend.server.area(SearchArea::class.java)
        assertTrue(Phone.waitFor { server.savedSearches(501).size == 1 })
        assertEquals("For sale", server.savedSearches(501).single().getJSONObject("section").getString("title"))

        val list = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        lateinit var rows: RecyclerView
        assertTrue(Phone.waitFor {
            list.findViewById<RecyclerView>(R.id.llRvActivitiesSearchResultsSavedSearch)?.also { rows = it }?.adapter?.itemCount == 1
        })
        assertTrue(Backend.server.requests().any { it.path == "/api/v2/user/501/search" })
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(ids.ItemViewIds.imageViewMore).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.deleteSavedSearch))
        assertTrue(Phone.waitFor { server.savedSearches(501).isEmpty() && rows.adapter!!.itemCount == 0 })
        assertEquals(list.getString(R.string.search_deleted), ShadowToast.getTextOfLatestToast())
    }
}
