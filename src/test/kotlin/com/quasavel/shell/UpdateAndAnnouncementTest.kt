/*
 * Launches the app from its launcher against the test server and checks two prompts it shows at
 * start. For the announcement, two statics are cleared by reflection so that the announcement
 * manager and the view-model factory are made afresh. The main looper is then moved ten seconds
 * on, and the started announcement activity is built twice so that each button is tried against
 * the seeded description and URL. For the update, a fake Play update manager set on UpdateMonitor
 * reports an update of top priority, and it is unset in finally so that it cannot reach later
 * tests.
 */
package com.quasavel.shell

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Modifier
import announcement.AnnouncementManager
import app.update.UpdateMonitor
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.quasavel.android.R
import com.quasavel.announcement.AnnouncementActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/** The update check and the announcement. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndAnnouncementTest {
    /**
     * Both tests share one server and its request log, which is started before the first test of
     * the class and stopped after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @Test
    fun egyptShowsTheAnnouncementWhoseButtonsOpenItsPageOrClose() {
        val app = RuntimeEnvironment.getApplication()
        // A new run of the app, as on a phone, where one process runs one application: no
        // announcement manager yet, and no view-model factory kept from an earlier test's application.
        AnnouncementManager.InstanceHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Every static field of the factory class whose type is the factory itself is cleared,
        // whatever its name, whereas Phone.launch clears only the field named _instance.
        ViewModelProvider.AndroidViewModelFactory::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.type == ViewModelProvider.AndroidViewModelFactory::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        Phone.launch()
        val manager = AnnouncementManager.InstanceHolder.getInstance(app)
        assertTrue(Phone.waitFor { manager.loaded })
        // The announcement opens ten seconds after it has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Started intents are popped from the application's queue until the announcement's one is
        // found; once nextStartedActivity gives null the sequence ends, and first then throws and
        // fails the test.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == AnnouncementActivity::class.java.name }
        // The intent is taken from the application's queue rather than an activity's, and Android
        // needs the new-task flag for an activity that is started outside an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val seed = Backend.server.seed().getJSONObject("announcement")
        val announcement = Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup().get()
        assertEquals(seed.getString("description"),
            announcement.findViewById<TextView>(R.id.announcement_description_textView).text.toString())
        assertEquals(View.VISIBLE, announcement.findViewById<View>(R.id.countDownView).visibility)
        // One tap on the check-now button must do two things: open the seeded URL as a VIEW
        // intent, and finish the activity.
        announcement.findViewById<View>(R.id.check_now_botton).performClick()
        val page = shadowOf(announcement).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(seed.getString("url"), page.dataString)
        assertTrue(announcement.isFinishing)

        // A second instance is built from the same intent to try the cancel button, because the
        // first instance is already finishing.
        val again = Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup().get()
        again.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aCriticalUpdateAsksForItWithNoWayToGoOn() {
        val app = RuntimeEnvironment.getApplication()
        // Int.MAX_VALUE as the available version code is above any installed version, and 5 is the
        // highest in-app update priority that Play uses.
        UpdateMonitor.appUpdateManager = FakeAppUpdateManager(app).apply {
            setUpdateAvailable(Int.MAX_VALUE)
            setUpdatePriority(5)
        }
        try {
            Phone.launch()
            var dialog: Dialog? = null
            // The dialog is kept inside the wait, so the cast below works on the same dialog that
            // passed the AlertDialog check.
            assertTrue(Phone.waitFor { ShadowDialog.getLatestDialog()?.also { dialog = it } is AlertDialog })
            val update = dialog as AlertDialog
            assertNotNull(update.getButton(AlertDialog.BUTTON_POSITIVE))
            assertEquals(app.getString(R.string.update), update.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            // With the negative button gone, the dialog offers no way to refuse the update.
            assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        } finally {
            UpdateMonitor.appUpdateManager = null
        }
    }
}
