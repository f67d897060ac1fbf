/*
 * Screen that inflates the search filter layout and shows a toolbar titled Evaluate with an up
 * button. It also gets a ValuationViewModel scoped to this activity.
 */
package com.quasavel.valuationNew.createValuation.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.view.viewModel.ValuationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_search_filter.*

@AndroidEntryPoint
class NewValuationCreationActivity : BaseActivity() {

    private val viewModel: ValuationViewModel by viewModels()

    private fun initToolbar() {
        toolbar?.let { t -> t.title = getString(R.string.Evaluate) }
        // This must run before supportActionBar is read, or the up-button calls below find no
        // action bar and do nothing.
        setSupportActionBar(toolbar)

        //back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_filter)

        // The synthetic toolbar reference needs the layout, so this runs after setContentView.
        initToolbar()
    }



}
