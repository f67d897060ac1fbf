/*
 * Shows a screen whose logo and section list come from the activity-scoped MainViewModel, and
 * sends each tapped section item, chosen by its runtime type, to a web view, search or projects
 * destination, a login or valuation activity, or an outside browser. Every in-app move goes
 * through navigateSafely, which navigates only when the current destination can resolve the
 * requested action. The mortgage item works asynchronously: it shows a loading dialog, registers
 * observers on ExploreViewModel's LiveData, asks that view model for a redirect URL, then rebuilds
 * the sections and opens the URL when it arrives. Adding a listing depends on login state, a
 * feature flag and a token callback.
 */
package com.quasavel.app_sections.exploreScreen.ui

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.analytics6.AppRestarter
import app.home.cards.ListCompaniesItem
import app.home.cards.ListYourHomeItem
import com.quasavel.android.R
import com.quasavel.app_sections.content.MainViewModel
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.newlogin.activities.LoginActivity
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivity
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import explore.ExploreFragmentDirections
import app.explore.SectionAdapter
import app.util.showFragmentToastText
import app.features.FeatureFlag
import app.features.FeatureManager
import homecards.AdviceTipsItem
import homecards.AskNeighborsItem
import homecards.MarketResearchItem
import homecards.PricesGuideItem
import homecards.RealEstateIndexItem
import homecards.TopAgentsItem
import homecards.ValuationsItem
import kotlinx.android.synthetic.main.fragment_explore.*
import app.listing4.AddListingSession
import app.network.RequestManager2
import auth.token.TokenManager
import resource.map.AnimationResolver
import ui.adapter.SectionItem
import app.search.tabs.CompoundsTab
import app.search.tabs.ExpoTab
import app.search.tabs.MortgageTab
import app.search.tabs.PropertiesTab
import app.usermanagement.UserManager
import utils.ToastUtils
@AndroidEntryPoint
class ExploreFragment : ExploreFragmentBase() {

    /**
     * Scoped to this fragment and created in onCreate, so its LiveData values outlive a view
     * re-creation.
     */
    private lateinit var exploreViewModel: ExploreViewModel
    private var loadingDialog: Dialog? = null
    /**
     * Shared with the host activity; every read goes through getSectionsViewModel, so sections,
     * logo, checkout and logout all use the same MainViewModel instance.
     */
    private val sectionsViewModelLazy = activityViewModels<MainViewModel>()

    private fun getSectionsViewModel(): MainViewModel = sectionsViewModelLazy.value
    /**
     * Request code sent with the login activity; nothing here changes it from 0.
     */
    private var loginRequestCode = 0
    /**
     * Assigned in onViewCreated; navigateSafely looks up the controller itself rather than reading
     * this field.
     */
    lateinit var navController: NavController
    // True only while observers are being registered, so the value LiveData replays to them is ignored.
    private var ignoreReplayedValue = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to exist before openMortgageTab registers observers on its LiveData.
        exploreViewModel = ViewModelProvider(this)[ExploreViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before inflation, so whatever locale it applies is in effect for the layout's
        // resources.
        QuasavelApplication.getInstance().applyLocale()
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        navController = Navigation.findNavController(view)
    }

    private fun setupHeader() {
        prepareQuasavelLogo()
        // Starts with an empty redirect URL; a mortgage reply later rebuilds the list with the
        // received URL.
        loadSections("")
    }

    private fun loadSections(redirectUrl: String?) {
        // Each call builds a new adapter from the sections for the given URL, with null turned
        // into "", so every call replaces the whole list; the click lambda ignores its first
        // argument.
        val sectionAdapter = SectionAdapter(getSectionsViewModel().getSections(redirectUrl.orEmpty())) { _, sectionItem ->
            handleSectionItem(sectionItem)
        }
        sectionsRecyclerView.hasFixedSize()
        // With nested scrolling off, the list does not take nested scroll events itself and moves
        // with its scrolling parent.
        sectionsRecyclerView.setNestedScrollingEnabled(false)
        sectionsRecyclerView.setAdapter(sectionAdapter)
    }

    private fun prepareQuasavelLogo() {
        logoImageView.setImageResource(getSectionsViewModel().getLogoResId())
    }

    private fun handleSectionItem(item: SectionItem) {
        // Chooses by runtime type; because the when is a statement, an item that matches no branch
        // is ignored without error.
        when (item) {
            is RealEstateIndexItem -> openRealEstateIndex(item)
            is AskNeighborsItem,
            is ListCompaniesItem,
            is PricesGuideItem,
            is TopAgentsItem,
            is ExpoTab,
            is MarketResearchItem -> openWebSection(item)
            is MortgageTab -> openMortgageTab(item)
            is CompoundsTab -> handleCompoundsTab(item)
            is AdviceTipsItem -> openAdviceTips(item)
            is PropertiesTab -> navigateToSearchResults()
            is ListYourHomeItem -> handleAddListingItem()
            is ValuationsItem -> handleValuationItem()
        }
    }

