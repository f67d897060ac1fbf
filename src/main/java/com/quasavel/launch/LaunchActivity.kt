/*
 * Shows the launch screen and decides where the app goes next. onCreate runs startup, tracking and
 * view binding. onResume then either handles an intent carrying a "type" extra and finishes, or
 * plays an animation whose end opens the next screen. On first launch, as reported by
 * UserPreferences, two images fade in and then LanguageAndCountryActivity opens; on later launches
 * the emblem scales and fades in and then ContentActivity opens. The three image view fields are
 * filled in onCreate and read by the animations in onResume, so binding must come before any
 * resume.
 */
package com.quasavel.launch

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
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import core.shared.analytics.tracking.events.session.version.getAppVersionTracker
import core.shared.startup.StartupManager
import core.shared.ui.transition.getTransitionAnimation

/**
 * Entry point activity of the mobile application
 */
class LaunchActivity : QuasavelActivity() {

    companion object {
        private const val launchTimestamp = 1506340800000L
        private const val fadeDurationMs = 750
        private const val sequenceStartDelayMs = 350

        /**
         * Completion callback for the task started in onCreate: it calls a() on the result only
         * when the task succeeded, discards the return value and ignores failures.
         */
        private fun handleInstanceIdResult(task: Task<com.google.firebase.iid.a>) {
            if (task.isSuccessful) {
                task.result?.a()
            }
        }
    }

    private var topImageView: ImageView? = null
    private var logoImageView: ImageView? = null
    private var emblemImageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartupManager.initialize()
        initTracking()
        setContentView(R.layout.activity_launch)
        initActivity(this)
        // bindViews must follow setContentView, since findViewById searches the layout set just
        // above.
        bindViews()

        // The task starts on every creation, and the listener is a companion function, so the
        // callback holds no reference to this activity instance.
        FirebaseInstanceId.b()
            .c()
            .addOnCompleteListener(Companion::handleInstanceIdResult)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this activity replays the chosen animation
        // or repeats the notification handling.
        if (hasNotificationType()) {
            handleListingDetailsIntent()
            // The activity finishes whether or not a listing was opened, so a type other than
            // "listing_details" or an unparsable listingId leaves this activity without starting
            // any screen.
            finish()
        } else {
            animateThenNavigate()
        }
    }

    private fun hasNotificationType() = intent.hasExtra("type")

    private fun handleListingDetailsIntent() {
        val isListingDetailsNotification = (intent.extras?.get("type")
                == "listing_details")

        if (isListingDetailsNotification) {
            // The extra is turned into a string before parsing, so a numeric or a string extra
            // both work: 123L or "123" gives 123. A missing extra becomes "null", which
            // toLongOrNull turns into null, skipping navigation.
            intent.extras?.get("listingId").toString().toLongOrNull()?.let {
                openListingDetails(it)
            }
        }
    }

    private fun openContentActivity() {
        val intent = Intent(this, ContentActivity::class.java)
        finishOnStop = true
        startActivity(intent)
        overridePendingTransition(getTransitionAnimation(this, 0), getTransitionAnimation(this, 80))
    }

    private fun animateThenNavigate() {
        if (UserPreferences.getInstance().isFirstLaunch(this)) {
            animateLogoSequence()
        } else {
            emblemImageView?.visibility = View.VISIBLE

            // Each animator has only an end value, so scale and alpha start from the view's
            // current values and move to 1, all three running in parallel for 650 ms.
            val scaleXAnimator = ObjectAnimator.ofFloat(emblemImageView, View.SCALE_X, 1f)
            val scaleYAnimator = ObjectAnimator.ofFloat(emblemImageView, View.SCALE_Y, 1f)
            val alphaAnimator = ObjectAnimator.ofFloat(emblemImageView, View.ALPHA, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            animatorSet.duration = 650

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Navigation waits another 800 ms after the emblem animation ends, so
                    // ContentActivity opens about 1450 ms after the animation starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        openContentActivity()
                    }, 800)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            animatorSet.start()
        }
    }

    private fun openLanguageActivity() {
        val intent = Intent(this, LanguageAndCountryActivity::class.java)
        finishOnStop = true
        startActivity(intent)
        overridePendingTransition(getTransitionAnimation(this, 0), getTransitionAnimation(this, 80))
    }

    private fun openListingDetails(listingId: Long) {
        val intent = Intent(this, ListingDetailsActivity::class.java)
        intent.putExtra("LISTING_ID", listingId)
        finishOnStop = true
        startActivity(intent)
        overridePendingTransition(getTransitionAnimation(this, 0), getTransitionAnimation(this, 80))
    }

    private fun initTracking() {
        // The version values are fixed constants here, not read from the installed package.
        getAppVersionTracker().setAppVersion(90, "3.11.47")
    }

    private fun bindViews() {
        topImageView = findViewById<View>(R.id.imageView5) as ImageView
        logoImageView = findViewById<View>(R.id.imageView) as ImageView
        emblemImageView = findViewById<View>(R.id.emblem_animation_image_view) as ImageView
    }

    private fun animateLogoSequence() {
        val topImageAnimator = ObjectAnimator.ofFloat(topImageView, View.ALPHA, 1f)
        topImageAnimator.duration = fadeDurationMs.toLong()

        val bottomImageAnimator = ObjectAnimator.ofFloat(logoImageView, View.ALPHA, 1f)
        bottomImageAnimator.duration = fadeDurationMs.toLong()

        val animatorSet = AnimatorSet()
        // The logo fades first and the top image second. With the 350 ms start delay and two 750
        // ms fades, LanguageAndCountryActivity opens about 1850 ms after start.
        animatorSet.playSequentially(bottomImageAnimator, topImageAnimator)

        animatorSet.startDelay = sequenceStartDelayMs.toLong()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                openLanguageActivity()
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animatorSet.start()
    }
}
