/*
 * Lets the user type a compound name and search for it through FilterViewModel, showing a spinner,
 * a results list or an empty message in one screen. Each edit cancels the view model's pending
 * compoundCall and starts a new search. LiveData observers then set which of the three views is
 * visible and pass results to CompoundNameAdapter. When locationsMap emits, its values go back to
 * the calling activity as the result and this activity closes.
 */
package com.quasavel.compounds.filter.activity

import app.compound.filter.CompoundNameAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.compound.CompoundSearchQuery
import ids.ViewIds
import app.compounds.name.ArgKey
import loading.LoadingView
import app.util.showToastText
@AndroidEntryPoint
class CompoundSearchActivity : CompoundSearchHiltBase() {
	private lateinit var viewModel: FilterViewModel
	private lateinit var compoundSearchAdapter: CompoundNameAdapter
	/**
	 * Hands the new list to the adapter, then notifyDataSetChanged redraws every row rather than
	 * only the changed ones.
	 */
	private fun applyCompounds(list: List<CompoundSearchQuery.CompoundItem>) {
		compoundSearchAdapter.updateList(list, true)
		compoundSearchAdapter.notifyDataSetChanged()
	}

	/**
	 * showEmpty, showContent and showLoading each set all three views, so exactly one of them is
	 * visible after any call.
	 */
	private fun showEmpty() {
		findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
		findViewById<RecyclerView>(ViewIds.compoundsRecyclerView).visibility = View.GONE
		findViewById<TextView>(ViewIds.noResultsText).visibility = View.VISIBLE

	}

	private fun showContent() {
		findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
		findViewById<RecyclerView>(ViewIds.compoundsRecyclerView).visibility = View.VISIBLE
		findViewById<TextView>(ViewIds.noResultsText).visibility = View.GONE

	}

	/**
	 * Each observer is bound to this activity's lifecycle, so no callback arrives after it is
	 * destroyed.
	 */
	private fun observeViewModel() {
		viewModel.loading.observe(this) { loading ->
			if (loading) {
				showLoading()
			} else {
				showContent()
			}
		}
		viewModel.compounds.observe(this) { compounds ->
			applyCompounds(compounds)
		}

		viewModel.message.observe(this) { msg ->
			this.showToastText(msg)
		}

		// Only true is acted on; false leaves the current view unchanged.
		viewModel.noResults.observe(this) { noResults ->
			if (noResults)
				showEmpty()
		}

		viewModel.locationsMap.observe(this) {
			val resultIntent = Intent()
			// joinToString uses its default ", " separator, so values "A" and "B" are returned as
			// "A, B".
			resultIntent.putExtra(ArgKey.NAME.key, it.values.joinToString())
			// The result is set before finish so that the caller receives it.
			setResult(Activity.RESULT_OK, resultIntent)
			finish()
		}
	}

	private fun addSearchWatcher() {
		findViewById<EditText>(ViewIds.searchEditText).addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(search: CharSequence, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(search: CharSequence, start: Int, before: Int, count: Int) {
			}

			// Runs after every edit, including deletions down to empty text, and passes the text
			// through unchanged.
			override fun afterTextChanged(search: Editable) {
				// drop the previous request before searching for the new text
				viewModel.compoundCall?.cancel()
				viewModel.searchCompounds(this@CompoundSearchActivity, search.toString())
			}

		})
	}

	/**
	 * A new loading view is built on each call; removeAllViews keeps only one inside the layout.
	 */
	private fun showLoading() {
		val loadingView = LoadingView.create(
			this,
			layoutInflater,
			findViewById<LinearLayout>(ViewIds.loadingLayout),
			getString(R.string.loading)
		)
		findViewById<LinearLayout>(ViewIds.loadingLayout).removeAllViews()
		findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingView.root)
		findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.VISIBLE
		findViewById<RecyclerView>(ViewIds.compoundsRecyclerView).visibility = View.GONE
		findViewById<TextView>(ViewIds.noResultsText).visibility = View.GONE

	}

	private fun setupRecycler() {
		// The adapter starts with an empty list and receives the view model as well as the rows.
		compoundSearchAdapter = CompoundNameAdapter(arrayListOf(), viewModel)
		findViewById<RecyclerView>(ViewIds.compoundsRecyclerView).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(ViewIds.compoundsRecyclerView).adapter = compoundSearchAdapter
		findViewById<ImageView>(ViewIds.backImageView).setOnClickListener { onBackClicked() }
	}


	private fun onBackClicked() = finish()


	private fun showKeyboard(view: View) {
		val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// The view takes focus first because showSoftInput targets that view; flag 0 requests no
		// extra options.
		view.requestFocus()
		imm.showSoftInput(view, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_compound_search)
		// The view model must be assigned before the watcher and observers below read it.
		viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
		addSearchWatcher()
		observeViewModel()
		setupRecycler()
		showKeyboard(findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout))
	}


}
