/*
 * Shows the signed-in user's favorite listings by swapping one fragment container between the
 * list, an empty-message fragment and a retry fragment. A view model exposes observable load
 * state, the loaded page and a sync result. Each observer callback chooses which fragment to show
 * and whether the loading overlay stays up. Loading is requested only for a logged-in session,
 * from onCreate and again in onStart. An invalid session on resume shows a non-cancelable login
 * sheet. The loaded page also sets the toolbar count and the link used by the share menu item.
 */
package com.quasavel.activities.favorites.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.modules.account.data.local.session.UserSession
import app.modules.favorites.EmptyMessageFragment
import app.modules.favorites.LoginBottomSheet
import app.modules.favorites.RetryFragment
import app.modules.favorites.presentation.viewmodel.FavoritesViewModel
import app.modules.favorites.store.FavoritesCounter
import app.modules.ui.views.loading.LoadingView
import com.quasavel.activities.favorites.model.UserFavoritePage
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.utilities.ViewModelFactory
import com.quasavel.utilities.links.UrlUtils
import com.quasavel.utilities.state.LoadState

class FavoritesActivity : QuasavelActivity() {

    private lateinit var viewModel: FavoritesViewModel
    private lateinit var loginBottomSheet: LoginBottomSheet

    /**
     * This is the share link from the last loaded page. It is null when the response carried no
     * user key.
     */
    private var sharingUrl: String? = null
    /**
     * This is null until onCreateOptionsMenu runs, so updateShareUrl can only change its
     * visibility once the menu exists.
     */
    private var shareMenuItem: MenuItem? = null

    // called after a listing was removed from the favorites list
    private val favoritesFragment = FavoritesListFragment.newInstance { isListEmpty ->
        if (isListEmpty) showLoginRequiredState()
        // Keeps the shared counter and the view model's count in step with the removal. For
        // example, 3 favorites become 2 and the toolbar shows 2. Removing the last one shows the
        // empty state, which hides the counter, and updateFavoritesCount(0) leaves it hidden.
        FavoritesCounter.count--
        viewModel.count--
        updateFavoritesCount(viewModel.count)
    }

    /**
     * On retry, hides the fragment container and shows the loading overlay before asking the view
     * model for the page again.
     */
    private var errorFragment = RetryFragment.newInstance {
        findViewById<FrameLayout>(ViewIds.flFragContainer).visibility = View.GONE
        showLoadingIndicator()
        loadFavorites()
    }

    /**
     * Applies the listing-details enter and exit animations on leaving. Toolbar Up also comes
     * through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(
            ListingDetailsActivity.getEnterAnimation(this),
            ListingDetailsActivity.getExitAnimation(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_user_activities_list)
        setupToolbar()

        loginBottomSheet = LoginBottomSheet()
        viewModel = ViewModelFactory.create(this, FavoritesViewModel::class.java)

        // Observers are registered before checkLoginAndLoad requests the first page.
        observeLoadState()
        observePage()
        observeSyncState()
        checkLoginAndLoad()

        addLoadingView()
    }

    private fun hideLoadingIndicator() {
        findViewById<LinearLayout>(ViewIds.containerLoading).visibility = View.GONE
    }

    private fun observeLoadState() {
        viewModel.loadState().observe(this, Observer { loadState ->
            onLoadingStateChanged(loadState)
        })
    }

    /**
     * Any state other than Loading hides the overlay, including null.
     */
    private fun onLoadingStateChanged(state: LoadState?) {
        when (state) {
            LoadState.Loading -> showLoadingIndicator()
            else -> hideLoadingIndicator()
        }
    }

    private fun observeSyncState() {
        viewModel.syncState().observe(this, Observer { isSynced ->
            onSyncStateChanged(isSynced)
        })
    }

    /**
     * True passes control back to the view model; false shows the retry fragment.
     */
    private fun onSyncStateChanged(isSyncedSuccessfully: Boolean?) {
        when (isSyncedSuccessfully!!) {
            true -> viewModel.onSyncSuccess()
            else -> showErrorState()
        }
    }

