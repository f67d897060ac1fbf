/*
 * Runs the login screen. On creation it enables vector resources, inflates the layout and shows a
 * toast if the reAuthanticate extra is set. When login completes, it registers the device for
 * notifications, runs the application's startup actions and replaces the whole task with the
 * launch screen.
 */
package com.quasavel.newlogin.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.quasavel.android.R
import com.quasavel.app_sections.launchScreen.LaunchActivity
import com.quasavel.application.QuasavelApplication
import com.quasavel.pushNotifications.NotificationHelper
import dagger.hilt.android.AndroidEntryPoint
import com.quasavel.newlogin.interfaces.LoggedInListener as LoginResultListener
import resource.map.AnimationResolver
import utils.ToastUtils

@AndroidEntryPoint
class LoginActivity : LoginBaseActivity(), LoginResultListener {

    private fun setUpLayout() {
        setContentView(R.layout.activity_login)
        // The default is false, so an intent without this extra shows no message.
        if (intent.getBooleanExtra("reAuthanticate", false)) {
            ToastUtils.showMessage(this, getString(R.string.reAuthanticate))
        }
    }

    private fun openLaunchScreen() {
        val intent = Intent(this, LaunchActivity::class.java)
        // Together these flags clear the task, so the launch screen is the only activity left and
        // back cannot return to login.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
        overridePendingTransition(
            AnimationResolver.resolveAnim(this, 60),
            AnimationResolver.resolveAnim(this, 0))
    }

    override fun onLoginComplete() {
        NotificationHelper.registerDevice(this)
        QuasavelApplication.getInstance().runStartupActions()
        openLaunchScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before setUpLayout inflates the layout, so vector resources in it can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setUpLayout()
    }

    companion object
}
