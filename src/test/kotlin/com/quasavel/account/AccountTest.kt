/*
 * Runs the app's account flows under Robolectric against one stub backend that Backend starts
 * before the first test and stops after the last. The flows are login, sign-up and its field
 * rules, password reset, the account menu and logout, deletion, feedback, quick registration and
 * token refresh. Tests reach screens as a user would, type into fields by id and click. They then
 * poll with Phone.waitFor until the views, the default preferences, UserManager or the AccountArea
 * records show the outcome. Logged-out broadcasts are delivered by hand with the activity as
 * context, so the restart can be checked.
 */
package com.quasavel.account

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewModel
import app.account.AccountItemsAdapter
import com.quasavel.app_sections.accountScreen.ui.SettingsItemBinder
import app.auth.graphql.GraphQLTokenResponse
import app.listing4.AddListingSession
import app.usermanagement.UserManager
import auth.ServerConfig
import auth.callback.AuthCallback
import auth.token.TokenManager
import com.quasavel.android.R
import com.quasavel.app_sections.accountScreen.deleteAccount.view.DeleteAccountBottomSheetFragment
import com.quasavel.app_sections.accountScreen.newFeedBack.view.FeedbackFragment
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.newlogin.activities.LoginActivity
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.QuickRegistrationActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import network.LoginCallback
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AccountArea

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        /**
         * Both run once for the class, so every test talks to the same running server.
         */
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()

        /** Logs in through the app's own user manager (the path the login screen takes). */
        fun logIn(email: String, password: String) {
            val app = RuntimeEnvironment.getApplication()
            // A phone has an Android id, which the device registration after login reads.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
            // code stays null until the callback runs. The wait polls for that, and then 0 is the
            // error code the callback must report for a successful login.
            var code: Int? = null
            UserManager.getInstance().loginWithEmail(app, email, password, object : LoginCallback {
                override fun onResult(errorCode: Int) { code = errorCode }
            })
            assertTrue(Phone.waitFor { code != null })
            assertEquals(0, code)
        }

        /** The login activity's current screen, once its navigation has settled. */
        fun screen(login: LoginActivity): View {
            // The condition is never true, so this always waits out the full 2_000 limit before
            // reading the navigation host.
            Phone.waitFor(2_000) { false }
            val host = login.supportFragmentManager.findFragmentById(R.id.loginNavHostFragment) as NavHostFragment
            // primaryNavigationFragment is the current destination; the !! fails the test if the
            // host has none yet.
            return host.childFragmentManager.primaryNavigationFragment!!.requireView()
        }
    }

    /**
     * This is a getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A phone has an Android id, which the device registration after login reads. */
    @Before fun phone() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
    }

    /**
     * A phone calls a receiver that an activity registered with that activity as its context;
     * Robolectric hands it the base context instead. The receivers of this action are taken from
     * Robolectric and called the phone's way by [deliver].
     */
    private fun receiversOf(action: String): List<BroadcastReceiver> {
        // Robolectric's record of every registered receiver, narrowed to those whose filter has
        // this action.
        val wrappers = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(action) }
        // Unregistering stops Robolectric from also delivering the action to them with the base
        // context, so deliver makes the only call they get.
        wrappers.forEach { app.unregisterReceiver(it.broadcastReceiver) }
        return wrappers.map { it.broadcastReceiver }
    }

    private fun deliver(receivers: List<BroadcastReceiver>, activity: Activity, action: String) {
        // Fails unless the code under test really sent the action; only then are the receivers
        // called.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == action })
        // Each receiver gets the activity as its context and a new Intent carrying only the
        // action.
        receivers.forEach { it.onReceive(activity, Intent(action)) }
    }
    /**
     * Looked up on each use from the server started in up.
     */
    private val accounts get() = Backend.server.area(AccountArea::class.java)

    /** From the start: Explore's "List your home" asks a logged-out user to log in. */
    private fun loginScreen(): LoginActivity {
        val content = Phone.launch().get()
        val sections = content.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        // Explore shows three sections once loaded. The card that needs a login sits in the third
        // one, at adapter position 2.
        assertTrue(Phone.waitFor { (sections.adapter?.itemCount ?: 0) == 3 })
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and polled before the lookup.
        sections.scrollToPosition(2)
        assertTrue(Phone.waitFor { sections.findViewHolderForAdapterPosition(2) != null })
        val cards = sections.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.rv_items)
        // This is the first card of that section; clicking it while logged out must start
        // LoginActivity.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Pops the intent Robolectric recorded for that start, so the activity is built from
        // exactly what the app sent.
        val intent = shadowOf(content).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so its navigation host
        // exists when screen is called.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * A hidden TextView reads as "", so an error that is set but not shown counts as no error.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** The app goes back to its launch screen (LaunchActivity started). */
    private fun restarted(activity: Activity) = Phone.waitFor {
        // Pops started intents until none remain, stopping at the first LaunchActivity. The popped
        // intents are consumed, and waitFor repeats the check.
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == LaunchActivity::class.java.name }
    }

    @Test
    fun logInChecksTheFieldsAndThePasswordThenStoresTheUser() {
        val login = loginScreen()
        var view = screen(login)
        // Submitting empty fields must show the missing-email error and some password error.
        view.findViewById<View>(R.id.loginButton).performClick()
        assertEquals(app.getString(R.string.error_user_form_missing_email), view.text(R.id.emailErrorTextView))
        assertTrue(view.text(R.id.passwordErrorTextView).isNotEmpty())

        val wrong = app.getString(R.string.error_user_form_worng_credentials)
        // Two failing pairs must each end in the same wrong-credentials message: a known email
        // with a wrong password, and an unknown email with mona's password.
        for ((email, password) in listOf("mona@example.com" to "wrong-pass1", "nobody@example.com" to "secret123")) {
            view.type(R.id.fullNameEditText, email)
            view.type(R.id.passwordEdittext, password)
            view.findViewById<View>(R.id.loginButton).performClick()
            assertTrue(Phone.waitFor { view.text(R.id.loginErrorTextView) == wrong })
            // Hiding the message makes text() return "" again, so the next attempt's wait cannot
            // pass on the old message.
            view.findViewById<TextView>(R.id.loginErrorTextView).visibility = View.GONE
        }
        // Neither failed attempt may leave a user logged in.
        assertFalse(UserManager.getInstance().isLoggedIn())

        view = screen(login)
        view.type(R.id.fullNameEditText, "mona@example.com")
        view.type(R.id.passwordEdittext, "secret123")
        view.findViewById<View>(R.id.loginButton).performClick()
        // A successful login restarts the app at LaunchActivity. The user's profile, token and
        // broadcast are checked after that.
        assertTrue(restarted(login))
        assertTrue(UserManager.getInstance().isLoggedIn())
        assertEquals("Mona Adel", UserManager.getInstance().getUserName())
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertNotNull(prefs.getString("USER_TOKEN", null))
        // The saved expiry is a time in milliseconds and must lie in the future.
        assertTrue(prefs.getLong("USER_TOKEN_EXPIRY_DATE", 0) > System.currentTimeMillis())
        assertEquals("Mona Adel", prefs.getString("username", null))
        assertEquals("01001234567", prefs.getString("phoneNumber", null))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == app.getString(R.string.intent_action_user_logged_in) })
    }

    @Test
    fun signUpCreatesTheUserAndLogsIn() {
        val login = loginScreen()
        // On the login screen this id opens sign-up; on the sign-up screen the same id submits the
        // form.
        screen(login).findViewById<View>(R.id.signUpTextView).performClick()
        val view = screen(login)
        view.type(R.id.fullNameEditText, "Omar Said")
        view.type(R.id.emailEditTextView, "omar@example.com")
        view.type(R.id.phoneNumberEditText, "1009876543")
        view.type(R.id.passwordEdittext, "Omar12345")
        view.type(R.id.verifyPasswordEditTextView, "Omar12345")
        view.findViewById<SwitchCompat>(R.id.agentSwitch).isChecked = true
        view.findViewById<View>(R.id.signUpTextView).performClick()

        assertTrue(restarted(login))
        // This is the stub server's record of the new user, and the !! fails the test if sign-up
        // created none. The password is stored as typed.
        val user = accounts.user("omar@example.com")!!
        assertEquals("Omar Said", user.getString("full_name"))
        assertEquals("Omar12345", user.getString("password"))
        assertTrue(UserManager.getInstance().isLoggedIn())
        assertEquals("omar@example.com", UserManager.getInstance().getUserEmail())
    }

    @Test
    fun resetPasswordAnswersKnownRepeatedAndUnknownEmails() {
        val login = loginScreen()
        screen(login).findViewById<View>(R.id.forgotPasswordTextView).performClick()
        val view = screen(login)
        // The first request for a known email is accepted and confirmed with a toast.
        view.type(R.id.emailEditText, "mona@example.com")
        view.findViewById<View>(R.id.resetPasswordButton).performClick()
        assertTrue(Phone.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.password_reset_successfully) })

        // Asking again for the same email is refused with the already-requested error, and an
        // unknown email gets the invalid-email error.
        view.findViewById<View>(R.id.resetPasswordButton).performClick()
        assertTrue(Phone.waitFor { view.text(R.id.emailErrorTextView) == app.getString(R.string.error_reset_password_already_requested) })
        view.type(R.id.emailEditText, "nobody@example.com")
        view.findViewById<View>(R.id.resetPasswordButton).performClick()
        assertTrue(Phone.waitFor { view.text(R.id.emailErrorTextView) == app.getString(R.string.error_user_info_reset_password_invalid_email) })
    }

    @Test
    fun accountMenuFollowsTheLoginStateAndLogOutRestartsLoggedOut() {
        // A new AccountViewModel is built on each call, so the titles reflect the login state at
        // that moment.
        val titles = { AccountViewModel(app).buildItems().map { it.title } }
        val loggedOut = titles()
        assertFalse(loggedOut.contains(app.getString(R.string.nav_drawer_logout)))
        assertFalse(loggedOut.contains(app.getString(R.string.delete_account)))

        logIn("mona@example.com", "secret123")
        // Once logged in, the menu must hold exactly these six rows in this order, with logout
        // last.
        assertEquals(
            listOf(R.string.settings_language_and_country, R.string.nav_drawer_feedback, R.string.nav_drawer_share,
                R.string.nav_drawer_about_quasavel, R.string.delete_account, R.string.nav_drawer_logout).map { app.getString(it) },
            titles())
        // The add-listing session set up for the logged-in user hands out the user's token.
        AccountViewModel(app).initializeAddListing()
        assertEquals("mona@example.com", AddListingSession.sessionInstance.user.email)
        // stringData is a function; calling it must give the token saved in preferences at login.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("USER_TOKEN", null),
            AddListingSession.sessionInstance.stringData!!())

        val content = Phone.launch().get() as ContentActivity
        val loggedOutAction = app.getString(R.string.intent_action_user_logged_out)
        // These are taken before logout, because after the broadcast goes out Robolectric would
        // already have handed it to them with the base context.
        val receivers = receiversOf(loggedOutAction)
        // The tab's settings rows: the last one logs out through its dialog.
        val items = AccountViewModel(app).buildItems()
        val adapter = AccountItemsAdapter(items, SettingsItemBinder)
        // A holder of view type 0, bound to the last item (the logout row), inside a RecyclerView
        // that has a layout manager.
        val row = adapter.createViewHolder(RecyclerView(content).apply { layoutManager = LinearLayoutManager(content) }, 0).also { adapter.bindViewHolder(it, items.lastIndex) }.itemView
        assertEquals(app.getString(R.string.nav_drawer_logout), row.findViewById<TextView>(R.id.titleTextView).text.toString())
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.dialog_title_logout), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the dialog logs out. The wait then checks that the user is gone, and the next
        // line checks that the saved token was removed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Phone.waitFor { !UserManager.getInstance().isLoggedIn() })
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("USER_TOKEN", null))
        // The restart to LaunchActivity follows only once the receivers get the broadcast with the
        // activity as context.
        deliver(receivers, content, loggedOutAction)
        assertTrue(restarted(content))
    }

    @Test
    fun deleteAccountRemovesTheUserAndLogsOut() {
        // Deleting dina must leave other accounts alone; the last assertion finds mona still on
        // the server.
        logIn("dina@example.com", "Dina12345")
        val content = Phone.launch().get() as ContentActivity
        val loggedOutAction = app.getString(R.string.intent_action_user_logged_out)
        val receivers = receiversOf(loggedOutAction)
        DeleteAccountBottomSheetFragment().show(content.supportFragmentManager, "delete")
        // A fixed 1_000 wait lets the bottom sheet attach before it is found by its tag.
        Phone.waitFor(1_000) { false }
        val sheet = content.supportFragmentManager.findFragmentByTag("delete") as Fragment
        sheet.requireView().findViewById<View>(R.id.deleteAccountConfirmButton).performClick()
        // The account must disappear from the server, and the app must end logged out.
        assertTrue(Phone.waitFor { accounts.user("dina@example.com") == null })
        assertTrue(Phone.waitFor { !UserManager.getInstance().isLoggedIn() })
        deliver(receivers, content, loggedOutAction)
        assertTrue(restarted(content))
        assertNotNull(accounts.user("mona@example.com"))
    }

    @Test
    fun feedbackIsSentToTheServer() {
        logIn("mona@example.com", "secret123")
        val content = Phone.launch().get() as ContentActivity
        val feedback = FeedbackFragment()
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        content.supportFragmentManager.beginTransaction().add(android.R.id.content, feedback).commitNow()
        val view = feedback.requireView()
        view.type(R.id.etFeedbackTitle, "Mona Adel")
        view.type(R.id.etEmail, "mona@example.com")
        view.type(R.id.etAnswer, "The map search is great")
        view.findViewById<View>(R.id.btnSendFeedback).performClick()
        assertTrue(Phone.waitFor { view.findViewById<View>(R.id.txtSuccessMsg).visibility == View.VISIBLE })
        // The server's newest feedback record must carry the typed message and the logged-in
        // user's id, 501 for mona on this server.
        val sent = accounts.feedback().last()
        assertEquals("The map search is great", sent.getString("message"))
        assertEquals(501, sent.getInt("userId"))
    }

    @Test
    fun quickRegistrationTakesPhoneNameAndEmailThenRunsThePendingAction() {
        val content = Phone.launch().get()
        // ran counts how often the pending action runs. With no saved profile, the first call
        // starts QuickRegistrationActivity instead of running it.
        var ran = 0
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(content, "Call") { ran++ }
        val intent = shadowOf(content).nextStartedActivity
        assertEquals(QuickRegistrationActivity::class.java.name, intent.component!!.className)
        val registration = Robolectric.buildActivity(QuickRegistrationActivity::class.java, intent).setup().get()
        // Waits, then takes the newest fragment of the registration navigation host, which is a
        // DialogFragment for each step.
        val sheet = {
            Phone.waitFor(1_000) { false }
            val host = registration.supportFragmentManager.findFragmentById(R.id.quickRegistrationNavHostFragment) as NavHostFragment
            (host.childFragmentManager.fragments.last() as DialogFragment).requireView()
        }
        // Phone, name and email are entered on three sheets in that order, each submitted before
        // the next is read.
        sheet().apply { type(R.id.phoneNumberEditText, "1009876543"); findViewById<View>(R.id.submit).performClick() }
        sheet().apply { type(R.id.nameEditText, "Ali Hassan"); findViewById<View>(R.id.nextButton).performClick() }
        sheet().apply { type(R.id.et_email, "Ali@Example.com"); findViewById<View>(R.id.cl_bottom_sheet_button_container).performClick() }
        // The pending action runs exactly once, after the email sheet.
        assertEquals(1, ran)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("Ali Hassan", prefs.getString("username", null))
        assertEquals("ali@example.com", prefs.getString("email", null))
        assertEquals("1009876543", prefs.getString("phoneNumber", null))
        // The country code +20 is saved beside the typed number, which is stored without a prefix.
        assertEquals("+20", prefs.getString("countryCode", null))
        // A fresh profile runs the action at once.
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(content, "Call") { ran++ }
        assertEquals(2, ran)
    }

    @Test
    fun quickRegistrationInSaudiArabiaUsesTheSingleSheet() {
        // Country 1 is stored before launch. With it, the whole registration is one fragment
        // inside the content activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.selectedCountryKey), 1).commit()
        val content = Phone.launch().get() as ContentActivity
        var ran = false
        QuickRegistrationDataController.startQuickRegistrationIfNeeded(content, "Call") { ran = true }
        Phone.waitFor(1_000) { false }
        // Found by tag in the content activity's own fragment manager, not in a separate activity.
        val view = (content.supportFragmentManager.findFragmentByTag("QuickRegistrationFragment") as Fragment).requireView()
        view.type(R.id.etName, "Sara Ali")
        view.type(R.id.etEmail, "sara@example.com")
        view.type(R.id.etPhone, "551928374")
        view.findViewById<View>(R.id.layoutButton).performClick()
        // One submit is enough for the action to run.
        assertTrue(ran)
        assertEquals("551928374", PreferenceManager.getDefaultSharedPreferences(app).getString("phoneNumber", null))
    }

    @Test
    fun signUpRulesStopBadFieldsBeforeTheServer() {
        val login = loginScreen()
        screen(login).findViewById<View>(R.id.signUpTextView).performClick()
        val view = screen(login)
        view.type(R.id.fullNameEditText, "Omar")
        view.type(R.id.emailEditTextView, "omar-at-example")
        view.type(R.id.phoneNumberEditText, "12")
        view.type(R.id.passwordEdittext, "Omar12345")
        view.type(R.id.verifyPasswordEditTextView, "Omar54321")
        // The number of requests the server has received so far. An equal count after the click
        // means the form never reached the server.
        val before = Backend.server.requests().size
        view.findViewById<View>(R.id.signUpTextView).performClick()
        // A fixed 500 wait gives any request or error time to appear.
        Phone.waitFor(500) { false }
        assertEquals(app.getString(R.string.error_user_form_invalid_email), view.text(R.id.emailErrorTextView))
        assertEquals(app.getString(R.string.error_user_form_invalid_phone), view.text(R.id.phoneNumberErrorTextView))
        assertEquals(app.getString(R.string.error_user_form_passwords_not_matching), view.text(R.id.verifyPasswordErrorTextView))
        // Omar12345 passes the password rules, so only the confirmation field shows an error.
        assertEquals("", view.text(R.id.passwordErrorTextView))
        assertEquals(before, Backend.server.requests().size)
    }

    @Test
    fun tokensKeepTheirExpiryAndAnExpiredUserTokenIsRefreshed() {
        logIn("mona@example.com", "secret123")
        // The GraphQL session saved at login reads back with its own expiry.
        val session = GraphQLTokenResponse.createFailed()
        // The session was saved under a key made of the base URL plus "_USER".
        session.loadFromPreferences(app, ServerConfig(app).getBaseUrl() + "_USER")
        assertTrue(session.isValid())
        assertFalse(session.isExpired())

        // What the app sends after login goes first: a request of its own after the expiry would
        // refresh too, and a refresh token is good for one refresh.
        var sent = -1
        // Polls until the request count stays the same across a 500 ms sleep. sent starts at -1,
        // so with 5 requests the first check fails and stores 5. The next check passes if no
        // request came in meanwhile.
        Phone.waitFor { (Backend.server.requests().size == sent).also { sent = Backend.server.requests().size; Thread.sleep(500) } }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val first = prefs.getString("USER_TOKEN", null)
        // Marks the saved user token as expired, so the request below must refresh it.
        TokenManager.getInstance().expireUserToken(app, false)
        var result: Pair<Int, String?>? = null
        TokenManager.getInstance().requestUserToken(app, AuthCallback { _, status, token -> result = status to token })
        assertTrue(Phone.waitFor { result != null })
        // Status 0 and a token that differs from the one saved at login show that a refresh took
        // place.
        assertEquals(0, result!!.first)
        assertTrue(result!!.second != first)
        val expiry = prefs.getLong("USER_TOKEN_EXPIRY_DATE", 0) - System.currentTimeMillis()
        // The new expiry must lie 3_000_000 to 3_600_000 ms ahead, which is 50 to 60 minutes.
        assertTrue(expiry in 3_000_000L..3_600_000L)
    }
}

