/*
 * Hosts a tabbed search screen whose pages are filled by a LeadsHistoryViewModel. onCreate creates
 * the view model first, because setupTabs asks it to populate the ViewPager; the toolbar is set up
 * in between. The nested factory lets the view model be built with the activity as its Context.
 */
package com.quasavel.aqarmapmylistings.search

import com.quasavel.android.R
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.search2.LeadsHistoryViewModel
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.StringRes2

class SearchActivity : AppCompatActivity() {

  private lateinit var viewModel: LeadsHistoryViewModel

  private fun setupToolbar() {
    findViewById<Toolbar>(IdRes.searchToolbar).setTitle(getString(StringRes2.searchTitle))
    setSupportActionBar(findViewById(IdRes.searchToolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  private fun setupViewModel() {
    viewModel = ViewModelProvider(this, SearchViewModelFactory(this)).get(LeadsHistoryViewModel::class.java)
  }

  private fun setupTabs(viewPager: ViewPager) {
    // The view model configures the pager, and the TabLayout binds to the pager it returns.
    findViewById<TabLayout>(IdRes.tabsLayout).setupWithViewPager(viewModel.setupViewPager(this, viewPager, supportFragmentManager))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activitySearch)

    setupViewModel()
    setupToolbar()
    setupTabs(findViewById(IdRes.tabsViewpager))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // After triggering back navigation, the item still falls through to the superclass result.
      android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Builds a LeadsHistoryViewModel whatever class is requested, so the unchecked cast holds only
   * when callers ask for that type.
   */
  internal class SearchViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return LeadsHistoryViewModel(context) as T
    }
  }

}
