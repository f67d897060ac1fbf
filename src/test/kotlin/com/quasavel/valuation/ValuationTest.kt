/*
 * Covers the flow for a new valuation and the list of the user's valuations; each test logs in a
 * seeded user and launches the app against the test server. valuationScreen taps Explore's
 * Valuations card and builds the activity that the tap asks for. shown returns the fragment that
 * the navigation host shows at that moment, and it is called again after each step because
 * navigation replaces the fragment. chooseLocation drives the chooser and comes back to the form.
 * Results are checked on screen, in the server's per-user store of estimates, and in the request
 * bodies that the server recorded.
 */
package com.quasavel.valuation

import com.quasavel.account.AccountTest.Companion.logIn
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.account.menu.ValuationsMenuItem
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quasavel.android.R
import com.quasavel.shell.Screens
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivity
import formatting.PriceFormatter
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ValuationArea

/** New valuation (form, location chooser, result) and my valuations. */
@RunWith(RobolectricTestRunner::class)
class ValuationTest {
    /**
     * One server serves all four tests, so its estimates and its request log build up across them;
     * the tests therefore count per user, or compare a count taken before with one taken after.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Being a getter, this looks the valuation area up on the current server each time it is used.
     */
    private val valuations get() = Backend.server.area(ValuationArea::class.java)

    /** From the start: Explore's Valuations card opens the new valuation for a logged-in user. */
    private fun valuationScreen(): FragmentActivity {
        val content = Phone.launch().get()
        // Robolectric only records the activity that the tap asks for, so the intent is taken from
        // the content activity's queue and the activity is built here by hand.
        Screens.card(content, 1, 0).performClick()
        val intent = shadowOf(content).nextStartedActivity
        assertEquals(NewValuationCreationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NewValuationCreationActivity::class.java, intent).setup().get() as FragmentActivity
    }

