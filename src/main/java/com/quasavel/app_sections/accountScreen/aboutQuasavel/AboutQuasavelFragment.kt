/*
 * Drives the About screen: it shows the app version, opens the feedback screen, and hides a
 * gesture that copies device diagnostics to the clipboard. onViewCreated wires the toolbar, team
 * image, feedback button and tap counter, and onStart refreshes the action bar title and version
 * text on every start. The diagnostics string is built once, when the tap listener is set up, so
 * its timestamp and network type reflect that moment and not the moment of copying. clickCount is
 * the state shared between setupCopyDeviceInfo and the listener it installs.
 */
package com.quasavel.app_sections.accountScreen.aboutQuasavel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

import app.device.DeviceInfo
import app.util.contextOrApplication as obtainContext
import dagger.hilt.android.internal.managers.ViewComponentManager
import network.NetworkTypeResolver
import app.usermanagement.UserManager
import ids.ViewIds

class AboutQuasavelFragment : SearchResultsFragment() {

    /**
     * Starts at 1 in setupCopyDeviceInfo. Because the listener compares the count before
     * incrementing it, the value at the start of a tap equals that tap's number.
     */
    private var clickCount = 0
    /**
     * Tracing from a start of 1, the tenth tap copies. Each tap after that copies again, because
     * the copy branch returns before the increment.
     */
    private val requiredClicks = 10

    /**
     * Holds the latest countdown toast so the delayed runnable can cancel it.
     */
    private var hitToast: Toast? = null
    /**
     * Hard-coded values, used both in the version text and in the copied diagnostics.
     */
    private var versionName = "3.12.82"
    private var versionCode = 1701600460


    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendScreensNameToAnalytics(activity, "AboutQuasavelFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_about_quasavel, container, false)
    }

    override fun onStart() {
        super.onStart()
        setupActionBarTitle()
        setupVersionText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        loadTeamImage()
        setupFeedbackButton()
        setupCopyDeviceInfo()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The user id is read only when a context is present. The network type is resolved with the
     * unwrapped context, and the timestamp is in milliseconds at call time.
     */
    private fun buildDeviceInfo(): String {
        return "Version name: ${versionName}" + "\n" +
                "Version code: ${versionCode}" + "\n" +
                "UserID: ${if (context != null) UserManager.getInstance().getUserId() else null}" +
                "\n Network Type: " + NetworkTypeResolver.getInstance()
            .getNetworkType(requireContext().unwrapContext()) + "\n" +
                "Timestamp: ${System.currentTimeMillis()}"
    }

    // Hilt hands fragments a wrapped context; use the one underneath it
    private fun Context.unwrapContext(): Context {
        // Unwraps a single layer only.
        var context = this
        if (context is ViewComponentManager.FragmentContextWrapper) {
            context = context.baseContext
        }
        return context
    }

    private fun navigateToFeedback() {
        findNavController().navigate(R.id.action_aboutQuasavelFragment_to_feedbackFragment5)
    }

    private fun loadTeamImage() {
        // The team image is replaced only when isEgypt is true; otherwise the layout's default
        // image stays.
        if (UserPreferences.getInstance().isEgypt(obtainContext())) {
            requireView().findViewById<ImageView>(ViewIds.teamImage)
                .setImageResource(R.mipmap.quasavel_team)
        }
    }
    private fun setupCopyDeviceInfo() {
        clickCount = 1
        // DeviceInfo output plus buildDeviceInfo is computed once here and captured by the
        // listener below.
        var deviceInfo = DeviceInfo.create(context) .getDeviceInfo()
        deviceInfo += buildDeviceInfo()

        requireView().findViewById<ImageView>(ViewIds.teamImage).setOnClickListener {

            if (clickCount == requiredClicks) {
                copyToClipboard(deviceInfo)
                Toast.makeText(
                    activity?.applicationContext,
                    "The device Info:\n ${deviceInfo} \n copied, you can paste it anywhere.",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // requiredClicks / 2 is 5, so countdown toasts start on the fifth tap ("5 hits") and
            // end on the ninth ("1 hits").
            if (clickCount >= requiredClicks / 2) {
                hitToast = Toast.makeText(
                    activity,
                    (requiredClicks - clickCount).toString() + " hits to copy device id",
                    Toast.LENGTH_SHORT
                )
                hitToast?.show()

                // The no-argument Handler uses the current thread's looper, which is the main
                // thread here. It cancels the toast after 100 ms, so each countdown toast is on
                // screen only briefly.
                Handler().postDelayed(
                    { hitToast?.cancel() },
                    100
                )
            }

            clickCount++
        }

    }
    private fun setupFeedbackButton() {
        requireView().findViewById<Button>(ViewIds.feedbackButton).setOnClickListener {
            navigateToFeedback()
        }
    }
    private fun setupActionBarTitle() {
        // The cast throws if the fragment is hosted by any activity other than ContentActivity.
        val actionBar = (activity as ContentActivity).supportActionBar
        // Updating actionbar title
        actionBar?.title = getString(R.string.nav_drawer_about_quasavel)
    }
    private fun setupToolbar() {
        requireView().findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.nav_drawer_about_quasavel)
        requireView().findViewById<ImageView>(ViewIds.backButton)
            .setOnClickListener {
                findNavController().navigateUp()
            }
    }
    private fun setupVersionText() {
        val versionText = requireView().findViewById<TextView>(ViewIds.versionText)
        // The format string receives versionName and versionCode, in that order.
        versionText.text = String.format(getString(R.string.about_quasavel_version), versionName, versionCode.toString())
    }
    private fun copyToClipboard(text: String) {
        val clipboard =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("NONE", text)
        clipboard.setPrimaryClip(clip)
    }

}
