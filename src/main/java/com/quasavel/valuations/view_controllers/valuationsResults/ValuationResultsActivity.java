/*
 * Shows the result screen for one valuation. onCreate inflates the layout, reads the valuation id
 * from the launching intent, sets up the toolbar with an up button, and then places a
 * ValuationResultFragment built from that id into the frame layout. Back presses and the toolbar
 * home button both close the screen with the same pair of pop animations.
 */
package com.quasavel.valuations.view_controllers.valuationsResults;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.AnimRes;
import androidx.appcompat.widget.Toolbar;

import com.quasavel.android.R;

import dagger.hilt.android.AndroidEntryPoint;

import shared.common.ui.utils.ScreenUtils;
import shared.common.valuations.results.ValuationResultFragment;

@AndroidEntryPoint
public class ValuationResultsActivity extends BaseActivity {


    private Toolbar toolbar;
    /**
     * Holds the "VALUATION_ID" intent extra, or 0 when that key is absent; the fragment is created
     * from it.
     */
    private int valuationId;


    // Animation resources are looked up by index through ScreenUtils.
    @AnimRes
    public static int getPopEnterAnimation(Context context) {
        return ScreenUtils.resolveAnimation(context, 10);
    }

    @AnimRes
    public static int getPopExitAnimation(Context context) {
        return ScreenUtils.resolveAnimation(context, 12);
    }


    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.normalActionBar);
        toolbar.setTitle(getString(R.string.valuation_Result_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void readValuationId() {
        valuationId = getIntent().getExtras().getInt("VALUATION_ID", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the pop pair replaces the default transition of the finishing
        // activity.
        overridePendingTransition(getPopEnterAnimation(this), getPopExitAnimation(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuation_results);


        // Must run before initContent, because showResultsFragment passes valuationId to the
        // fragment; in the reverse order the fragment would receive 0.
        readValuationId();

        setupToolbar();

        initContent();

    }

    private void showResultsFragment() {
        // setCustomAnimations takes enter, exit, popEnter and popExit in that order; the tag names
        // the fragment for later lookups by tag.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(ScreenUtils.resolveAnimation(this, 10),
                        ScreenUtils.resolveAnimation(this, 14),
                        ScreenUtils.resolveAnimation(this, 15),
                        ScreenUtils.resolveAnimation(this, 11))
                .replace(R.id.valuation_Results_frame_layout, ValuationResultFragment.newInstance(valuationId), "ValuationResultFragment").commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button finishes the activity with the same transition as back, and the event
        // still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(getPopEnterAnimation(this), getPopExitAnimation(this));

        }

        return super.onOptionsItemSelected(item);
    }

    private void initContent() {
        showResultsFragment();
    }

}
