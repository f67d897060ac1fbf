/*
 * Helpers that the shell tests share. nav unwraps the NavHostFragment of an activity. start builds
 * ContentActivity through its whole lifecycle. card reaches a card in Explore's nested lists by
 * first scrolling the sections list to the section, then that section's inner list to the item.
 * Each step waits, because a view holder exists only for positions that have been laid out.
 */
package com.quasavel.shell

import android.app.Activity
import android.content.Intent
import com.quasavel.app_sections.content.ContentActivity
import org.robolectric.Robolectric
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.start.Phone

/** What the shell tests do on the main screen. */
object Screens {
    /** The main screen's navigation. */
    fun nav(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Starts the main screen with [intent]. */
    fun start(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()

    /** The Explore card at [item] of section [section], scrolled into view. */
    fun card(activity: Activity, section: Int, item: Int): View {
        val sections = activity.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        // The wait's result is not checked. A section index that never appears fails later, at the
        // !! on findViewHolderForAdapterPosition.
        Phone.waitFor { (sections.adapter?.itemCount ?: 0) > section }
        sections.scrollToPosition(section)
        Phone.waitFor { sections.findViewHolderForAdapterPosition(section) != null }
        val cards = sections.findViewHolderForAdapterPosition(section)!!.itemView.findViewById<RecyclerView>(R.id.rv_items)
        // The inner list scrolls on its own, apart from the outer one, so each index is brought
        // into view separately.
        cards.scrollToPosition(item)
        Phone.waitFor { cards.findViewHolderForAdapterPosition(item) != null }
        return cards.findViewHolderForAdapterPosition(item)!!.itemView
    }
}
