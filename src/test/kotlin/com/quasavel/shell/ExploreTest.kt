/*
 * Checks where the cards on the Explore home lead. Each test launches the app and finds a card
 * through Screens.card by its section and item indexes. It clicks the card and then polls the
 * NavController, or the started activities, for the result. For web cards, the expected title and
 * URL are read from MainViewModel's own section list, so the test compares the screen against the
 * same data the home is built from. Two tests depend on outside state: one on a country id written
 * to preferences before launch, and one on the seeded mortgage URL of the Backend.
 */
package com.quasavel.shell

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.content.MainViewModel
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.newlogin.activities.LoginActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Explore home and the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @Test
    fun propertiesCardOpensTheSearchResults() {
        val content = Phone.launch().get()
        val nav = Screens.nav(content)
        Screens.card(content, 0, 0).performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.searchResultFragment })
    }

    @Test
    fun webCardsOpenTheirPageWithTheirTitle() {
        val content = Phone.launch().get()
        val nav = Screens.nav(content)
        // getSections("") gives the cards' data, and each card's title and url become the expected
        // values below.
        val sections = ViewModelProvider(content as FragmentActivity)[MainViewModel::class.java].getSections("")
        // Compounds (Egypt, new compounds off), Expo; prices guide to market research; list companies.
        val webCards = listOf(0 to 1, 0 to 2, 1 to 1, 1 to 2, 1 to 3, 1 to 4, 1 to 5, 1 to 6, 2 to 1)
        // Each pair is (section index, item index), in the same layout Screens.card uses.
        for ((section, item) in webCards) {
            val card = sections[section].getItems()[item]
            Screens.card(content, section, item).performClick()
            // The card title is passed as the assertion message, so a failure names the card.
            assertTrue(card.title, Phone.waitFor { nav.currentDestination?.id == R.id.webViewFragment })
            // The WebView can be created after the destination changes, so its presence is awaited
            // before it is read.
            Phone.waitFor { content.findViewById<WebView>(R.id.webView) != null }
            assertEquals(card.title, content.findViewById<TextView>(R.id.toolbarTitle).text.toString())
            assertEquals(card.url, shadowOf(content.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            // Going back to Explore after each card keeps the next card reachable from the same
            // screen.
            content.findViewById<android.view.View>(R.id.backButton).performClick()
            assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.exploreFragment })
        }
    }

    @Test
    fun theSaudiAppShowsTheReducedHomeWhoseCompoundsOpenTheirPage() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so country id 1 is already stored when the app launches and
        // reads it.
        UserPreferences.getInstance().getPreferences(app).edit().putInt(app.getString(R.string.selectedCountryKey), 1).commit()
        val content = Phone.launch().get()
        val nav = Screens.nav(content)
        val sections = content.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        // The home for this country has exactly two sections.
        assertTrue(Phone.waitFor { sections.adapter?.itemCount == 2 })
        val card = Screens.card(content, 0, 1)
        // The card's parent is the row's inner RecyclerView, and this row holds two cards.
        assertEquals(2, (card.parent as RecyclerView).adapter!!.itemCount)
        card.performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.webViewFragment })
    }

    @Test
    fun mortgageCardOpensThePageTheServerNames() {
        val content = Phone.launch().get()
        val nav = Screens.nav(content)
        Screens.card(content, 0, 3).performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.webViewFragment })
        Phone.waitFor { content.findViewById<WebView>(R.id.webView) != null }
        // The page loaded must be the seeded mortgageUrl, and the next check requires that the app
        // also sent a request naming mortgageURL.
        assertEquals(Backend.server.seed().getString("mortgageUrl"),
            shadowOf(content.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(Backend.server.requests().any { it.body.contains("mortgageURL") })
    }

    @Test
    fun valuationsAndListYourHomeAskALoggedOutUserToLogIn() {
        val content = Phone.launch().get()
        for ((section, item) in listOf(1 to 0, 2 to 0)) {
            Screens.card(content, section, item).performClick()
            // nextStartedActivity takes each started intent in order, so every pass of the loop
            // checks the start from its own click.
            assertEquals(LoginActivity::class.java.name, shadowOf(content).nextStartedActivity.component!!.className)
        }
    }
}
