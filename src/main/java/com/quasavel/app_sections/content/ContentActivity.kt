/*
 * Hosts the main content screen: it picks the navigation graph, binds the bottom navigation to the
 * NavHostFragment's controller and turns launch intent extras into screen changes. Notification
 * and deep-link extras go to the ExploreViewModel2 instance, whose navigation LiveData is observed
 * here and mapped to NavController actions. The search criteria and listing id are kept in fields
 * between those two steps. Update prompts, the add-listing and valuation flows, NPS data and
 * broadcast receivers are wired to the MainViewModel and ReceiverViewModel instances. onCreate
 * must set the content view and graph before initialize, because initialize reads the
 * NavHostFragment and the intent extras.
 */
package com.quasavel.app_sections.content

import app.update.UpdateMonitor
import app.update.UpdateStatus
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.analytics.AnalyticsTracker
import app.compound.GetUserNpsTypeDataQuery
import explore.ExploreFragmentDirections as ExploreDirections
import app.usermanagement.UserManager
import app.util.parseDateTime
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.pushNotifications.NotificationType
import com.quasavel.deepLinking.DeepLinkingRedirectActivity
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel as SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import app.notification.NotificationHelper
import com.quasavel.app_sections.content.ExploreViewModel2 as ExploreVM
import com.quasavel.app_sections.content.MainViewModel as MainVM
import com.quasavel.app_sections.content.ReceiverViewModel as ReceiverVM
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentMarker as Marker

@AndroidEntryPoint
class ContentActivity : ContentActivityBase() {
    /**
     * Scoped to this activity through SavedStateViewModelFactory; it handles notification extras
     * and exposes the navigation, add-listing and valuation events observed below.
     */
    private val notificationViewModel by viewModels<ExploreVM> { SavedStateViewModelFactory(application, this) }
    /**
     * Owns the broadcast receivers that are registered in onResume and unregistered in onStop.
     */
    private val contentViewModel by viewModels<ReceiverVM> { SavedStateViewModelFactory(application, this) }
    /**
     * Shows the update and logout dialogs, starts the add-listing and valuation flows, and
     * supplies the preference value passed with every handleNotification call.
     */
    private val activityViewModel by viewModels<MainVM> { SavedStateViewModelFactory(application, this) }
    private val searchResultViewModel by viewModels<SearchViewModel>()
    /**
     * Assigned in setupBottomNavigation, which initialize calls from onCreate; onSupportNavigateUp
     * throws if it runs before that assignment.
     */
    private lateinit var currentNavController: NavController

    /**
     * Holds the same NavHostFragment controller as currentNavController but is nullable: it is set
     * in initialize and stays null if the fragment is not found, and then every navigate call
     * through it does nothing.
     */
    private var navController : NavController?= null
    private var refreshListener: Marker? = null

    /**
     * Timestamp passed to NotificationHelper when the NPS creation date cannot be turned into a
     * time.
     */
    private val defaultTime = 0L

    /**
     * Set from a SEARCH_FILTER or SEARCH_CRITERIA extra and read later, when the search-results
     * navigation event arrives; it stays null for other notifications.
     */
    private var searchCriteria: NotificationSearchCriteriaModel? = null
    /**
     * Set only from a COMPOUND_DETAILS extra; the projects route passes it as it is, so without
     * that extra the empty default is sent.
     */
    private var listingId: String = ""
    
    
    private fun observeAppState() {
        UpdateMonitor.updates.observe(this@ContentActivity, object : Observer<UpdateStatus> {
            override fun onChanged(status: UpdateStatus) {
                when (status) {
                    // Only Critical gets the hard-update dialog; every other status gets the soft
                    // one.
                    UpdateStatus.Critical -> activityViewModel.showHardUpdateDialog(this@ContentActivity, packageName)
                    else -> activityViewModel.showSoftUpdateDialog(this@ContentActivity, packageName)
                }
                // The observer removes itself after the first status it receives, so only one
                // update prompt is shown per registration. The observer is tied to the activity
                // lifecycle, so it is also removed when the activity is destroyed.
                UpdateMonitor.updates.removeObserver(this)
            }
        })
    }


