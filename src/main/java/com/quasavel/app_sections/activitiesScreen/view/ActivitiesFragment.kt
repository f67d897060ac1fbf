/*
 * Shows an activities screen with entries for favorites, notes, lead history and saved searches,
 * each with a count badge and each opening its screen only for a logged-in user. onCreateView
 * inflates the layout and subscribes to the view model's four count LiveData streams,
 * onViewCreated fills the header, and onStart re-enables the entries, attaches their click
 * listeners, sets the action bar title and reloads counts. Counts flow from the view model through
 * the observers into badge setters that show a number only when it is above the threshold. A
 * tapped entry disables itself before navigating and stays disabled until the next onStart, while
 * a logged-out tap launches the login screen instead.
 */
package com.quasavel.app_sections.activitiesScreen.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as fragmentFindNavController
import com.quasavel.android.R
import app.useractivities.UserActivitiesViewModel
import app.usermanagement.UserManager
import fragmentutils.FragmentContext
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchesActivity
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import com.quasavel.newlogin.activities.LoginActivity

class ActivitiesFragment : SearchResultsFragment() {
    /**
     * Badges appear only for counts strictly greater than this value, so 0 hides a badge and 3
     * shows "3".
     */
    private val threshold = 0
    /**
     * Request code sent with the login intent when a logged-out user taps an entry.
     */
    private val loginRequestCode = 0
    /**
     * The view model is scoped to this fragment and built by a saved-state factory that gets the
     * application instance and this fragment as its saved-state owner.
     */
    private val viewModel: UserActivitiesViewModel by viewModels {
        SavedStateViewModelFactory(
            QuasavelApplication.getInstance(),
            this
        )
    }




    /**
     * Button listeners
     */
    private val openFavoritesOnClick = { view: View ->
        if (UserManager.getInstance().isLoggedIn()) {
            // Disabling the entry blocks a second tap from navigating twice; setButtonsEnabled
            // turns it back on when the fragment starts again.
            view.isEnabled = false

            view.findNavController().navigate(
                R.id.action_activitiesFragment_to_favoritesFragment)
        } else {

            requireLogin()
        }
    }

    private fun setupClickListeners() {
        // Called on every onStart; setOnClickListener replaces the previous listener, so repeated
        // calls do not stack handlers.
        requireView().findViewById<ConstraintLayout>(R.id.CLFavorites).setOnClickListener(openFavoritesOnClick)
        requireView().findViewById<ConstraintLayout>(R.id.CLNotes).setOnClickListener(openNotesOnClick)
        requireView().findViewById<ConstraintLayout>(R.id.CLLeadHistory).setOnClickListener(openLeadsHistoryOnClick)
        requireView().findViewById<LinearLayoutCompat>(R.id.LLSavedSearch).setOnClickListener(openSavedSearchesOnClick)
    }

    /**
     * Undoes the self-disabling done by the click handlers once the user returns to this screen.
     */
    private fun setButtonsEnabled() {
        requireView().findViewById<ConstraintLayout>(R.id.CLFavorites).isEnabled = true
        requireView().findViewById<ConstraintLayout>(R.id.CLNotes).isEnabled = true
        requireView().findViewById<ConstraintLayout>(R.id.CLLeadHistory).isEnabled = true
        requireView().findViewById<LinearLayoutCompat>(R.id.LLSavedSearch).isEnabled = true
    }

    private val openNotesOnClick = { view: View ->
        if (UserManager.getInstance().isLoggedIn()) {
            view.isEnabled = false
            val action =
                R.id.action_activitiesFragment_to_userNotesFragment
            view.findNavController().navigate(action)
        } else {

            requireLogin()
        }
    }

    private val openLeadsHistoryOnClick = { view: View ->
        if (UserManager.getInstance().isLoggedIn()) {
            view.isEnabled = false
            val action =
                R.id.action_activitiesFragment_to_leadsHistoryFragment
            view.findNavController().navigate(action)
        } else {

            requireLogin()
        }
    }


    /**
     * observers
     */
    private fun observeFavoritesCount(){
        // Observers use the host activity as lifecycle owner, so they follow the activity's
        // lifecycle rather than this fragment's view, and the badge setters tolerate a missing
        // view through safe calls.
        val fragment = activity
                fragment?.let { parent ->
                    viewModel.favoritesLiveData.observe(parent){ count ->
                        setFavoritesBadge(count)
                    }
                }

        }

    private fun observeLeadsCount(){
        val fragment = activity
        fragment?.let { parent ->
            viewModel.leadsLiveData.observe(parent){ count ->
                setLeadsBadge(count)
            }
        }

    }

    private fun observeNotesCount(){
        val fragment = activity
        fragment?.let { parent ->
            viewModel.notesLiveData.observe(parent){ count ->
                setNotesBadge(count)
            }
        }

    }

    private fun observeHistoryCount(){
        val fragment = activity
        fragment?.let { parent ->
            viewModel.pendingLiveData.observe(parent){ count ->
                setHistoryBadge(count)
            }
        }

    }

