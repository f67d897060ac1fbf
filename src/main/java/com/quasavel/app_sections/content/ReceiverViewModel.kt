/*
 * Keeps Android broadcast receivers in a view model, so that each one stays referenced between its
 * register and unregister calls. Each register method builds an IntentFilter for one action taken
 * from string resources, creates a receiver, stores it in a field and registers it with the passed
 * context. The matching unregister method removes it and clears the field. The country, login and
 * logout register methods do nothing while their field is set, so the receiver must be
 * unregistered before it can be registered again.
 */
package com.quasavel.app_sections.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModel
import com.quasavel.android.R
import com.quasavel.app_sections.launchScreen.LaunchActivity

class ReceiverViewModel : ViewModel() {

    /**
     * Each receiver field is null while no receiver of its kind is registered through this view
     * model, and the unregister methods set it back to null.
     */
    private var countryChangedReceiver: BroadcastReceiver? = null
    private var logoutReceiver: BroadcastReceiver? = null
    /**
     * Readable from outside; passing this value as the receiver argument of
     * registerRedirectReceiver skips registration whenever it is non-null.
     */
    var generalReceiver: BroadcastReceiver? = null
        private set
    private var loginReceiver: BroadcastReceiver? = null
    var launchReceiver: BroadcastReceiver? = null
        private set



    /**
     * Runs from each receiver built in registerRedirectReceiver, using the context handed to
     * onReceive.
     */
    private fun startLaunchActivity(context: Context) {
        context.startActivity(Intent(context, LaunchActivity::class.java))
    }



    // register receiver that opens the launch screen when the given action is broadcast
    fun registerRedirectReceiver(context: Context, receiver: BroadcastReceiver?, intentAction: String) {
        // A receiver is registered only when the passed receiver is null. A non-null argument
        // makes the call do nothing. The new receiver is kept in the field of its action, so that
        // the unregister call can find it.
        if (receiver == null) {
            val filter = IntentFilter().apply {
                addAction(intentAction)
            }

            val redirectReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    startLaunchActivity(context)
                }
            }
            // For example, an action equal to the language-changed resource string is stored in
            // launchReceiver, and any other action goes to generalReceiver, so it must be removed
            // with unregisterGeneralReceiver.
            if (intentAction == context.getString(R.string.intent_action_language_changed)) launchReceiver = redirectReceiver
            else generalReceiver = redirectReceiver
            context.registerReceiver(redirectReceiver, filter)
        }
    }


    // register receiver to handle country changed broadcast
    fun registerCountryChangedReceiver(context: Context, onCountryChanged: () -> Unit) {
        if (countryChangedReceiver == null) {
            val filter = IntentFilter().apply {
                addAction(context.getString(R.string.intent_action_country_changed))
            }

            countryChangedReceiver = CountryChangedReceiver(onCountryChanged)
            context.registerReceiver(countryChangedReceiver, filter)
        }
    }



    /**
     * Ignores the contents of the intent and only runs the lambda given at registration.
     */
    class CountryChangedReceiver(private val onCountryChanged: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onCountryChanged()
        }
    }




    // register receiver to handle login broadcast
    fun registerLoginReceiver(context: Context) {
        if (loginReceiver == null) {
            val filter = IntentFilter().apply {
                addAction(context.getString(R.string.intent_action_user_logged_in))
            }

            loginReceiver = LoginReceiver()
            context.registerReceiver(loginReceiver, filter)
        }
    }



    class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }



    // register receiver to handle logout broadcast
    fun registerLogoutReceiver(context: Context, onLogoutChanged: () -> Unit) {
        if (logoutReceiver == null) {
            val filter = IntentFilter().apply {
                addAction(context.getString(R.string.intent_action_logout_required))
            }

            logoutReceiver = LogoutReceiver(onLogoutChanged)
            context.registerReceiver(logoutReceiver, filter)
        }
    }


    /**
     * Works like CountryChangedReceiver and runs the stored lambda for every logout broadcast it
     * receives.
     */
    class LogoutReceiver(private val onLogoutChanged: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onLogoutChanged()
        }
    }




    // functions to unregister the receivers
    fun unregisterCountryChangedReceiver(context: Context) {
        // When the field is already null, nothing happens, so a second call never reaches
        // unregisterReceiver, which throws for a receiver that is not registered. The context
        // should be the one the receiver was registered with.
        countryChangedReceiver?.let {
            context.unregisterReceiver(it)
            countryChangedReceiver = null
        }
    }

    fun unregisterGeneralReceiver(context: Context) {
        generalReceiver?.let {
            context.unregisterReceiver(it)
            generalReceiver = null
        }
    }

    fun unregisterLoginReceiver(context: Context) {
        loginReceiver?.let {
            context.unregisterReceiver(it)
            loginReceiver = null
        }
    }

    fun unregisterLogoutReceiver(context: Context) {
        logoutReceiver?.let {
            context.unregisterReceiver(it)
            logoutReceiver = null
        }
    }

    fun unregisterLaunchReceiver(context: Context) {
        launchReceiver?.let {
            context.unregisterReceiver(it)
            launchReceiver = null
        }
    }

}
