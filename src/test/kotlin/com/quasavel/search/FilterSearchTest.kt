package com.quasavel.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quasavel.android.R
import com.quasavel.newsearchfilter.filterSearch.FilterSearchActivity
import com.quasavel.newsearchfilter.fragments.MinAreaBottomSheetFragment
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FilterSearchTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @org.junit.After fun forget() = SearchResultsTest.forgetVarsDatabase()

    @Test
    fun minimumAreaAppliedReloadsTheResultsWithIt() {
        val (content, list) = SearchResultsTest.openResults()
        // The launch keeps each section's price steps for the price sheets.
        assertTrue(Phone.waitFor { app.pricing.PricesPerSectionStore().getPricesPerSection().map["for_sale"] == listOf(500000.0, 1000000.0) })
        val (started, filter) = openFilter(content)

        // The minimum-area row opens its sheet; the row of 250 m² is picked.
        openMinAreaSheet(filter).findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertTrue(Phone.waitFor { filter.findViewById<TextView>(R.id.minAreaTextView)?.text.toString() == "250" })

        // Apply returns 2000 to the results, which search again with the minimum area. Its click
        // is ignored within 600 ms of the phone's clock start, so the clock is moved on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val before = SearchResultsTest.listingQueries().size
        filter.findViewById<View>(R.id.buttonApplyFilter).performClick()
        assertTrue(filter.isFinishing)
        assertEquals(2000, shadowOf(filter).resultCode)
        shadowOf(content).receiveResult(started, 2000, null)
        assertTrue(Phone.waitFor(30_000) { SearchResultsTest.listingQueries().drop(before).any { it.optInt("minArea") == 250 } })
        assertTrue(Phone.waitFor { list.adapter!!.itemCount in 2..15 })
    }

    @Test
    fun tappingTheCheckedSaleChipSwitchesTheSearchToRent() {
        val (content, _) = SearchResultsTest.openResults()
        val (started, filter) = openFilter(content)
        val sale = filter.findViewById<Chip>(R.id.forSaleChip)
        val rent = filter.findViewById<Chip>(R.id.forRentChip)
        assertTrue(sale.isChecked)

        // Tapping the checked For-sale chip unchecks it, and For rent becomes checked in its place.
        sale.performClick()
        assertTrue(rent.isChecked && !sale.isChecked)

        // The search after Apply is for the rent section (2), as the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val before = SearchResultsTest.listingQueries().size
        filter.findViewById<View>(R.id.buttonApplyFilter).performClick()
        shadowOf(content).receiveResult(started, 2000, null)
        assertTrue(Phone.waitFor(30_000) { SearchResultsTest.listingQueries().size > before })
        assertEquals(2, SearchResultsTest.listingQueries()[before].getInt("section"))
    }

    @Test
    fun minimumAreaSheetReopensWithOnlyThePickedRowMarked() {
        val (content, _) = SearchResultsTest.openResults()
        val (_, filter) = openFilter(content)
        // The last row is the second of the two rows of 5,000 m².
        openMinAreaSheet(filter).findViewHolderForAdapterPosition(20)!!.itemView.performClick()
        assertTrue(Phone.waitFor { filter.findViewById<TextView>(R.id.minAreaTextView)?.text.toString() == "5,000" })

        // Opened again, the sheet marks the picked row and no other.
        val rows = openMinAreaSheet(filter)
        val marked = (0 until rows.adapter!!.itemCount).filter {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imgCode).visibility == View.VISIBLE
        }
        assertEquals(listOf(20), marked)
    }

    /** Taps the results' filter button and starts the filter screen it asks for. */
    private fun openFilter(content: Activity): Pair<Intent, FilterSearchActivity> {
        content.findViewById<View>(R.id.searchResultFilterBtn).performClick()
        val started = shadowOf(content).nextStartedActivityForResult
        assertEquals(FilterSearchActivity::class.java.name, started.intent.component!!.className)
        return started.intent to Robolectric.buildActivity(FilterSearchActivity::class.java, started.intent).setup().get()
    }

    /** Taps the minimum-area row once no such sheet is open; returns the new sheet's rows, laid out. */
    private fun openMinAreaSheet(filter: FilterSearchActivity): RecyclerView {
        val host = filter.supportFragmentManager.findFragmentById(R.id.filter_nav_host_fragment)!!
        fun sheets() = host.childFragmentManager.fragments.filter { it is MinAreaBottomSheetFragment && it.view != null }
        assertTrue(Phone.waitFor { sheets().isEmpty() })
        filter.findViewById<View>(R.id.minAreaLayout).performClick()
        lateinit var sheet: Fragment
        assertTrue(Phone.waitFor { sheets().firstOrNull()?.also { sheet = it } != null })
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rvRangeBottomSheet)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        return rows
    }
}