    /**
     * Every entry falls back here when no user is logged in.
     */
    private fun requireLogin() {
        startActivityForResult(
            Intent(requireContext(), LoginActivity::class.java),
            loginRequestCode
        )

    }

    private val openSavedSearchesOnClick = {view: View ->
        if (UserManager.getInstance().isLoggedIn()) {
            view.isEnabled = false
            // Here "action" holds a Context, not a navigation action; the activity is started with
            // an empty extras bundle.
            val action = requireContext()
            val intent = Intent(action, SavedSearchesActivity::class.java)
            intent.putExtras(Bundle())
            action.startActivity(intent)
        } else {

            requireLogin()
        }
    }

    /**
     * The clicked view is ignored; navigation goes up through this fragment's own NavController.
     */
    private val navigateUpOnClick: (View) -> Unit = { view : View ->
        fragmentFindNavController().navigateUp()
    }

    private fun setupHeader() {
        // Runs from onViewCreated, where requireView is valid.
        requireView().findViewById<TextView>(R.id.tvScreenTitle).text = getString(R.string.nav_activities)
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener(navigateUpOnClick)
    }

    private fun applyInitialCounts() {
        // Shows the counts the view model already holds, before requestCounts asks for fresh
        // values.
        setFavoritesBadge(viewModel.getFavoritesCount())
        setNotesBadge(viewModel.getNotesCount())
        setLeadsBadge(viewModel.getLeadsCount())
        setHistoryBadge(viewModel.getPendingCount())
    }

    private fun requestCounts() {
        // Fresh counters arrive through the LiveData streams observed above, not through a return
        // value.
        viewModel.loadCounters(FragmentContext.of(this))
    }

    private fun setupObservers() {
        observeFavoritesCount()
        observeNotesCount()
        observeLeadsCount()
        observeHistoryCount()
        loadCounts()
    }

    private fun loadCounts(){
        // Logged-in users get stored counts plus a refresh; logged-out users get list sizes, and
        // the leads badge is left as it was because no list size is read for it.
        if (viewModel.isUserLoggedIn()) {

            applyInitialCounts()
            requestCounts()
        }else{


            setFavoritesBadge(viewModel.getFavoritesListSize())
            setNotesBadge(viewModel.getNotesListSize())
            setHistoryBadge(viewModel.getPendingListSize())
        }
    }

    private fun updateActionBarTitle() {
        (activity as ContentActivity).supportActionBar?.setTitle(
            resources.getString(
                R.string.nav_activities
            )
        )
    }

    // Badges are looked up on the current view, which is still null while onCreateView runs
    private fun setFavoritesBadge(count: Int){
        // Hiding first means a count that drops to the threshold or below clears a badge that was
        // shown before.
        view?.findViewById<AppCompatTextView>(R.id.TvFavoritesCount)?.visibility = View.GONE
        if (count > threshold){
            view?.findViewById<AppCompatTextView>(R.id.TvFavoritesCount)?.text = count.toString()
            view?.findViewById<AppCompatTextView>(R.id.TvFavoritesCount)?.visibility = View.VISIBLE
        }
    }

    private fun setLeadsBadge(count: Int){
        view?.findViewById<AppCompatTextView>(R.id.TvLeadCount)?.visibility = View.GONE
        if (count > threshold){
            view?.findViewById<AppCompatTextView>(R.id.TvLeadCount)?.text = count.toString()
            view?.findViewById<AppCompatTextView>(R.id.TvLeadCount)?.visibility = View.VISIBLE
        }
    }

    private fun setNotesBadge(count: Int){
        view?.findViewById<AppCompatTextView>(R.id.TvNotesCount)?.visibility = View.GONE
        if (count > threshold){
            view?.findViewById<AppCompatTextView>(R.id.TvNotesCount)?.text = count.toString()
            view?.findViewById<AppCompatTextView>(R.id.TvNotesCount)?.visibility = View.VISIBLE
        }
    }

    private fun setHistoryBadge(count: Int){
        view?.findViewById<AppCompatTextView>(R.id.TvHistoryCount)?.visibility = View.GONE
        if (count > threshold){
            view?.findViewById<AppCompatTextView>(R.id.TvHistoryCount)?.text = count.toString()
            view?.findViewById<AppCompatTextView>(R.id.TvHistoryCount)?.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_activities, container, false)
        // loadCounts inside setupObservers runs before root is returned, so its badge writes find
        // no view and do nothing; the loadCounts in onStart is what first fills the badges.
        setupObservers()
        return root
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on resume as well as in onStart.
        updateActionBarTitle()

    }

    override fun onStart() {
        super.onStart()
        // Buttons are re-enabled before listeners and counts so entries disabled by an earlier tap
        // work again on return.
        setButtonsEnabled()
        setupClickListeners()
        updateActionBarTitle()
        loadCounts()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header setup is here rather than in onCreateView because requireView needs the created
        // view.
        setupHeader()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
