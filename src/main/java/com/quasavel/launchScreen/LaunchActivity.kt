/*
 * Shows the launch screen and then moves on to one next screen. onCreate records startup, stores
 * the app version, inflates the layout, binds three image views and requests the Firebase instance
 * id. onResume then either handles an intent carrying a type extra, or plays an animation whose
 * end opens the next screen. A first launch fades in the background and logo and goes to the
 * language and country screen, while later launches grow the emblem and go to ContentActivity.
 * Each navigation sets finishOnStop before starting its target and uses the same transition pair.
 */
package com.quasavel.launchScreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.countryAndLanguageScreen.LanguageAndCountryActivity
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.google.firebase.iid.FirebaseInstanceId
import core.base.helpers.modules.library.config.version.VersionStore
import core.base.startup.StartupMonitor
import core.base.ui.utils.ScreenUtils

class LaunchActivity : QuasavelActivity() {

    /////////////////////////// for companion /////////////////////////////////
    companion object LaunchCompanion {
        private val cutoffTimestamp = 1506340800000L

        /**
         * Delay before the first-launch fade sequence and the length of each of its two fades, in
         * milliseconds; together they give 350 + 750 + 750 = 1850 ms before the language screen
         * opens.
         */
        private val startDelayMs = 350
        private val fadeDurationMs = 750
    }

    private var logoView: ImageView? = null
    private var backgroundView: ImageView? = null
    private var emblemView: ImageView? = null

    /**
     * Opens details only when type equals listing_details and listingId parses as a Long through
     * its string form; for example 42 or "42" opens listing 42, while "abc" or a missing id opens
     * nothing.
     */
    private fun handleListingDetailsIntent() {
        if (intent.extras?.get("type") == "listing_details") {
            intent.extras?.get("listingId")?.toString()?.toLongOrNull()?.let {
                openListingDetails(it)
            }
        }
    }

    private fun hasTypeExtra(): Boolean = intent.hasExtra("type")

    private fun playEmblemAnimation() {

        if (UserPreferences.getInstance().isFirstLaunch(this)) {
            playLogoSequence()
        } else {
            emblemView?.visibility = View.VISIBLE

            val scaleX = ObjectAnimator.ofFloat(emblemView, View.SCALE_X, 1f)

            val scaleY = ObjectAnimator.ofFloat(emblemView, View.SCALE_Y, 1f)

            val alpha = ObjectAnimator.ofFloat(emblemView, View.ALPHA, 1f)

            // Scale on both axes and alpha run together to 1 over 650 ms; the end listener then
            // waits 800 ms on the main looper, so content opens about 1450 ms after the animation
            // starts.
            AnimatorSet().also { set ->
                set.playTogether(scaleX, scaleY, alpha)
                set.duration = 650
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        Handler(Looper.getMainLooper()).postDelayed({ openContent() }, 800)
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
                set.start()

            }
        }

    }

    private fun openContent() {
        val i = Intent(this, ContentActivity::class.java)
        // The inherited finishOnStop flag is raised before the target starts, the same step the
        // other two navigation methods take.
        finishOnStop = true
        startActivity(i)
        overridePendingTransition(
                ScreenUtils.getTransitionAnimation(this, 0),
                ScreenUtils.getTransitionAnimation(this, 80)
        )
    }

    private fun openLanguageScreen() {
        val i = Intent(this, LanguageAndCountryActivity::class.java)
        finishOnStop = true
        startActivity(i)
        overridePendingTransition(
                ScreenUtils.getTransitionAnimation(this, 0),
                ScreenUtils.getTransitionAnimation(this, 80)
        )
    }

    private fun openListingDetails(listingId: Long) {
        val i = Intent(this, ListingDetailsActivity::class.java)
        // The id travels under LISTING_ID as a Long.
        i.putExtra("LISTING_ID", listingId)
        finishOnStop = true
        startActivity(i)
        overridePendingTransition(ScreenUtils.getTransitionAnimation(this, 0),
                ScreenUtils.getTransitionAnimation(this, 80))

    }

    private fun initLibrary() {
        VersionStore.getInstance()
                .setAppVersion(90, "3.12.16")
    }

    private fun bindViews() {
        // Non-null casts, so a missing view or one of another type fails here at startup.
        logoView = findViewById(R.id.imageView5) as ImageView
        backgroundView = findViewById(R.id.imageView) as ImageView
        emblemView = findViewById(R.id.emblem_animation_image_view) as ImageView
    }


    private fun playLogoSequence() {
        val logoObject = ObjectAnimator.ofFloat(logoView, View.ALPHA, 1f)
        logoObject.duration = fadeDurationMs.toLong()

        val backObject = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 1f)
        backObject.duration = fadeDurationMs.toLong()

        AnimatorSet().also {
            // The background fades in fully before the logo starts; only the end callback acts,
            // opening the language screen.
            it.playSequentially(backObject, logoObject)
            it.startDelay = startDelayMs.toLong()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    openLanguageScreen()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            it.start()
        }
    }


    //////////////////////////// Android callbacks //////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartupMonitor.onActivityCreated()
        initLibrary()

        setContentView(R.layout.activity_launch)

        setupWindow(this)


        bindViews()

        // The listener acts only on a successful task with a non-null result, calling a() on it; a
        // failed task is ignored.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener({ task ->
            if (task.isSuccessful)
                task.
                        result?.
                        let {
                            it.a()
                        }
        })

    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume. With a type extra the animation is skipped and this activity
        // finishes right away, whether or not listing details were opened.
        if (hasTypeExtra()) {
            handleListingDetailsIntent()
            finish()
        } else {
            playEmblemAnimation()
        }
    }
}