    private fun openAdviceTips(item: SectionItem) {
        AppRestarter.trackSectionClick("Advice & Tips")
        navigateSafely(ExploreFragmentDirections.actionExploreFragmentToWebView(item.title, item.url))
    }

    /**
     * With the newCompunds flag on, opens the projects destination with an empty argument;
     * otherwise opens the item's own URL in the web view.
     */
    private fun openCompoundsOrWeb(item: SectionItem) {
        val featureManager: FeatureManager = FeatureManager.getInstance(requireContext())
        val isFeatureEnabled = featureManager.isFeatureEnabled(FeatureFlag.newCompunds)
        if (isFeatureEnabled) {
            navigateSafely(ExploreFragmentDirections.actionExploreFragmentToProjectsFragment(""))
        } else {
            navigateSafely(ExploreFragmentDirections.actionExploreFragmentToWebView(item.title, item.url))

        }
    }

    private fun handleCompoundsTab(item: SectionItem){
        // Country id 20 always goes to the web view; any other country defers to the feature flag.
        // The tab click is tracked after navigation on both paths.
        if(UserPreferences.getInstance().getCountryId(requireContext())==20) {
            navigateSafely(
                ExploreFragmentDirections.actionExploreFragmentToWebView(
                    item.title,
                    item.url
                )
            )
        }else openCompoundsOrWeb(item)
        AppRestarter.trackTabClick("Compounds")
    }

    /**
     * Changes the animations of the activity transition just started, so it must run after
     * startActivity, as in handleValuationItem.
     */
    private fun overrideTransition() {
        requireActivity().overridePendingTransition(
            AnimationResolver.resolveAnim(requireContext(), 50),
            AnimationResolver.resolveAnim(requireContext(), 0)
        )
    }

    private fun handleAddListingItem() {
        // Logged-in users go on to the feature-flag and token checks; everyone else is sent to
        // login first.
        if (UserManager.getInstance().isLoggedIn()) {
            checkAddListingPermission(requireContext())
        } else {
            navigateToLogin()
        }
    }

    private fun navigateToSearchResults() {
        AppRestarter.trackTabClick("Properties")
        // Passes null as the search argument.
        navigateSafely(ExploreFragmentDirections.actionExploreFragmentToSearchResultFragment(null))
    }

    private fun openMortgageTab(item: SectionItem) {
        // The dialog and observers are set up before the request starts, so the reply arrives as a
        // new value and is not dropped as a replay.
        showLoadingDialog(R.string.loading)
        observeRedirect(item)
        exploreViewModel.requestRedirect(requireContext())
        AppRestarter.trackSectionClick("Mortgage")
    }

