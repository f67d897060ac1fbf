package com.quasavel.shell

import android.app.Activity
import android.content.Intent
import com.quasavel.app_sections.content.ContentActivity
import org.robolectric.Robolectric
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.start.Phone

/** What the shell tests do on the main screen. */
object Screens {
    /**
     * The main screen's navigation. Screens that later issues bring into the build (search
     * results, compounds list, account tab) stand as empty fragments until then.
     */
    fun nav(activity: Activity): NavController {
        val host = (activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    Fragment()
                }
        }
        return host.navController
    }

    /** Starts the main screen with [intent], its navigation ready for the screens of later issues. */
    fun start(intent: Intent): FragmentActivity {
        val controller = Robolectric.buildActivity(ContentActivity::class.java, intent).create()
        nav(controller.get())
        return controller.start().resume().visible().get()
    }

    /** The Explore card at [item] of section [section], scrolled into view. */
    fun card(activity: Activity, section: Int, item: Int): View {
        val sections = activity.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        Phone.waitFor { (sections.adapter?.itemCount ?: 0) > section }
        sections.scrollToPosition(section)
        Phone.waitFor { sections.findViewHolderForAdapterPosition(section) != null }
        val cards = sections.findViewHolderForAdapterPosition(section)!!.itemView.findViewById<RecyclerView>(R.id.rv_items)
        cards.scrollToPosition(item)
        Phone.waitFor { cards.findViewHolderForAdapterPosition(item) != null }
        return cards.findViewHolderForAdapterPosition(item)!!.itemView
    }
}
