/*
 * Launches the app through its launcher and checks that it reaches the content screen. The
 * sections list there fills from the test server and must hold three sections; the first is titled
 * with the search string in upper case and holds four cards.
 */
package com.quasavel.start

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    @Test
    fun launcherHandsOnToContentWhoseExploreTabShowsItsSections() {
        val content = Phone.launch().get()
        assertTrue(content is ContentActivity)

        val sections = content.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        // The adapter fills only after the server answers. The wait also runs the frames that lay
        // out the rows, which findViewHolderForAdapterPosition below needs.
        assertTrue(Phone.waitFor { (sections.adapter?.itemCount ?: 0) > 0 })
        // The Egyptian app is the full one: search, know and advertise.
        assertEquals(3, sections.adapter!!.itemCount)
        val first = sections.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(content.getString(R.string.search).uppercase(), first.findViewById<TextView>(R.id.tv_title).text.toString())
        val cards = first.findViewById<RecyclerView>(R.id.rv_items)
        assertEquals(4, cards.adapter!!.itemCount)
    }
}
