package com.quasavel.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
        content.findViewById<View>(R.id.searchResultFilterBtn).performClick()
        val started = shadowOf(content).nextStartedActivityForResult
        assertEquals(FilterSearchActivity::class.java.name, started.intent.component!!.className)
        val filter = Robolectric.buildActivity(FilterSearchActivity::class.java, started.intent).setup().get()

        // The minimum-area row opens its sheet; the row of 250 m² is picked.
        filter.findViewById<View>(R.id.minAreaLayout).performClick()
        val host = filter.supportFragmentManager.findFragmentById(R.id.filter_nav_host_fragment)!!
        lateinit var sheet: Fragment
        assertTrue(Phone.waitFor {
            host.childFragmentManager.fragments.firstOrNull { it is MinAreaBottomSheetFragment && it.view != null }?.also { sheet = it } != null
        })
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rvRangeBottomSheet)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertTrue(Phone.waitFor { filter.findViewById<TextView>(R.id.minAreaTextView)?.text.toString() == "250" })

        // Apply returns 2000 to the results, which search again with the minimum area. Its click
        // is ignored within 600 ms of the phone's clock start, so the clock is moved on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val before = SearchResultsTest.listingQueries().size
        filter.findViewById<View>(R.id.buttonApplyFilter).performClick()
        assertTrue(filter.isFinishing)
        assertEquals(2000, shadowOf(filter).resultCode)
        shadowOf(content).receiveResult(started.intent, 2000, null)
        assertTrue(Phone.waitFor(30_000) { SearchResultsTest.listingQueries().drop(before).any { it.optInt("minArea") == 250 } })
        assertTrue(Phone.waitFor { list.adapter!!.itemCount in 2..15 })
    }
}
