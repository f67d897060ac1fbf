/*
 * Lets the user search compounds by name and returns a choice to the caller. Each edit to the
 * search field cancels the view model's previous call and starts a new search. The activity
 * observes the loading, results, empty and message LiveData and switches between a loading panel,
 * the results list and an empty text. When selectedLiveData receives a value, its names are joined
 * into the result Intent and the activity finishes with RESULT_OK.
 */
package com.quasavel.projects.filter.activity

import android.annotation.SuppressLint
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
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.projects.filter.FilterViewModel
import com.quasavel.projects.filter.common.CompoundSearchAdapter
import com.quasavel.projects.filter.constants.IntentKey
import com.quasavel.utilities.toast.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import lib.core.ui.widget.loading.LoadingEmblem
import query.CompoundSearchQuery

@AndroidEntryPoint
class CompoundSearchActivity : AppCompatActivity() {

    private lateinit var viewModel: FilterViewModel

    private lateinit var compoundSearchAdapter: CompoundSearchAdapter

    private var loadingRoot: View? = null

    /**
     * The non-null assertion relies on compoundsLiveData only receiving non-empty lists from
     * searchCompounds. The whole list is replaced each time, which is why the full data set is
     * refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showCompounds(data: MutableList<CompoundSearchQuery.Compound>?) {
        compoundSearchAdapter.updateItems(data!!, true)
        compoundSearchAdapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        val emptyView = findViewById<TextView>(ViewIds.emptyTextView)
        val content = findViewById<LinearLayout>(ViewIds.content)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        emptyView.visibility = View.VISIBLE
        content.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    private fun showResultsState() {
        val emptyView = findViewById<TextView>(ViewIds.emptyTextView)
        val content = findViewById<LinearLayout>(ViewIds.content)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        emptyView.visibility = View.GONE
        content.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(this) {
            // Loading set to false shows the list even after a failure, keeping any earlier
            // results on screen; an empty flag that follows switches to the empty text.
            if (it) {
                showLoading()
            } else {
                showResultsState()
            }
        }
        viewModel.compoundsLiveData.observe(this) { compounds ->
            showCompounds(compounds)
        }
        viewModel.messageLiveData.observe(this) {
            ToastHelper.showToast(this, it!!)
        }
        viewModel.emptyLiveData.observe(this) {
            if (it) {
                showEmptyState()
            }
        }
        // Names are joined in the map's iteration order, so values "X" and "Y" return "X, Y" under
        // IntentKey.NAME.
        viewModel.selectedLiveData.observe(this) {
            val intent = Intent()
            intent.putExtra(IntentKey.NAME.key, it.values.joinToString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setupSearchInput() {
        val editText = findViewById<EditText>(ViewIds.searchInput)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(search: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(search: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(search: Editable) {
                // Cancelling first means only the latest query's call is held. Clearing the field
                // also runs a search, with an empty name.
                viewModel.compoundsCall?.cancel()
                viewModel.searchCompounds(this@CompoundSearchActivity, search.toString())
            }
        })
    }

    private fun showLoading() {
        val content = findViewById<LinearLayout>(ViewIds.content)
        // The loading view is inflated once and reused on later loads, so repeated searches don't
        // stack copies inside content.
        if (loadingRoot == null) {
            val loadingView = LoadingEmblem.create(this, layoutInflater, content, getString(R.string.loading))
            loadingRoot = loadingView.getRoot()
            content.addView(loadingRoot)
        }
        content.visibility = View.VISIBLE
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<TextView>(ViewIds.emptyTextView).visibility = View.GONE
    }

    private fun setupRecyclerView() {
        // Starts empty and is filled by showCompounds; the adapter also receives the view model.
        compoundSearchAdapter = CompoundSearchAdapter(ArrayList(), viewModel)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this@CompoundSearchActivity)
        recyclerView.adapter = compoundSearchAdapter
        val ivBack = findViewById<ImageView>(ViewIds.ivBack)
        ivBack.setOnClickListener { finish() }
    }

    private fun showKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        // Flags 0 makes a plain request, with neither SHOW_IMPLICIT nor SHOW_FORCED.
        imm.showSoftInput(view, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compound_search)
        // ViewModelProvider returns the Hilt-injected view model because @AndroidEntryPoint
        // supplies the default factory, and the instance survives configuration changes.
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        setupSearchInput()
        // Observers registered here receive values only once the activity is started, after
        // onCreate returns. By then the adapter created in setupRecyclerView is ready, before
        // showCompounds runs.
        observeViewModel()
        setupRecyclerView()
        val contentConstraintLayout = findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout)
        showKeyboard(contentConstraintLayout)
    }
}