    private fun observeRedirect(item: SectionItem) {
        // Clearing earlier observers keeps repeated taps from stacking callbacks, each of which
        // would rebuild the list and navigate again.
        exploreViewModel.redirectUrl.removeObservers(viewLifecycleOwner)
        exploreViewModel.errorMessage.removeObservers(viewLifecycleOwner)
        // Set before observe() because LiveData hands its stored value to a new observer at once
        // while the view is started; the flag drops that stale URL or error from an earlier tap
        // and is cleared right afterwards so later posts get through.
        ignoreReplayedValue = true
        exploreViewModel.redirectUrl.observe(viewLifecycleOwner) { url ->
            if (ignoreReplayedValue) return@observe
            updateSections(item, url)
            hideLoadingDialog()
        }
        exploreViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (ignoreReplayedValue) return@observe
            hideLoadingDialog()
            // A null error only closes the dialog, with no toast.
            error?.let {
                showFragmentToastText(it)
            }
        }
        ignoreReplayedValue = false
    }

    /**
     * The list is rebuilt even for a null URL, but navigation happens only with a URL; for example
     * a null reply gives sections built with "" and no web view.
     */
    private fun updateSections(item: SectionItem, url: String?) {
        hideLoadingDialog()
        loadSections(url)
        if (url != null) {
            openMortgageUrl(item, url)
        }
    }

    private fun handleValuationItem() {
        if (UserManager.getInstance().isLoggedIn()) {
            startValuationCreation()
            // Runs after startActivityForResult so it changes the transition into the valuation
            // screen.
            overrideTransition()
        } else {
            navigateToLogin()
        }
    }

    private fun navigateToLogin() {
        startActivityForResult(
            Intent(requireContext(), LoginActivity::class.java),
            loginRequestCode
        )
    }

    private fun showLoadingDialog(@StringRes messageResId: Int) {
        // DialogHelper may return null, so show() is called only on a created dialog.
        loadingDialog = DialogHelper.createLoadingDialog(requireActivity(), getString(messageResId))
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    private fun hideLoadingDialog() {
        // Does nothing when no dialog was created; the redirect path may call it twice, and a
        // second dismiss has no effect.
        loadingDialog?.dismiss()
    }

    private fun openMortgageUrl(item: SectionItem, url: String) {
        navigateSafely(
            ExploreFragmentDirections.actionExploreFragmentToWebView(item.title, url)
        )
    }

    private fun startValuationCreation() {
        AppRestarter.trackSectionClick("Valuations")
        // The activity is started with request code 8000.
        startActivityForResult(
            Intent(requireActivity(), NewValuationCreationActivity::class.java),
            8000
        )
    }

    private fun openWebSection(item: SectionItem) {
        navigateSafely(ExploreFragmentDirections.actionExploreFragmentToWebView(item.title, item.url))
        // Tracked under the item's own title, after navigation.
        AppRestarter.trackSectionClick(item.title)
    }

    private fun openRealEstateIndex(item: SectionItem) {
        AppRestarter.trackSectionClick("Real estate index")
        navigateSafely(ExploreFragmentDirections.actionExploreFragmentToWebView(item.title, item.url))
    }

    /**
     * Looks up the action on the current destination; if it cannot be found, for example after a
     * first tap has already moved away, navigate is skipped and null is returned, so the
     * controller's exception for an unknown action is never reached.
     */
    private fun navigateSafely(direction: NavDirections): Unit? {
        val navOptions = findNavController()
        val currentDestinationId = navOptions.currentDestination?.getAction(direction.actionId)
        return currentDestinationId?.let {
            navOptions.navigate(direction)
        }
    }

    /**
     * With the addListing flag off, records the tap, starts subscription checkout through the
     * shared view model and opens the listing preview; with it on, a token is fetched first. The
     * context parameter is used only on the token path.
     */
    private fun checkAddListingPermission(context: Context) {
        val featureManager: FeatureManager = FeatureManager.getInstance(this.requireContext())
        if (!featureManager.isFeatureEnabled(FeatureFlag.addListing)) {
            AppRestarter.trackSectionClick("List Your Home")
            AppRestarter.trackEvent("List Your Home")
            this@ExploreFragment.getSectionsViewModel().launchSubscriptionCheckout()
            AddListingSession.getInstance().openListingPreview(requireActivity())
        } else {
            requestTokenThenAddListing(context)
        }
    }

    private fun requestTokenThenAddListing(context: Context) {
        // Only loginType is checked: 0 opens the listing URL with the token, -10 or -20 leads to
        // logout or login handling, and any other value shows an error toast.
        TokenManager.getInstance().requestUserToken(context) { responseCode, loginType, token ->
            when (loginType) {
                0 -> openListingUrl(token)
                -10, -20 -> handleLogoutItem()
                else -> ToastUtils.showErrorToast(requireContext())
            }
        }
    }

    private fun handleLogoutItem() {
        // A user who is still logged in is offered logout; otherwise login opens.
        if (UserManager.getInstance().isLoggedIn()) {
            showLogoutDialog()
        } else {
            navigateToLogin()
        }
    }

    private fun showLogoutDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage(R.string.dialog_title_logout)
        // A null listener means this button only closes the dialog.
        alertDialogBuilder.setNegativeButton(R.string.dismiss, null)
        alertDialogBuilder.setPositiveButton(R.string.nav_drawer_logout) { dialog, which ->
            getSectionsViewModel().logout()
        }
        alertDialogBuilder.show()
    }

    private fun openListingUrl(oauthToken: String) {
        // Joins the app info, "/", the language code and "/listing/initialize?oauth_access_token="
        // with the token; for base B, language L and token T the result is
        // B/L/listing/initialize?oauth_access_token=T.
        val basicListingUrl = RequestManager2.getInstance()
            .getAppInfo(context) + "/" +
                UserPreferences.getInstance().getLanguageCode(context) +
                "/listing/initialize?oauth_access_token=" + oauthToken

        openUrl(basicListingUrl)
    }

    private fun openUrl(url: String) {
        AppRestarter.trackSectionClick("List Your Home")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The deep-link handler is switched off while the URL is opened so the app does not catch it itself
        setDeepLinkEnabled(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        startActivity(intent)
        setDeepLinkEnabled(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }

    /**
     * Takes a PackageManager enabled-state constant, not a boolean; DONT_KILL_APP keeps the app
     * process alive while the component state changes.
     */
    private fun setDeepLinkEnabled(isEnabled: Int) {
        val context = this@ExploreFragment.requireContext()
        // The activity is named by a string, so this must match that activity's declared class
        // name exactly.
        val component = ComponentName(context.packageName, "com.quasavel.deepLinking.DeepLinkingRedirectActivity")
        context.packageManager.setComponentEnabledSetting(component, isEnabled, PackageManager.DONT_KILL_APP)
    }
}
