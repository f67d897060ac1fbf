/*
 * Hosts a single notifier action fragment chosen by the NOTIFIER_ACTION int extra, with a close
 * button that finishes the screen.
 */
package com.quasavel.mynotifiers.actions

import android.os.Bundle
import android.widget.ImageView
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.mynotifiers.actions.first.view.ActionOneFragment
import com.quasavel.mynotifiers.actions.second.view.ActionTwoFragment

class NotifierActionActivity : QuasavelActivity() {

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition slides this screen down while the
        // screen beneath appears without animation.
        overridePendingTransition(R.anim.no_animation, R.anim.vertical_from_screen_to_bottom_heavy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifier_action)

        // -1 is the default when the extra is absent; any value other than 1 or 2 leaves the
        // container empty, with only the close button working.
        val notifierAction: Int = this.intent.getIntExtra("NOTIFIER_ACTION", -1)

        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { finish() }

        when {

            notifierAction == 1 -> {

                // commitNow attaches the fragment synchronously, before onCreate returns.
                supportFragmentManager.beginTransaction().replace(
                    R.id.container,
                    ActionOneFragment()
                ).commitNow()
            }
            notifierAction == 2 -> {

                supportFragmentManager.beginTransaction().replace(R.id.container,
                    ActionTwoFragment()).commitNow()
            }
        }
    }
}
