/*
 * Shows the account screen: a login button, the user's details and a settings list, plus a My
 * Listings section for subscribed users. Each start rebinds the user details and rebuilds both
 * lists from the view model. Before opening My Listings, the fragment installs callbacks on the
 * shared LocalizationManager singleton for the preview, the token, two feature flags, add listing
 * and an analytics broadcast. onDestroy swaps most of them for no-ops. Add listing checks login,
 * then a feature flag, then takes either the view model path or a token request.
 */
package com.quasavel.app_sections.accountScreen.ui

import app.account.AccountItemsAdapter
import app.account.AccountViewModel
import app.listing4.AddListingSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import auth.token.TokenManager
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.newlogin.activities.LoginActivity
import app.features.FeatureFlag
import app.features.FeatureManager
import kotlinx.coroutines.runBlocking
import app.listing3.LocalizationManager
import app.network.RequestManager2
import app.usermanagement.UserManager
import utils.ToastUtils
import views.ViewIds
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountFragment : Fragment() {

    /**
     * Scoped to this fragment; supplies the user fields, the subscription check and the items for
     * both lists.
     */
    private val viewModel: AccountViewModel by viewModels()

    /**
     * Stays 0 and is only passed to startActivityForResult when opening login.
     */
    private var requestCode = 0

    /**
     * Token cache filled by storeAccessToken; while it is empty, fetchAccessTokenBlocking asks
     * TokenManager again.
     */
    private var accessToken = ""

    /**
     * Fallback id used by onAddListingClicked when a callback passes null.
     */
    private val listingId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account, container, false)

    /**
     * Done in onStart, not onViewCreated, so the details and lists refresh whenever the fragment
     * becomes visible again, for example after returning from LoginActivity.
     */
    override fun onStart() {
        super.onStart()
        updateUserInfoIfLoggedIn()
        showAccountSections()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroy() {
        // Replace the callbacks that need this fragment attached. The token callback stays: open
        // My Listings screens still read the cached token through it.
        LocalizationManager.getInstance().setThirdCallback { }
        // With these no-ops installed, callers see both features as off once the fragment is gone.
        LocalizationManager.getInstance().setFlagCallback { false }
        LocalizationManager.getInstance().setToggleCallback { false }
        LocalizationManager.getInstance().setIndexCallback { _ -> }
        LocalizationManager.getInstance().setSecondCallback { }
        super.onDestroy()
    }

    /**
     * Runs only from the My Listings click, so the callbacks always point at the fragment instance
     * that opened the screen.
     */
    private fun setupActionHandlers() {
        // Language and country are mapped from stored indexes and set globally before the
        // callbacks, so screens opened next use them.
        val language = LocalizationManager.languageFromIndex(UserPreferences.getInstance().getLanguageIndex(requireContext()))
        val country = LocalizationManager.countryFromIndex(UserPreferences.getInstance().getSelectedCountry(requireContext()))

        val localization = LocalizationManager.Localization(
            language, country)
        LocalizationManager.setLocalization(localization)
        LocalizationManager.getInstance().setThirdCallback {
            AddListingSession.getInstance().openListingPreview(requireActivity())
        }
        // Runs fetchAccessTokenBlocking on the caller's thread, which blocks until a token is
        // cached.
        LocalizationManager.getInstance().setStringCallback { fetchAccessTokenBlocking() }
        LocalizationManager.getInstance().setFlagCallback { isVallaToEnabled() }
        LocalizationManager.getInstance().setToggleCallback { isPointsChangedEnabled() }
        // The index may be null; onAddListingClicked then uses listingId.
        LocalizationManager.getInstance().setIndexCallback { integer ->
            this.onAddListingClicked(integer)
        }
        LocalizationManager.getInstance().setSecondCallback {
            sendSectionOpenedBroadcast(requireContext())
        }
    }

    /**
     * The login result returns to this fragment, and the next onStart shows the user details.
     */
    private fun openLogin() {
        val intent = Intent(QuasavelApplication.getAppContext(), LoginActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    private fun showSettingsItems() {
        val generalSettingsList = viewModel.buildItems()
        // Each row's view is handed to SettingsItemBinder, which passes it to the item's onClick.
        val adapter = AccountItemsAdapter(generalSettingsList, SettingsItemBinder)
        requireView().findViewById<RecyclerView>(ViewIds.settingsList).adapter = adapter
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(ViewIds.loginButton).setOnClickListener {
            openLogin()
        }
    }

    private fun bindUserInfo() {
        requireView().findViewById<TextView>(ViewIds.userNameText).text = viewModel.userName
        requireView().findViewById<TextView>(ViewIds.displayNameText).text = viewModel.displayName
        requireView().findViewById<TextView>(ViewIds.emailText).text = viewModel.userEmail
    }

    private fun showUserInfo() {
        requireView().findViewById<TextView>(ViewIds.userNameText).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.displayNameText).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.loginButton).visibility = View.INVISIBLE
    }

    private fun showUserSections() {
        if (viewModel.isSubscribed()) {
            // The click action installs the handlers first, because the My Listings screen reads
            // them through LocalizationManager.
            val userSectionsItems = viewModel.getMyListings {
                setupActionHandlers()
                LocalizationManager.getInstance().openMyListings(requireActivity())
            }
            val adapter = AccountItemsAdapter(userSectionsItems, UserSectionItemBinder)
            requireView().findViewById<RecyclerView>(ViewIds.userSectionsList).apply {
                hasFixedSize()
                // Turned off so the list scrolls together with its parent instead of on its own.
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }.visibility = View.VISIBLE
        }
    }

    private fun showAccountSections(){
        showUserSections()
        showSettingsItems()
    }
    private fun sendSectionOpenedBroadcast(context: Context) {
        val userType = UserManager.getInstance().getUserType()
        // The action name comes from a string resource; the label carries the user type as text.
        val openMyListingsIntent =
            Intent(context.getString(R.string.intent_analytics_section_opened))
        openMyListingsIntent.apply {
            putExtra("category", "My_Listings")
            putExtra("actionType", "SearchBar Clicked")
            putExtra("label", userType.toString())
        }
        context.sendBroadcast(openMyListingsIntent)
    }

    /*** Helper function to fetch access token */
    private fun fetchAccessTokenBlocking(): String {
        // If a token is already cached, this returns it at once. Otherwise it waits for
        // awaitAccessToken, whose callback fills accessToken before this line reads it.
        return runBlocking {
            if (accessToken == "") {
                awaitAccessToken()
            }
            accessToken
        }
    }

    private fun storeAccessToken(token: String?) {
        // Null or empty tokens are ignored, so a failed fetch keeps the cached token and the next
        // call asks again.
        if (!token.isNullOrEmpty()) {
            accessToken = token
        }
    }

    private fun isVallaToEnabled(): Boolean {
        val featureManager = FeatureManager.getInstance(requireContext())
        return featureManager.isFeatureEnabled(FeatureFlag.vallaTo)
    }

    private fun onAddListingClicked(integer: Int?) {
        val isLoggedIn = UserManager.getInstance().isLoggedIn()
        // If the user is logged in, the listing flow starts with the given id or -1; otherwise
        // login opens.
        if (isLoggedIn) {
            startAddListing(requireContext(), integer ?: listingId)
        } else {
            openLogin()
        }
    }

    private fun isPointsChangedEnabled(): Boolean {
        val featureManager = FeatureManager.getInstance(requireContext())
        return featureManager.isFeatureEnabled(FeatureFlag.pointsValueChangedMessages)
    }

    private fun startAddListing(context: Context, listingId: Int) {
        val featureManager = FeatureManager.getInstance(requireContext())
        // With addListing off, the view model is set up and the preview opens directly. With it
        // on, a user token is requested first.
        val isFeatureEnabled = featureManager.isFeatureEnabled(FeatureFlag.addListing)
        if (!isFeatureEnabled) {
            viewModel.initializeAddListing()
            AddListingSession.getInstance().openListingPreview(requireActivity(), listingId)
        } else requestAddListing(context, listingId)
    }

    private fun updateUserInfoIfLoggedIn() {
        if (viewModel.isSubscribed()) {
            bindUserInfo()
            showUserInfo()
        }
    }

    private fun requestAddListing(context: Context, listingId: Int) {
        TokenManager.getInstance().requestUserToken(context) { token, type, accessToken ->
            onAddListingResult(context, listingId, type, accessToken)
        }
    }

    /**
     * A type of 0 means success, and the token goes on to onTokenReceived.
     */
    private fun onAddListingResult(
        context: Context,
        listingId: Int,
        type: Int,
        accessToken: String,
    ) {
        // -20 and -10 end silently; any other non-zero result shows an error
        if (type == -20 || type == -10) return
        else if (type == 0) onTokenReceived(context, listingId, accessToken)
        else ToastUtils.showErrorToast(requireContext())
    }

    private fun onTokenReceived(context: Context, listingId: Int, accessToken: String) {
        val appInfo = RequestManager2.getInstance().getAppInfo(context)
        val languageCode = UserPreferences.getInstance().getLanguageCode(context)
        val url = buildEditListingUrl(listingId)
    }

    /**
     * Locale.ENGLISH keeps %d in ASCII digits on any device. For example, id 42 gives
     * "/listing/42/edit/" and the fallback -1 gives "/listing/-1/edit/".
     */
    private fun buildEditListingUrl(listingId: Int): String {
        return String.format(
            Locale.ENGLISH,
            "/listing/%d/edit/",
            listingId
        )
    }
    /**
     * Turns TokenManager's callback into a suspend call. The token is cached before the coroutine
     * resumes with it.
     */
    private suspend fun awaitAccessToken(): String = suspendCoroutine { cont ->
        TokenManager.getInstance()
            .requestUserToken(context) { _, _, token ->
                storeAccessToken(token)
                // Resuming a continuation a second time throws, so the catch keeps a repeated
                // callback from raising out of TokenManager.
                try {
                    cont.resume(token)
                } catch (ignored: Exception) {
                    accessToken // keep the current token if resuming fails
                }
            }
    }
}
