/*
 * Robolectric tests of the Activities tab run against a stub server that the companion starts once
 * for the class. Each test drives real screens: launch() brings up the main screen, and card() and
 * hub() open a listing card sheet or the Activities tab on it. list() taps a hub card and waits
 * for its RecyclerView to fill, and row() lays that list out so its rows exist as views. logIn()
 * writes an account and token into the app's stores and signs the user id in on the stub area, so
 * the views can be compared with the server's per-user favorites, notes and leads. The phone-side
 * stores are checked per country id.
 */
package com.quasavel.activities

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favorites.LocalFavorites
import app.notes.viewmodel.UserNotesViewModel
import app.savedsearch.store.SavedSearchStore
import auth.token.TokenManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.GsonBuilder
import com.quasavel.android.R
import com.quasavel.account.AccountTest
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.app_sections.activitiesScreen.notes.NoteActivity
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.ListingDetailsTest.Companion.details
import com.quasavel.listings.ListingDetailsTest.Companion.lead
import com.quasavel.listings.ListingDetailsTest.Companion.registered
import com.quasavel.listings.ListingDetailsTest.Companion.tap
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import com.quasavel.maps.view.ListingCardSheet
import com.quasavel.newlogin.activities.LoginActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import favorites.FavoritesManager
import java.io.File
import notes.cache.NoteCache
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.TokenStore
import stubserver.ActivitiesArea