    private fun shown(activity: FragmentActivity): Fragment {
        // One second of idling lets pending navigation and layout run; the !! below fails the test
        // if the host shows no fragment.
        Phone.waitFor(1_000) { false }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Picks the location through the chooser: types [keyword] and taps the row of [name]. */
    private fun chooseLocation(activity: FragmentActivity, keyword: String, name: String) {
        // The button moves to the chooser, so shown is asked again for the new fragment.
        shown(activity).requireView().findViewById<Button>(R.id.btnChooseLocation).performClick()
        val chooser = shown(activity).requireView()
        val list = chooser.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        // The keyword is typed only once the list is visible and filled with the unfiltered
        // locations.
        assertTrue(Phone.waitFor { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 })
        chooser.findViewById<EditText>(R.id.searchEditText).setText(keyword)
        // Each keyword that the tests use narrows the list to one row, which is therefore at
        // position 0.
        assertTrue(Phone.waitFor { list.adapter?.itemCount == 1 })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Only the text before the first comma of the row is compared with the name.
        assertEquals(name, (row as TextView).text.toString().substringBefore(","))
        row.performClick()
        // Picking a row returns to the form, and the form's location button then shows the chosen
        // name, which proves that the chooser has closed.
        assertTrue(Phone.waitFor { shown(activity).requireView().findViewById<Button>(R.id.btnChooseLocation).text == name })
    }

    @Test
    fun aValuationOfAFlatGivesTheEstimateWithItsGaugeAndIsKeptForTheUser() {
        logIn("mona@example.com", "secret123")
        val activity = valuationScreen()
        chooseLocation(activity, "new cai", "New Cairo")
        val form = shown(activity).requireView()
        form.findViewById<EditText>(R.id.edtArea).setText("150")
        // Index 2 of the bedrooms spinner is sent as 3 rooms, and index 2 of the finish spinner as
        // Lux, as the assertions below check.
        form.findViewById<Spinner>(R.id.spn_Bedrooms).setSelection(2)
        form.findViewById<Spinner>(R.id.valuations_finish_spinner).setSelection(2)
        val views = form.findViewById<LinearLayout>(R.id.View_Checkboxes_continer)
        (views.getChildAt(0) as CheckBox).isChecked = true
        // Half a second of idling before the submit tap; the first checkbox in the views container
        // is the one sent below as Main Street.
        Phone.waitFor(500) { false }
        form.findViewById<Button>(R.id.btnSubmit).performClick()

        // The estimate appears in the server's store only once the request has been handled, so
        // the store is polled.
        assertTrue(Phone.waitFor { valuations.estimates("mona@example.com").size == 1 })
        val estimate = valuations.estimates("mona@example.com")[0]
        // 11 is the id that the seed gives New Cairo, the location picked above.
        assertEquals(11, estimate.getJSONArray("location").getJSONObject(0).getInt("id"))
        assertEquals(150, estimate.getInt("area"))
        // The last recorded body that contains createValutation belongs to this submission; its
        // variables field is itself a JSON string, hence the second parse.
        val sent = JSONObject(JSONObject(Backend.server.requests().last { it.body.contains("createValutation") }.body).getString("variables"))
        assertEquals(3, sent.getInt("rooms"))
        assertEquals("Lux", sent.getString("finishType"))
        assertEquals("Main Street", sent.getJSONArray("view").getString(0))

        // The view is read as nullable so that polling does not fail while the form is still the
        // fragment shown.
        assertTrue(Phone.waitFor { shown(activity).view?.findViewById<TextView>(R.id.priceText) != null })
        val result = shown(activity).requireView()
        // The price is cut to an int before formatting: a lastPriceEstimate of 2500000.7 is
        // compared as PriceFormatter.format(2500000).
        assertEquals(PriceFormatter.format(estimate.getDouble("lastPriceEstimate").toInt()), result.findViewById<TextView>(R.id.priceText).text.toString())
        assertTrue(result.findViewById<TextView>(R.id.accuracyText).text.contains("${estimate.getInt("confidence")}%"))
        val gauge = result.findViewById<PieChart>(R.id.confidenceChart)
        // A max angle of 180 draws the pie as a half-circle gauge, and its first entry holds the
        // confidence as a percentage.
        assertEquals(180f, gauge.maxAngle)
        assertEquals(estimate.getInt("confidence").toFloat(), gauge.data.dataSet.getEntryForIndex(0).value)
        val rules = result.findViewById<RecyclerView>(R.id.rulesList)
        // The area row, then bedrooms, bathrooms, floor, finish, payment method and view.
        assertEquals(7, rules.adapter!!.itemCount)
    }

    @Test
    fun theFormAsksForALocationAndAnAreaOfAtLeastTheMinimum() {
        logIn("mona@example.com", "secret123")
        // Counting before and after keeps the check blind to creations by other tests of the
        // class.
        val creations = { Backend.server.requests().count { it.body.contains("createValutation") } }
        val before = creations()
        val activity = valuationScreen()
        val submit = { shown(activity).requireView().findViewById<Button>(R.id.btnSubmit).performClick() }
        // The empty form is refused for its missing location first; the area is checked only after
        // a location is chosen.
        submit()
        assertEquals(app.getString(R.string.please_select_location), ShadowToast.getTextOfLatestToast())
        chooseLocation(activity, "maadi", "Maadi")
        submit()
        assertEquals(app.getString(R.string.please_enter_Area), ShadowToast.getTextOfLatestToast())
        // An area of 4 gives the minimum-area message and 12a the invalid-data message, one toast
        // per submit.
        for ((area, message) in listOf("4" to R.string.minimum_area, "12a" to R.string.please_enter_valid_data)) {
            shown(activity).requireView().findViewById<EditText>(R.id.edtArea).setText(area)
            submit()
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // The idle gives any request that a refused submit might have sent time to be recorded
        // before the counts are compared.
        Phone.waitFor(500) { false }
        assertEquals(before, creations())
    }

    /** Each keystroke's search shows one loading view, and a search that fails gives the list back. */
    @Test
    fun theLocationChooserShowsOneLoadingViewAndEndsItWhenASearchFails() {
        logIn("mona@example.com", "secret123")
        val activity = valuationScreen()
        shown(activity).requireView().findViewById<Button>(R.id.btnChooseLocation).performClick()
        val chooser = shown(activity).requireView()
        val list = chooser.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        val loading = chooser.findViewById<LinearLayout>(R.id.loadingLayout)
        assertTrue(Phone.waitFor { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 })
        val search = chooser.findViewById<EditText>(R.id.searchEditText)
        // Three quick keystrokes must leave one loading view in the layout, not one for each
        // search.
        for (typed in listOf("m", "ma", "maa")) search.setText(typed)
        assertEquals(1, loading.childCount)
        // The server fails the search for a place whose record has lost its slug.
        fun find(places: org.json.JSONArray): JSONObject? = (0 until places.length()).map { places.getJSONObject(it) }
            .firstNotNullOfOrNull { if (it.getString("title") == "Maadi") it else it.optJSONArray("children")?.let(::find) }
        // find walks the seeded location tree depth first, going down into each children array,
        // and gives null if Maadi is absent, which the !! turns into a failure.
        val maadi = find(Backend.server.seed().getJSONObject("reference").getJSONObject("location").getJSONObject("en").getJSONArray("locations"))!!
        // The removed slug is put back in finally, so the seed is whole for later tests even when
        // the wait fails.
        val slug = maadi.remove("slug")
        try {
            search.setText("maadi")
            // After the failed search the loading view must be gone and the list shown again.
            assertTrue(Phone.waitFor { loading.visibility == View.GONE && list.visibility == View.VISIBLE })
        } finally {
            maadi.put("slug", slug)
        }
    }

    @Test
    fun myValuationsShowsTheEmptyStateThenTheUsersValuations() {
        // This user is used by no other test, so the list starts empty whatever order the tests
        // run in.
        logIn("dina@example.com", "Dina12345")
        val content = Phone.launch().get() as FragmentActivity
        val nav = Screens.nav(content)
        // The Account tab's Valuations item, as the account menu hands it the tab's view.
        val open = {
            ValuationsMenuItem().onClick(content.findViewById(R.id.nav_host_fragment))
            assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.myValuationsListFragment })
            Phone.waitFor(500) { false }
            content.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment!!.requireView()
        }
        content.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_graph_account
        var screen = open()
        // With no valuations the empty state shows and the loading container stays hidden.
        assertTrue(Phone.waitFor { screen.findViewById<View>(R.id.emptyStateLayout).visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loadingLayoutContainer).visibility)

        // The valuation is made through the new-valuation activity, built apart from the content
        // activity whose navigation controller nav is used again below.
        val activity = valuationScreen()
        chooseLocation(activity, "zayed", "Sheikh Zayed")
        shown(activity).requireView().findViewById<EditText>(R.id.edtArea).setText("130")
        shown(activity).requireView().findViewById<Button>(R.id.btnSubmit).performClick()
        assertTrue(Phone.waitFor { valuations.estimates("dina@example.com").size == 1 })

        // Popping the back stack leaves the list, so open() navigates to it again and a fresh list
        // screen is built.
        nav.popBackStack()
        screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.valuationsRecyclerView)
        // Waiting for a view holder at position 0 as well ensures that the row is laid out, not
        // only counted.
        assertTrue(Phone.waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sheikh Zayed", row.findViewById<TextView>(R.id.location).text.toString())
        row.performClick()
        // Tapping the row must navigate to the valuation's details.
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.valuationDetails })
    }
}
