/*
 * Exercises the account tab's Settings, About and Share. The account helper launches the app,
 * navigates into the account graph, follows one action from it and pauses so the fragment can lay
 * out. The settings tests click list rows and then work with whichever AlertDialog ShadowDialog
 * last recorded. The language test changes the JVM's default Locale, so it puts the device locale
 * back in a finally block. It then checks that a fresh launch comes up in Arabic, laid out right
 * to left. Shared state across tests includes the user preferences, the clipboard and the Backend
 * started for the class.
 */
package com.quasavel.shell

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.menu.ShareMenuItem
import com.quasavel.android.R
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings (language, country), About and Share. */
@RunWith(RobolectricTestRunner::class)
class SettingsAboutShareTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen with the account tab's [action] taken. */
    private fun account(action: Int): android.app.Activity {
        val content = Phone.launch().get()
        val nav = Screens.nav(content)
        // The action ids belong to the account graph, so the graph must be entered before an
        // action is followed.
        nav.navigate(R.id.nav_graph_account)
        nav.navigate(action)
        // The condition never holds, so this only spends 300 of waiting time while the new
        // fragment lays out.
        Phone.waitFor(300) { false }
        return content
    }

    /**
     * ShadowDialog keeps the most recently shown dialog, and the cast assumes it is an AppCompat
     * AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aNewLanguageRestartsTheAppInIt() {
        val deviceLocale = Locale.getDefault()
        try {
            newLanguage()
        } finally {
            // This runs even when an assertion fails, so the JVM-wide default locale does not
            // carry over into later tests.
            Locale.setDefault(deviceLocale)
        }
    }

    private fun newLanguage() {
        val content = account(R.id.action_accountFragment_to_settingsFragment)
        val list = content.findViewById<ListView>(R.id.settings_list_view)
        // The settings list has two rows: row 0 shows the language and row 1 the country.
        Phone.waitFor { list.childCount == 2 }
        assertEquals("English", list.getChildAt(0).findViewById<TextView>(R.id.item_value).text.toString())
        list.performItemClick(list.getChildAt(0), 0, 0)
        val languages = latestDialog()
        // Choosing the first entry of the language dialog must store Arabic in the preferences.
        languages.listView.performItemClick(languages.listView.getChildAt(0), 0, 0)
        assertTrue(UserPreferences.getInstance().isArabic(app))
        val restart = shadowOf(content).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, restart.component!!.className)
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK, tested with a bitwise and.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The main screen's own receiver also hears of the new language and starts the launcher.
        // Robolectric hands it the activity's base context where a phone hands it the activity, so
        // that start, lacking a new task, fails here.
        try {
            Phone.waitFor(200) { false }
        } catch (e: android.util.AndroidRuntimeException) {
        }

        // A fresh launch must use the "ar" locale and a right-to-left layout.
        val arabic = Phone.launch().get()
        assertEquals("ar", arabic.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
    }

    @Test
    fun anotherCountryIsOfferedTheOtherAppAndNotStored() {
        val content = account(R.id.action_accountFragment_to_settingsFragment)
        val list = content.findViewById<ListView>(R.id.settings_list_view)
        Phone.waitFor { list.childCount == 2 }
        list.performItemClick(list.getChildAt(1), 1, 1)
        val countries = latestDialog()
        // Picking the second country does not store it. It shows another dialog, which the next
        // check requires to be a different dialog.
        countries.listView.performItemClick(countries.listView.getChildAt(1), 1, 1)
        val store = latestDialog()
        assertTrue(store !== countries)
        store.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        // The started intent is captured inside the poll, because nextStartedActivity removes it
        // from the queue.
        assertTrue(Phone.waitFor { shadowOf(content).nextStartedActivity?.also { opened = it } != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // After the other app is opened, the stored country id is still 10.
        assertEquals(10, UserPreferences.getInstance().getCountryId(app))
    }

    @Test
    fun aboutShowsTheVersionCopiesDeviceInfoAndLeadsToFeedback() {
        val content = account(R.id.action_accountFragment_to_aboutQuasavelFragment)
        Phone.waitFor { content.findViewById<View>(R.id.versionText) != null }
        // The version text must contain 3.12.82.
        assertTrue(content.findViewById<TextView>(R.id.versionText).text.contains("3.12.82"))
        val team = content.findViewById<View>(R.id.teamImage)
        // Ten taps on the team image copy the device information to the clipboard, which must then
        // include the version name.
        repeat(10) { team.performClick() }
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("Version name: 3.12.82"))
        content.findViewById<View>(R.id.feedbackButton).performClick()
        assertTrue(Phone.waitFor { Screens.nav(content).currentDestination?.id == R.id.feedbackFragment })
    }

    @Test
    fun shareOpensTheChooserWithTheAppsText() {
        val content = Phone.launch().get()
        // The bottom navigation view is passed as the clicked view, and through it the menu item
        // reaches the activity.
        ShareMenuItem().onClick(content.findViewById(R.id.bottom_navigation_view))
        val chooser = shadowOf(content).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must begin with the share_app_shared_text string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_app_shared_text)))
    }
}