    /**
     * The share item starts hidden and appears only after updateShareUrl receives a non-null link.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        shareMenuItem = menu?.findItem(R.id.itemShare)
        shareMenuItem?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val resultId: Int = item.itemId
        when (resultId) {

            R.id.itemShare -> {
                shareFavorites()
            }

            // Up is handled as a back press so it gets the same exit animation.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Shows the empty message behind the login sheet. The sheet cannot be dismissed, so the
        // user has to go through login.
        if (viewModel.isSessionValid(this).not()) {
            showLoginRequiredState()
            showLoginBottomSheet()
        }
    }

    private fun observePage() {
        viewModel.page().observe(this, Observer { page ->
            onPageLoaded(page)
        })
    }

    /**
     * A null page shows the retry fragment, and an empty item list shows the empty message. A page
     * whose items are null is not counted as empty, so it goes to the else branch. That branch
     * sets the share link and count and then shows the list.
     */
    private fun onPageLoaded(page: UserFavoritePage?) {
        val isEmptyPage = page?.favoriteListings?.isEmpty() ?: false
        when {
            isEmptyPage -> showLoginRequiredState()
            page == null -> showErrorStateView()
            else -> {
                updateShareUrl(page.getSharingURL(this))
                updateFavoritesCount(page.totalUserFavoriteListings)
                showFavoritesList()
            }
        }
    }

    /**
     * Builds the share text from the user's first name, in Arabic or English depending on the
     * language preference, with the share link on a second line.
     */
    private fun shareFavorites() {
        val appName = getString(R.string.favorites)
        val name = UserSession.getInstance().getFirstName(this)
        val isArabic = UserPreferences.getInstance().isArabic(this)
        val description = (when {
            isArabic -> "العقارات المفضلة لـ$name على هوم فايندر "
            else -> "$name's Favorite properties on HomeFinder"
        } + "\n$sharingUrl")
        val intent = UrlUtils.createShareIntent(appName, description)
        startActivity(intent)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(ViewIds.toolbarTitle)?.text = getString(R.string.favorites)
    }

    /**
     * Fills the loading container with a loading view that shows the favorites loading message.
     */
    private fun addLoadingView() {
        val loadingView = LoadingView.create(this, layoutInflater,
            findViewById(ViewIds.containerLoading), getString(R.string.loading_favorites_listings))
        findViewById<LinearLayout>(ViewIds.containerLoading).addView(loadingView.view)
    }

    /**
     * This is the empty-message state, also used when the user is logged out.
     * commitAllowingStateLoss lets the swap proceed even if the activity state has already been
     * saved.
     */
    private fun showLoginRequiredState() {
        hideLoadingIndicator()
        findViewById<FrameLayout>(ViewIds.flFragContainer).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, EmptyMessageFragment.newInstance())
            .commitAllowingStateLoss()
        findViewById<AppCompatTextView>(ViewIds.favorites_count).visibility = View.GONE
    }

    /**
     * Same layout change as the empty state, but it shows the retry fragment, whose callback
     * reloads the page.
     */
    private fun showErrorStateView() {
        hideLoadingIndicator()
        findViewById<FrameLayout>(ViewIds.flFragContainer).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.favorites_count).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, errorFragment)
            .commitAllowingStateLoss()
    }

    private fun showErrorState() {

        showErrorStateView()
    }

    /**
     * Leaves the count label as it is, because onPageLoaded has just updated it.
     */
    private fun showFavoritesList() {
        hideLoadingIndicator()
        findViewById<FrameLayout>(ViewIds.flFragContainer).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, favoritesFragment)
            .commitAllowingStateLoss()
    }

    private fun showLoadingIndicator() {
        findViewById<LinearLayout>(ViewIds.containerLoading)?.visibility = View.VISIBLE
    }

    private fun showLoginBottomSheet() {
        // The isAdded check keeps repeated onResume calls from showing the same sheet twice.
        if (!loginBottomSheet.isAdded) {
            loginBottomSheet.isCancelable = false
            loginBottomSheet.show(supportFragmentManager, loginBottomSheet.tag)
        }
    }

    // region Helpers

    private fun checkLoginAndLoad() {
        // Logged-out users get the empty-message state and no request is made.
        when (UserSession.getInstance().isLoggedIn(this)) {
            true -> loadFavorites()
            else -> showLoginRequiredState()
        }
    }

    private fun loadFavorites() {
        viewModel.loadPage()
    }

    private fun updateFavoritesCount(count: Int) {
        // A count of zero or less leaves the label unchanged. Only the empty and error states hide
        // it.
        if (count > 0) {
            findViewById<AppCompatTextView>(ViewIds.favorites_count).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.favorites_count).text = count.toString()
        }
    }

    private fun updateShareUrl(url: String?) {
        sharingUrl = url
        // Showing the item only for a non-null link keeps shareFavorites from sharing a null link.
        shareMenuItem?.isVisible = (url != null)
    }

    // endregion

    override fun onStart() {
        super.onStart()

        // set the retry or login fragments invisible until confirming the state
        findViewById<FrameLayout>(ViewIds.flFragContainer).visibility = View.GONE

        // Reloads on every start for a logged-in user, so returning to this screen refreshes the
        // list.
        if (UserSession.getInstance().isLoggedIn(this))
            loadFavorites()

        trackScreen(this, "Favorites_Screen")
    }

    companion object
}