    /**
     * Called from onStart, after observeAppState has registered its observer in onCreate, so the
     * first status the monitor posts already has a listener.
     */
    private fun startSession() = UpdateMonitor.start(this@ContentActivity)

    private fun observeListings() {
        // Each value posted by resultLiveData, null included, is handed to saveNotification, which
        // builds a local notification from it.
        activityViewModel.resultLiveData.observe(this@ContentActivity) { npsData ->
            saveNotification(npsData)
        }
    }

    private fun navigateToWebView(title: String, url: String) {
        // Navigates from the explore destination; with a null controller the call is skipped.
        navController?.navigate(ExploreDirections.actionExploreFragmentToWebView(title, url))
    }


    private fun handleNotificationExtras(context: Context) {
        // The checks form one else-if chain, so only the first key found in the bundle is handled.
        // A bundle holding both SEARCH and SEARCH_FILTER takes the SEARCH branch and leaves
        // searchCriteria unchanged, so reordering the branches changes which notification wins.
        intent.extras?.let { bundle ->
            // Search
            if (bundle.containsKey(NotificationType.SEARCH.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.SEARCH.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // Add listing
            if (bundle.containsKey(NotificationType.ADD_LISTING.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.ADD_LISTING.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // Search filter
            if (bundle.containsKey(NotificationType.SEARCH_FILTER.key)) {
                // The cast throws if the extra is null or is not a
                // NotificationSearchCriteriaModel; the stored value is what the search-results
                // navigation sends later.
                searchCriteria = bundle[NotificationType.SEARCH_FILTER.key] as NotificationSearchCriteriaModel
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.SEARCH_FILTER.key,
                    activityViewModel.getPreference(context)
                )
            } else

            //Advice-tips
            if (bundle.containsKey(NotificationType.ADVICE_TIPS.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.ADVICE_TIPS.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // Valuation

            if (bundle.containsKey(NotificationType.VALUATION.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.VALUATION.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // Compound_guide
            if (bundle.containsKey(NotificationType.COMPOUND_GUIDE.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.COMPOUND_GUIDE.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // ASK_NEIGHBORS
            if (bundle.containsKey(NotificationType.ASK_NEIGHBORS.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.ASK_NEIGHBORS.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // MORTGAGE
            if (bundle.containsKey(NotificationType.MORTGAGE.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.MORTGAGE.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // PRICE_GUIDE
            if (bundle.containsKey(NotificationType.PRICE_GUIDE.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.PRICE_GUIDE.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // REAL_ESTATE_INDEX
            if (bundle.containsKey(NotificationType.REAL_ESTATE_INDEX.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.REAL_ESTATE_INDEX.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // TOP_AGENTS
            if (bundle.containsKey(NotificationType.TOP_AGENTS.key)) {
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.TOP_AGENTS.key,
                    activityViewModel.getPreference(context)
                )
            } else

            // compound_details
            if (bundle.containsKey(NotificationType.COMPOUND_DETAILS.key)) {
                // toString on a missing value gives the text "null" instead of failing, and that
                // text becomes the listingId passed to the projects screen.
                listingId =  bundle[NotificationType.LISTING_ID.key].toString()
                notificationViewModel.handleNotification(
                    content = bundle,
                    locationName = NotificationType.COMPOUND_DETAILS.key,
                    activityViewModel.getPreference(context)
                )
            } else
                if (bundle.containsKey(NotificationType.SEARCH_CRITERIA.key)) {
                    // Same cast rule as the SEARCH_FILTER branch; this branch is reached only when
                    // none of the earlier keys is present.
                    searchCriteria = bundle[NotificationType.SEARCH_CRITERIA.key] as NotificationSearchCriteriaModel
                    notificationViewModel.handleNotification(
                        content = bundle,
                        locationName = NotificationType.SEARCH_CRITERIA.key,
                        activityViewModel.getPreference(context)
                    )
                }
        }
    }

    /**
     * A deep link names the part of the app to open: listings open the search results, projects
     * the compounds, by the same routes as their notifications.
     */
    private fun handleDeepLinkExtra(context: Context) {
        // Runs after handleNotificationExtras on the same extras, so a bundle that matches both
        // can trigger two handleNotification calls; an unknown or missing navigation key does
        // nothing.
        val bundle = intent.extras ?: return
        when (bundle.getString(DeepLinkingRedirectActivity.navigationKey)) {
            ContentType.Listings.value -> notificationViewModel.handleNotification(
                bundle, NotificationType.SEARCH.key, activityViewModel.getPreference(context))
            ContentType.Projects.value -> notificationViewModel.handleNotification(
                bundle, NotificationType.COMPOUND_GUIDE.key, activityViewModel.getPreference(context))
        }
    }

    private fun observeNavigationActions(navController : NavController?) {
        // Maps each NavigationAction to a destination by its navigationId; ids not listed are
        // ignored, and a null controller turns each route into a no-op.
        notificationViewModel.navigation.observe(this) { action ->
            when (action.navigationId) {
                R.id.action_exploreFragment_to_searchResultFragment ->
                    navController?.navigate(
                        ExploreDirections.actionExploreFragmentToSearchResultFragment(
                            searchCriteria?.apply {
                                // apply changes the stored criteria in place, so the status from
                                // this action stays on searchCriteria for later navigations; when
                                // no criteria were stored, null is passed.
                                status = action.actionKey
                            }
                        ))

                // Web pages are chosen by actionKey in navigateToNotificationPage, not by the
                // navigation id.
                R.id.action_exploreFragment_to_webViewFragment -> navigateToNotificationPage(action)

                R.id.action_exploreFragment_to_projectsFragment ->
                    navController?.navigate(
                        ExploreDirections.actionExploreFragmentToProjectsFragment(listingId)
                    )

                // actionKey must hold a decimal integer here: "42" becomes 42, while a non-numeric
                // key makes toInt throw NumberFormatException.
                R.id.action_exploreFragment_to_projectDetailsFragment2 ->
                    navController?.navigate(
                        ExploreDirections.actionExploreFragmentToProjectDetailsFragment2(
                            action.actionKey.toInt()
                        )
                    )
            }
        }
    }

    private fun observeFlags() {
        // Inside these lambdas this is still the activity, so the activity is passed for both
        // parameters; false values are ignored.
        notificationViewModel.addListingEvent.observe(this@ContentActivity) { show ->
            if (show) {
                activityViewModel.startAddListingFlow(this , this)
            }
        }
        notificationViewModel.valuationEvent.observe(this@ContentActivity) { show ->
            if (show) {
                activityViewModel.startNewValuationFlow(this , this)

            }
        }
    }

    private fun setupNavigationGraph() {
        // When isEgypt is true, the graph from the layout is kept and only the compounds tab is
        // removed from the bottom menu; otherwise nav_graph_main_ksa replaces the graph. This must
        // run before setupBottomNavigation binds the menu to the controller.
        if (UserPreferences.getInstance().isEgypt(this)) {
            findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu.removeItem(
                R.id.nav_graph_compounds)
        }
        else {
            // The cast has no null check, so a layout without nav_host_fragment makes this branch
            // throw.
            val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            val inflater = navHostFragment.navController.navInflater
            val graph = inflater.inflate(R.navigation.nav_graph_main_ksa)
            navHostFragment.navController.graph = graph
        }}

    private fun bindActivity() {
        // Called once from initialize during onCreate, with the activity as the context for any
        // dialog that follows.
        activityViewModel.checkForUpdates(this)
    }

    private fun showNewAppDialog() {
        // The dialog cannot be cancelled by the back key or by an outside touch and has only the
        // store button, so it stays up until that button is pressed.
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setTitle(getString(R.string.new_saudi_app))
            setMessage(getString(R.string.check_the_new_app))
            setPositiveButton(getString(R.string.go_to_store)) { dialogInterface, i ->
                openStoreLink(dialogInterface)
            }
            create().show()
        }
    }

    private fun openStoreLink(dialogInterface: DialogInterface) {
        // Opens the store page through ACTION_VIEW and lets the system pick the handler; the
        // dialog is dismissed only after startActivity returns.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.quasavel.invest&hl=en&gl=US")
        startActivity(intent)
        dialogInterface.dismiss()
    }

    private fun saveNotification(npsData: GetUserNpsTypeDataQuery.NpsData?) {
        // Z in the pattern needs a numeric zone offset such as +0000; parse throws ParseException
        // on text that does not match the pattern.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val date = npsData?.createdAt?.let { sdf.parse(it) }
        // When npsData or createdAt is null, date is null and date.toString() gives "null", which
        // is passed to parseDateTime; if that returns null, the 0 default is used. A missing email
        // or account type becomes an empty string.
        NotificationHelper(this).show(npsData?.userEmail?:"",
            parseDateTime(date.toString())  ?: defaultTime, NotificationHelper.AccountType.fromKey(npsData?.accountType?:""))
    }

    private fun navigateToNotificationPage(navigationAction: NavigationAction) {
        val isArabic = UserPreferences.getInstance().isArabic(this)
        // COMPOUND_GUIDE and COMPOUND_DETAILS open the same compounds page, the mortgage and
        // real-estate-index URLs ignore the language, and an unmatched key opens nothing.
        when (navigationAction.actionKey) {
            NotificationType.COMPOUND_GUIDE.key -> navigateToWebView(
                getString(R.string.compounds),
                notificationViewModel.getCompoundsUrl(isArabic)
            )
            NotificationType.COMPOUND_DETAILS.key -> navigateToWebView(
                getString(R.string.compounds),
                notificationViewModel.getCompoundsUrl(isArabic)
            )
            NotificationType.ADVICE_TIPS.key -> navigateToWebView(
                getString(R.string.advice_and_tips),
                notificationViewModel.getAdviceTipsUrl(isArabic)
            )
            NotificationType.MORTGAGE.key -> navigateToWebView(
                getString(R.string.mortgage),
                notificationViewModel.getMortgageUrl()
            )
            NotificationType.PRICE_GUIDE.key -> navigateToWebView(
                getString(R.string.prices_guide),
                notificationViewModel.getNeighborhoodUrl(isArabic)
            )
            NotificationType.REAL_ESTATE_INDEX.key -> navigateToWebView(
                getString(R.string.real_estate_index),
                notificationViewModel.getRealEstateIndexUrl()
            )
            NotificationType.ASK_NEIGHBORS.key -> navigateToWebView(
                getString(R.string.ask_the_neighbors),
                notificationViewModel.getAskNeighborsUrl(isArabic)
            )
            NotificationType.TOP_AGENTS.key -> navigateToWebView(
                getString(R.string.top_agents),
                notificationViewModel.getAgentsUrl(isArabic)
            )
        }

    }


    fun setBottomNavVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.GONE and applies it to the bottom
        // navigation bar; it is public so that code holding the activity can call it.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).visibility =
            visibility
    }

    /**
     * The compound screens hide the "you may like" button while they show and bring it back when
     * they close. This screen holds no such button, so there is nothing to show or hide.
     */
    fun showOrHideYouMayLikeButton(visibility: Int) {
    }


    fun setContentMarker(fragmentRefreshListener: Marker) {
        // Replaces any earlier marker, so only one is kept.
        refreshListener = fragmentRefreshListener
    }

    /** Shows the current screen again, so it loads what the finished activity changed. */
    private fun refreshFragments(refresh: Boolean) {
        val destination = navController?.currentDestination?.id ?: return
        // Example: with destination X on top, popBackStack(X, true) removes X itself, and X is
        // navigated to again only when that pop succeeded, which gives a fresh instance. With
        // refresh false or no current destination, nothing happens.
        if (refresh && navController?.popBackStack(destination, true) == true) {
            navController?.navigate(destination)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any launched activity that returns RESULT_OK reloads the
        // current screen.
        if (resultCode == RESULT_OK) {
            refreshFragments(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The update observer is registered before anything else, so it exists before startSession
        // runs in onStart.
        observeAppState()
        // Runs before setContentView, so any locale applied here is in place when the layout is
        // inflated.
        QuasavelApplication.getInstance().applyLocale()
        setContentView(R.layout.activity_content)
        // Must follow setContentView, which creates the bottom navigation view and NavHostFragment
        // that it looks up, and must come before initialize.
        setupNavigationGraph()
        initialize()
        // Country id 20 is compared as a raw number; for that id the store dialog opens on every
        // onCreate, including recreation after a configuration change.
        if (UserPreferences.getInstance().getCountryId(this) == 20) {
            showNewAppDialog()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation follows the controller that is bound to the bottom navigation.
        return currentNavController.navigateUp()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebinds the bottom navigation after state restoration and reassigns currentNavController
        // to the same host's controller.
        setupBottomNavigation()
    }



    private fun initialize() {
        // The nullable cast lets navController stay null when no host fragment is found, unlike
        // setupBottomNavigation, which throws in that case.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

        navController = navHostFragment?.navController

        // The bottom navigation is set up first, then the extras are handled before the navigation
        // observer is attached. If handling the extras posts a navigation value, LiveData still
        // delivers that latest value to the observer once it becomes active.
        setupBottomNavigation()
        bindActivity()
        activityViewModel.configureStatusBar(window)
        handleNotificationExtras(this)
        handleDeepLinkExtra(this)
        observeNavigationActions(navController)
        observeFlags()
        activityViewModel.fetchRemoteConfig(this)
        observeListings()
    }

    private fun setupBottomNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        currentNavController = navHostFragment.navController
        // setupWithNavController selects tabs by matching menu item ids to destination ids, so the
        // menu change or graph swap in setupNavigationGraph decides which tabs work.
        bottomNav.setupWithNavController(currentNavController)

    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered on each resume and removed in onStop, so they listen between
        // those two callbacks.
        registerReceivers(this)
    }

    override fun onStart() {
        super.onStart()
        startSession()
    }

    override fun onStop() {
        unregisterReceivers()
        super.onStop()
    }


    private fun registerReceivers(context: Context) {
        // Logout broadcasts show a dialog; country changes log the user out and refresh the
        // analytics tracker.
        contentViewModel.registerLogoutReceiver(context) {
            activityViewModel.showLogoutDialog(context)
        }
        contentViewModel.registerCountryChangedReceiver(context = this) {
            UserManager.getInstance().logout(this@ContentActivity)
            AnalyticsTracker.getInstance(this@ContentActivity).refreshTracker()
        }
        // The language-changed and logged-out actions both go through registerRedirectReceiver,
        // each with its own receiver held by the view model, and unregisterReceivers removes them
        // through those receivers.
        contentViewModel.registerRedirectReceiver(
            context,
            contentViewModel.launchReceiver,
            context.getString(R.string.intent_action_language_changed)
        )
        contentViewModel.registerRedirectReceiver(
            context,
            contentViewModel.generalReceiver,
            context.getString(R.string.intent_action_user_logged_out)
        )
        contentViewModel.registerLoginReceiver(context = context)
    }

    private fun unregisterReceivers() {
        // Each receiver registered in registerReceivers has a matching call here, five in all.
        contentViewModel.unregisterCountryChangedReceiver(context = this)
        contentViewModel.unregisterLaunchReceiver(context = this)
        contentViewModel.unregisterGeneralReceiver(context = this)
        contentViewModel.unregisterLoginReceiver(context = this)
        contentViewModel.unregisterLogoutReceiver(context = this)
    }

    



}
