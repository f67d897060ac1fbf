/*
 * Robolectric tests of the flow that follows a call to a seller, and of the rating screen, run
 * against a stub backend that starts once for the class. Each test resets shared state with
 * fresh() from ListingDetailsTest's companion, turns on the flags it needs, and uses
 * callFromDetails to tap the call button on listing 1001 and build the activity the app asked for.
 * The checks cover the screen (navigation destinations, list sizes, enabled buttons) and what the
 * server recorded as leads or ratings. The server keeps records from earlier tests, so tests count
 * before a tap or take the last record.
 */
package com.quasavel.listings

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.features.FeatureFlag
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationActivity
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.listings.ListingDetailsTest.Companion.area
import com.quasavel.listings.ListingDetailsTest.Companion.details
import com.quasavel.listings.ListingDetailsTest.Companion.flags
import com.quasavel.listings.ListingDetailsTest.Companion.fresh
import com.quasavel.listings.ListingDetailsTest.Companion.lead
import com.quasavel.listings.ListingDetailsTest.Companion.started
import com.quasavel.listings.ListingDetailsTest.Companion.tap
import com.quasavel.listings.rating.view.ListingRatingActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The after-lead flow and rating a listing. */
@RunWith(RobolectricTestRunner::class)
class AfterLeadTest {
    /**
     * The backend lives for the whole class, so leads and ratings recorded by one test are still
     * on the server in the next.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    /**
     * Each test starts with the registered user, all four flags off and no pending started
     * activities.
     */
    @Before
    fun setUp() = fresh()

    /** Calls the seller of 1001 from its details screen and follows the app to the screen it opens. */
    private fun <T : android.app.Activity> callFromDetails(type: Class<T>): T {
        // Which activity this tap starts depends on the flags the test set: the flow with
        // afterLeadGeneration on, the rating screen with no flags.
        tap(details(1001).findViewById(R.id.primaryActionButtonFrameLayout))
        // The screen is built from the very intent the app started, so its extras reach it;
        // started() fails with an error when nothing of this type was asked for.
        val screen = Robolectric.buildActivity(type, started(type)).setup().get()
        // The condition never holds, so this is only a 300 ms pause that lets the new screen
        // finish its startup work.
        Phone.waitFor(300) { false }
        return screen
    }