/** The Activities tab: favorites, notes, leads history and the hub's counters. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    /**
     * The backend is started before the first test of the class and stopped after the last one,
     * and the tests in between log in with different user ids.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    /**
     * Getters rather than stored values, so each use reads the current application and server.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val area get() = ActivitiesArea.of(Backend.server)
    /**
     * This is the country id that local favorites and notes are keyed by in these tests, read
     * again through the preferences on each use.
     */
    private val country get() = UserPreferences.getInstance().getCountryId(app)

    /** Sara logs in as the app's login leaves her: her account and her token in the app's stores. */
    private fun logIn(userId: Long) {
        val email = "user$userId@users.example"
        // Registers the token, user id and email on the stub area; favoritesOf and notesOf are
        // later asked for the same user id.
        area.signIn("token-$userId", userId, email)
        val account = JSONObject().put("id", userId).put("full_name", "Sara Adel").put("email", email).put("type", 1).put("active", true)
        // The account JSON goes into TokenStore as bytes, next to the token saved below.
        TokenStore().store(app, account.toString().toByteArray())
        // The token expires 3,600,000 ms (one hour) after now, so it stays valid for the rest of
        // the test.
        TokenManager.getInstance().saveUserToken(app, "token-$userId", "refresh-$userId", System.currentTimeMillis() + 3_600_000)
        registered(email)
    }

    private fun seedListing(id: Long): Listing {
        // The path is relative, so it resolves against the working directory the tests run in.
        val listings = JSONObject(File("stubs/server/listing-details.json").readText()).getJSONArray("listings")
        // first() throws when no listing in the file has the id, which fails the test at this
        // point.
        val json = (0 until listings.length()).map { listings.getJSONObject(it) }.first { it.getLong("id") == id }
        // Gson maps the matching object onto Listing, and any dates must follow this pattern with
        // a numeric zone.
        return GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(json.toString(), Listing::class.java)
    }

    /** The main screen, once the activities asked for so far (dialer, rating) are passed over. */
    private fun launch(): FragmentActivity {
        // Each read of nextStartedActivity consumes one queued intent, so the loop empties the
        // queue and later checks see only newer starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The cast to FragmentActivity is needed because card() and hub() use its fragment manager
        // and views.
        return Phone.launch().get() as FragmentActivity
    }

    /** A listing card on the main screen (the map's card sheet). */
    private fun card(content: FragmentActivity, id: Long): View {
        // The sheet is given the seeded listing directly instead of being opened from the map.
        val sheet = ListingCardSheet().apply { setListing(seedListing(id)) }
        sheet.show(content.supportFragmentManager, "card")
        // This waits until the sheet's dialog has inflated the card view, so the lookup below
        // finds it.
        assertTrue(Phone.waitFor { sheet.dialog?.findViewById<View>(R.id.listingCardView) != null })
        return sheet.dialog!!.findViewById(R.id.listingCardView)
    }

    /** The Activities tab of the main screen. */
    private fun hub(content: FragmentActivity): View {
        // Setting selectedItemId switches tabs the way a tap would, and the wait holds until the
        // tab's favorites card is in the hierarchy.
        content.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_graph_activities
        assertTrue(Phone.waitFor { content.findViewById<View>(R.id.CLFavorites) != null })
        // rootView of that card gives the whole window's view tree.
        return content.findViewById<View>(R.id.CLFavorites).rootView
    }

    /**
     * Returns the badge text, or null when the badge is not VISIBLE, so a test can assert that a
     * counter is hidden by expecting null.
     */
    private fun badge(content: FragmentActivity, id: Int): String? =
        content.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    /** The list screen a hub card opens, once it shows rows. */
    private fun list(content: FragmentActivity, card: Int, rows: Int): RecyclerView {
        tap(content.findViewById(card))
        var list: RecyclerView? = null
        // Every hub card's list is looked up by the same RecyclerView id, and also keeps the last
        // view found. The wait succeeds only when itemCount equals rows exactly.
        assertTrue(Phone.waitFor { content.findViewById<RecyclerView>(R.id.llRvActivitiesSearchResultsSavedSearch).also { list = it }?.adapter?.itemCount == rows })
        // The condition is never true, so this call only lets the full 300 pass before the list is
        // returned.
        Phone.waitFor(300) { false }
        return list!!
    }

    private fun row(list: RecyclerView, index: Int): View {
        // A RecyclerView in a test has no real size, so it is measured and laid out at 1080 by
        // 4000 pixels. Only after that does findViewHolderForAdapterPosition return holders, and
        // only for rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The !! fails the test when the row at index was not laid out.
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The favorites list in memory follows the phone's store, which each test starts empty. */
    @Before
    fun setUp() {
        // Reading the favorites once at the start loads the list in memory from the phone's store.
        LocalFavorites.getFavoriteIds(country)
    }

    @Test
    fun aCardFavoriteIsKeptLocallyThenListedCountedAndRemovedOnTheServer() {
        val content = launch()
        // While logged out, the heart on the card only adds the id to LocalFavorites.
        tap(card(content, 1001).findViewById(R.id.favoriteButtonContainer))
        assertEquals(listOf(1001L), LocalFavorites.getFavoriteIds(country))
        (content.supportFragmentManager.findFragmentByTag("card") as ListingCardSheet).dismiss()
        hub(content)
        // The hub's favorites badge counts that one local favorite.
        assertEquals("1", badge(content, R.id.TvFavoritesCount))

        // Logged in, the list sends the local favorites to the server and shows the server's.
        logIn(7)
        val list = list(content, R.id.CLFavorites, 1)
        assertEquals(listOf(1001L), area.favoritesOf(7))
        // Once sent, the country's local favorites are emptied, so the list shows only the
        // server's copy.
        assertTrue(LocalFavorites.getFavoriteIds(country).isEmpty())
        assertEquals("1", badge(content, R.id.countText))
        assertEquals("Apartment 180 m2 in New Cairo", row(list, 0).findViewById<TextView>(R.id.listingTitle).text.toString())

        // Its heart removes it on the server and from the list.
        tap(row(list, 0).findViewById(R.id.favoriteButtonContainer))
        // One wait covers both conditions, because the server entry and the adapter row go away
        // together.
        assertTrue(Phone.waitFor { area.favoritesOf(7).isEmpty() && list.adapter!!.itemCount == 0 })
    }

    @Test
    fun aCardFavoriteAfterARestartKeepsTheOnesFavoritedBefore() {
        // This first launch favorites 1001, and the second launch() drains the queued starts and
        // opens the main screen again.
        tap(card(launch(), 1001).findViewById(R.id.favoriteButtonContainer))
        // The next launch starts as a new process: no favorites in memory, only in the phone's store.
        val content = launch()
        tap(card(content, 1002).findViewById(R.id.favoriteButtonContainer))
        (content.supportFragmentManager.findFragmentByTag("card") as ListingCardSheet).dismiss()
        hub(content)
        assertEquals("2", badge(content, R.id.TvFavoritesCount))
        // The earlier favorite comes first, then the one added after the restart.
        assertEquals(listOf(1001L, 1002L), LocalFavorites.getFavoriteIds(country))
    }

    /**
     * Opens NoteActivity for a listing with its current note and checks that the field shows it.
     * It then replaces the text, taps done and returns once the screen is finishing, so the save
     * has run.
     */
    private fun noteScreen(listingId: Long, note: String, write: String): NoteActivity {
        val screen = Robolectric.buildActivity(NoteActivity::class.java, NoteActivity.createIntent(app, listingId, note)).setup().get()
        assertEquals(note, screen.findViewById<EditText>(R.id.noteInput).text.toString())
        screen.findViewById<EditText>(R.id.noteInput).setText(write)
        tap(screen.findViewById(R.id.doneButton))
        assertTrue(Phone.waitFor { screen.isFinishing })
        return screen
    }

    @Test
    fun aNoteIsWrittenEditedAndClearedAndTheNoteSheetSendsItWhenLoggedIn() {
        // Logged out, the note screen keeps the note on the phone; one toast per save.
        noteScreen(1001, "", "Ask about the garden")
        assertEquals(listOf("Ask about the garden"), NoteCache.getNotesForCountry(country).map { it.note })
        // ShadowToast counts every toast shown since the test began, so a count of 1 means the
        // first save showed exactly one.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.note_saved), ShadowToast.getTextOfLatestToast())
        // Saving a second text for the same listing replaces the first note instead of adding
        // another.
        noteScreen(1001, "Ask about the garden", "Ask about the roof")
        assertEquals(listOf("Ask about the roof"), NoteCache.getNotesForCountry(country).map { it.note })
        // Saving an empty text deletes the note instead of storing an empty one.
        noteScreen(1001, "Ask about the roof", "")
        assertTrue(NoteCache.getNotesForCountry(country).isEmpty())
        assertEquals(app.getString(R.string.note_deleted), ShadowToast.getTextOfLatestToast())

        // Logged in, the details' note sheet sends it; the notes list shows it. A note kept for
        // another country is not sent, and stays on the phone.
        NoteCache.saveNote(UserNote("Parking?", 1003, country + 10))
        // Logging in happens after the other country's note is saved, so that note is on the phone
        // before any sending.
        logIn(8)
        val details = details(1002)
        tap(details.findViewById(R.id.contact_button))
        var sheet: View? = null
        // The sheet is found by its fragment tag after the contact button is tapped, and its view
        // is kept in sheet.
        assertTrue(Phone.waitFor { details.supportFragmentManager.findFragmentByTag("AddNoteBottomSheetFragment")?.view.also { sheet = it } != null })
        sheet!!.findViewById<EditText>(R.id.note_edit_text).setText("Is the garden shared?")
        tap(sheet!!.findViewById(R.id.save_note_button))
        assertTrue(Phone.waitFor { area.notesOf(8) == mapOf(1002L to "Is the garden shared?") })
        // The current country's local notes are emptied once the note is saved while logged in.
        assertTrue(Phone.waitFor { NoteCache.getNotesForCountry(country).isEmpty() })
        // The note kept under country + 10, a different country id, is still there.
        assertEquals(listOf("Parking?"), NoteCache.getNotesForCountry(country + 10).map { it.note })
        val content = launch()
        hub(content)
        val list = list(content, R.id.CLNotes, 1)
        assertEquals("Is the garden shared?", row(list, 0).findViewById<TextView>(R.id.noteText).text.toString())
    }

    @Test
    fun theLeadsSentAreListedLatestFirst() {
        logIn(9)
        // The primary action is tapped on each details screen, and lead() is given the type and
        // listing id for it.
        tap(details(1001).findViewById(R.id.primaryActionButtonFrameLayout))
        lead("SHOW_PHONE", 1001)
        tap(details(1002).findViewById(R.id.primaryActionButtonFrameLayout))
        lead("CALL_REQUEST", 1002)
        val content = launch()
        hub(content)
        val list = list(content, R.id.CLLeadHistory, 2)
        assertEquals("2", badge(content, R.id.countText))
        // The adapter lists 1002, whose lead was sent second, before 1001.
        assertEquals(listOf(1002L, 1001L), (list.adapter as app.listings.card2.ListingAdapter).currentList!!.map { it.id })
    }

    @Test
    fun theHubCountsTheLocalListsOrTheServersAndAsksToLogIn() {
        // Logged out: the phone's favorites, notes and saved searches; each list asks to log in.
        LocalFavorites.add(1001, country)
        LocalFavorites.getFavoriteIds(country)
        NoteCache.saveNote(UserNote("Parking?", 1003, country))
        // The saved search is keyed to the current country, like the favorite and the note above.
        SavedSearchStore.addSearch(SavedSearch(1, ArrayList(), Section(1, "For sale"), PropertyType(1, "Apartment"), "garden", country))
        var content = launch()
        hub(content)
        // The badges are read in the order favorites, notes, leads and history. Leads has no local
        // list, so its badge is hidden (null), while the single saved search shows as 1 in the
        // history badge.
        assertEquals(listOf("1", "1", null, "1"), listOf(R.id.TvFavoritesCount, R.id.TvNotesCount, R.id.TvLeadCount, R.id.TvHistoryCount).map { badge(content, it) })
        tap(content.findViewById(R.id.CLLeadHistory))
        // Tapping leads history while logged out starts LoginActivity for a result instead of
        // opening the list.
        val asked = shadowOf(content).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, asked.component!!.className)

        // Logged in on that screen, the app restarts; the server's totals, once the phone's
        // favorites and notes are sent and two leads are.
        content = logInOn(asked, "mona@example.com", "secret123")
        // Both uploads are called directly here, after the restart and login.
        FavoritesManager(app, country).uploadLocalFavorites()
        UserNotesViewModel(app, country).uploadLocalNotes()
        tap(details(1001).findViewById(R.id.primaryActionButtonFrameLayout))
        lead("SHOW_PHONE", 1001)
        tap(details(1002).findViewById(R.id.primaryActionButtonFrameLayout))
        lead("CALL_REQUEST", 1002)
        // User 501 is the account logged in through logInOn, and the wait holds until its one
        // favorite and one note reach the server.
        assertTrue(Phone.waitFor { area.favoritesOf(501).size == 1 && area.notesOf(501).size == 1 })
        hub(content)
        // The counters now come from the server, and the history badge is not checked.
        assertTrue(Phone.waitFor { listOf(R.id.TvFavoritesCount, R.id.TvNotesCount, R.id.TvLeadCount).map { badge(content, it) } == listOf("1", "1", "2") })
    }

    /** Logs in on the login screen the app asked for, then follows the app's restart to its main screen. */
    private fun logInOn(asked: Intent, email: String, password: String): FragmentActivity {
        // A phone has an Android id, which the device registration after login reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        // The login screen is built from the exact intent the app asked for, so it carries
        // whatever the app put into it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, asked).setup().get()
        val screen = AccountTest.screen(login)
        screen.findViewById<EditText>(R.id.fullNameEditText).setText(email)
        screen.findViewById<EditText>(R.id.passwordEdittext).setText(password)
        // performClick is called straight on the login button.
        screen.findViewById<View>(R.id.loginButton).performClick()
        var restart: Intent? = null
        // generateSequence consumes the login's started intents until one targets LaunchActivity,
        // skipping any other starts, and keeps that intent in restart.
        assertTrue(Phone.waitFor { generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component?.className == LaunchActivity::class.java.name }?.also { restart = it } != null })
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java, restart).setup().get()
        var main: Intent? = null
        // The first activity the launcher starts is taken as the main screen's intent.
        assertTrue(Phone.waitFor { shadowOf(launcher).nextStartedActivity?.also { main = it } != null })
        // ContentActivity is built from that intent and returned as the main screen.
        return Robolectric.buildActivity(ContentActivity::class.java, main).setup().get()
    }

    @Test
    fun thePhonesFavoritesAndNotesAreKeptPerCountryOncePerListing() {
        LocalFavorites.add(1001, 10)
        LocalFavorites.add(1002, 20)
        // Adding 1001 again for country 10 still leaves a single entry.
        LocalFavorites.add(1001, 10)
        assertEquals(listOf(1001L), LocalFavorites.getFavoriteIds(10))
        // Removing 1001 from country 10 leaves country 20's favorite untouched.
        LocalFavorites.remove(1001, 10)
        assertEquals(listOf(1002L), LocalFavorites.getFavoriteIds(20))
        assertTrue(LocalFavorites.getFavoriteIds(10).isEmpty())

        NoteCache.saveNote(UserNote("Garden?", 1001, 10))
        // A second note for the same listing and country replaces the first, so only "Roof?" is
        // kept.
        NoteCache.saveNote(UserNote("Roof?", 1001, 10))
        NoteCache.saveNote(UserNote("Parking?", 1001, 20))
        assertEquals(listOf("Roof?"), NoteCache.getNotesForCountry(10).map { it.note })
        // deleteNote takes a listing id and a country, and only country 10's note goes.
        NoteCache.deleteNote(1001, 10)
        assertEquals(listOf("Parking?"), NoteCache.getNotesForCountry(20).map { it.note })
        assertTrue(NoteCache.getNotesForCountry(10).isEmpty())
    }
}
