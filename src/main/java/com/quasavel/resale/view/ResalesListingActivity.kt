/*
 * Shows a scrolling list of resale units for one project and requests further pages as the user
 * nears the end. onCreate reads the project id, then setupListing builds the toolbar, loading
 * placeholder, ViewModel, adapter and scroll listener and asks for the first page, and
 * observeListings subscribes to the resale LiveData. Each emission hides the loading indicators
 * and hands the list to the adapter. The ViewModel's hasMorePages and isLoading state decides when
 * the scroll listener asks for another page.
 */
package com.quasavel.resale.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R
import com.quasavel.quasavel.databinding.ResalesListingBinding

import app.features.resale.adapter.ResaleListingAdapter
import app.features.resale.viewmodel.ProjectResaleViewModel
import app.features.resale.viewmodel.ViewModelFactory
import app.features.ui.loading.view.LoadingViewFactory

class ResalesListingActivity : AppCompatActivity() {

    private lateinit var binding : ResalesListingBinding
    var projectId: Long? = null
    lateinit var projectResaleViewModel: ProjectResaleViewModel
    lateinit var resaleListingAdapter: ResaleListingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResalesListingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields 0, which is then used as the project id.
        projectId= intent.getLongExtra("projectId", 0)

        setupListing()
        observeListings()


    }

    private fun setupListing(){
        setupToolbar()
        showLoadingView()

        // The factory receives this activity, and the provider returns the same ViewModel instance
        // to this activity across configuration changes.
        projectResaleViewModel = ViewModelProvider(this,ViewModelFactory(this)).get(ProjectResaleViewModel::class.java)

        resaleListingAdapter = ResaleListingAdapter()
        binding.dResalesView.adapter = resaleListingAdapter
        binding.dResalesView.setHasFixedSize(true)
        binding.dResalesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls are checked; a page is requested once the last child
                // reaches the end of the data, e.g. 10 visible children starting at position 40 of
                // 50 items gives 50 >= 50.
                if (dy > 0) // check for scroll down
                {
                    val visibleItemCount: Int = recyclerView.layoutManager!!.childCount
                    val totalItemCount: Int = recyclerView.layoutManager!!.itemCount
                    val pastVisiblesItems: Int =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // A request is made only while the ViewModel reports more pages and no load in
                    // progress; loadingComplete(false) is called first, and the footer progress
                    // stays visible until the next emission hides it.
                    if (projectResaleViewModel.hasMorePages()) {
                        if (!projectResaleViewModel.isLoading()) {
                            if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                projectResaleViewModel.loadingComplete(false)
                                binding.llLoadingProgress.visibility=View.VISIBLE
                                projectResaleViewModel.loadResales(projectId!!.toInt())
                            }
                        }
                    }
                }
            }

        })
        // load the resales of the project
        if (projectId != null) {
            projectResaleViewModel.loadResales(projectId!!.toInt())
        }
    }

    private fun observeListings(){
        projectResaleViewModel.getResales()
            .observe(this, Observer { list ->
                binding.apply {
                    // The first emission replaces the full-screen loading placeholder with the
                    // list; later emissions find the list already visible.
                    if (dResalesView.visibility == View.GONE) {
                        dResalesView.visibility = View.VISIBLE
                        miniLoadingViewLayout.visibility = View.GONE
                    }
                    if (llLoadingProgress.visibility == View.VISIBLE)
                        llLoadingProgress.visibility = View.GONE
                }

                // Every emitted list is passed to addResales, including later pages requested by
                // scrolling.
                resaleListingAdapter.addResales(list)
            })
    }

    private fun setupToolbar(){
        setSupportActionBar(binding.aboutToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    companion object{
    }
    /**
     * Runs before the ViewModel is created, so the placeholder text shows until observeListings
     * hides its container on the first emission.
     */
    fun showLoadingView() {
        binding.miniLoadingViewLayout.visibility = View.VISIBLE
        val loadingView: View = LoadingViewFactory.create(
            this, layoutInflater,
            binding.miniLoadingViewLayout, getString(R.string.loading_resale_units)
        ).view
        binding.miniLoadingViewLayout.addView(loadingView)
    }

}