    /**
     * Returns Phone.waitFor's result, so callers wrap it in assertTrue; it holds once the flow's
     * nav controller reaches the destination.
     */
    private fun CyraTraGenerationActivity.at(destination: Int) = Phone.waitFor {
        (supportFragmentManager.findFragmentById(R.id.after_lead_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id == destination
    }

    /**
     * Waits until the adapter has more than position items and that row is bound, then taps the
     * row itself when view is 0, or else its child with that id.
     */
    private fun RecyclerView.tapItem(position: Int, view: Int = 0) {
        Phone.waitFor { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        tap(if (view == 0) item else item.findViewById(view))
    }

    @Test
    fun afterACallTheFlowOffersFinanceTopSellersAndSimilarListings() {
        // With finance and similar listings on, the flow goes from contact to get finance, then
        // top sellers, then similar listings.
        flags(FeatureFlag.afterLeadGeneration, FeatureFlag.getFinanced, FeatureFlag.similarListings)
        val flow = callFromDetails(CyraTraGenerationActivity::class.java)
        assertEquals("hala.owner", flow.findViewById<TextView>(R.id.userNameText).text.toString())
        assertEquals(1, flow.findViewById<RecyclerView>(R.id.phonesRecycler).adapter!!.itemCount)

        // The contact step moves the flow on to the finance step.
        tap(flow.findViewById(R.id.contactLayout))
        assertTrue(flow.at(R.id.getFinanceFragment))
        tap(flow.findViewById(R.id.email))
        assertTrue(flow.at(R.id.topSellersFragment))
        val brokers = flow.findViewById<RecyclerView>(R.id.brokersRecyclerView)
        // The top sellers step loads two brokers for this search.
        assertTrue(Phone.waitFor { brokers.adapter?.itemCount == 2 })
        tap(flow.findViewById(R.id.primaryActionButton))
        // This counts every FEATURED_COMPANY lead on the server, not only new ones, and expects
        // one for each of the two brokers.
        assertTrue(Phone.waitFor { area.allLeads().count { it.optString("type") == "FEATURED_COMPANY" } == 2 })
        assertEquals(listOf(701, 702), area.allLeads().filter { it.optString("type") == "FEATURED_COMPANY" }.map { it.getInt("companyId") })

        assertTrue(flow.at(R.id.similarListingsFragment))
        assertTrue(flow.findViewById<TextView>(R.id.messageText).text.contains("5"))
        tap(flow.findViewById(R.id.sendButton))
        // lead() waits for a SIMILAR_LISTINGS lead on 1001 that no earlier test was given, and
        // marks its seq as given.
        assertEquals("hala@owners.example", lead("SIMILAR_LISTINGS", 1001).getString("email"))
        assertTrue(Phone.waitFor { flow.isFinishing })
    }

    @Test
    fun aSearchedPlaceWithNoTopSellersLeavesTheirSendButtonOff() {
        // Similar listings stay off; the flow only needs to reach top sellers.
        flags(FeatureFlag.afterLeadGeneration, FeatureFlag.getFinanced)
        // The last search was in a place (3) where no top seller works.
        SearchCriteriaManager.getInstance().run { setLocationIds(intArrayOf(3)); commitSearch(true) }
        // The search criteria manager is a single shared instance, so the finally block clears
        // location 3 even when an assertion fails.
        try {
            val flow = callFromDetails(CyraTraGenerationActivity::class.java)
            tap(flow.findViewById(R.id.contactLayout))
            tap(flow.findViewById(R.id.email))
            assertTrue(flow.at(R.id.topSellersFragment))
            // With nobody to send the lead to, the button stays off rather than start a send that never ends.
            val send = flow.findViewById<View>(R.id.primaryActionButton)
            // waitFor returns false when the button stays off for the full 3 seconds, which is the
            // outcome this test expects.
            assertFalse(Phone.waitFor(3_000) { send.isEnabled })
        } finally {
            SearchCriteriaManager.getInstance().run { setLocationIds(intArrayOf()); commitSearch(true) }
        }
    }

    @Test
    fun aProblemWithTheSellerIsReportedAsARating() {
        flags(FeatureFlag.afterLeadGeneration)
        val flow = callFromDetails(CyraTraGenerationActivity::class.java)
        // The top sellers entry opens the sheet tagged ProblemFragment; also keeps its view in
        // sheet while the wait polls.
        tap(flow.findViewById(R.id.topSellersLayout))
        var sheet: View? = null
        assertTrue(Phone.waitFor { flow.supportFragmentManager.findFragmentByTag("ProblemFragment")?.view.also { sheet = it } != null })
        // Ticks the check box of the second problem option.
        sheet!!.findViewById<RecyclerView>(R.id.options_id).tapItem(1, R.id.problemOptionCheckBox)
        val before = area.ratings().size
        tap(sheet!!.findViewById(R.id.btnSubmit))
        assertTrue(Phone.waitFor { area.ratings().size > before })
        val rating = area.ratings().last()
        assertEquals(1001L, rating.getLong("listingId"))
        // The report is stored as a rating of 2 with reason 22.
        assertEquals(2, rating.getInt("rate"))
        assertEquals(22, rating.getJSONArray("reasons").getInt(0))
        // Nothing else applies after the report (finance and similar listings are off, Egypt gets top sellers).
        assertTrue(flow.at(R.id.topSellersFragment))
    }

    @Test
    fun theRatingScreenSendsTheChoiceAndItsReasons() {
        // With no flags set, the call opens the rating screen.
        val screen = callFromDetails(ListingRatingActivity::class.java)
        val ratings = screen.findViewById<ViewGroup>(R.id.ratingsContainer)
        assertTrue(Phone.waitFor { ratings.childCount == 3 })
        tap(ratings.getChildAt(1))
        val choices = screen.findViewById<ViewGroup>(R.id.linearLayoutChoicesContainer)
        // The container may not exist yet, hence the safe call; the chosen rating shows three
        // reason check boxes.
        assertTrue(Phone.waitFor { choices?.childCount == 3 })
        // The first reason is stored as reason 21 in the sent rating.
        tap(choices.getChildAt(0) as CheckBox)
        screen.findViewById<EditText>(R.id.editTextOtherFeedback).setText("He asked for a deposit first")
        // The server keeps the other tests' ratings: this one is the one that comes after them.
        val before = area.ratings().size
        tap(screen.findViewById(R.id.buttonListingRatingDone))
        assertTrue(Phone.waitFor { area.ratings().size > before })
        val rating = area.ratings().last()
        // The e-mail is the default one that registered() saves in fresh().
        assertEquals("sara@users.example", rating.getString("email"))
        assertEquals(2, rating.getInt("rate"))
        assertEquals(21, rating.getJSONArray("reasons").getInt(0))
        assertEquals("He asked for a deposit first", rating.getString("comment"))
        assertTrue(Phone.waitFor { screen.isFinishing })
    }
}
