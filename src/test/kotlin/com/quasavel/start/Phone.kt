package com.quasavel.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.quasavel.app_sections.launchScreen.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the phone does around the app under Robolectric: it runs the main looper while background
 * work (timers, network threads) finishes, starts the activities and services the app asks for.
 */
object Phone {
    /** Runs the main looper until done() holds or the time is up. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Moving the clock on also runs the frames, so views are laid out as on a phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /**
     * On a phone Retrofit hands its results to the main thread: it knows the phone by the VM's name
     * ("Dalvik"), which the JVM here does not bear. So its platform is set up once as on a phone.
     */
    fun retrofitAsOnAPhone() {
        val name = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Phone::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", name)
        }
    }

    /** Runs the services that the app started, one after another, as the system would. */
    fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<android.app.IntentService>
            Robolectric.buildIntentService(type, intent).create().handleIntent()
        }
    }

    /** Starts the launcher and follows it to the activity it hands on to. */
    fun launch(): ActivityController<out Activity> {
        // The search sessions and the local favorites live in statics of the app, and the view
        // models' factory in a static of the library with the application it was made for: each
        // launch here starts from the defaults and this test's app, as a phone's new process does.
        com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager.instance.reset()
        app.search.session.SearchSessionManager::class.java.getDeclaredMethod("initSessions").apply { isAccessible = true }.invoke(app.search.session.SearchSessionManager.getInstance())
        (app.favorites.LocalFavorites::class.java.getDeclaredField("entries").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        var next: Intent? = null
        waitFor { shadowOf(launcher.get()).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: error("The launcher started nothing")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }
}
