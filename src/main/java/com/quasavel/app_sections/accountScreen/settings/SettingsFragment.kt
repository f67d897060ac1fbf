/*
 * Shows a two-row settings list for language and country. Each row's value comes from a
 * UserPreferences array, indexed by the stored selection. onCreateView fills settingsItems before
 * attaching the adapter, and the adapter reads that list by position. Tapping row 0 opens a
 * language picker that saves the new index, clears the filter data store and the session store,
 * and restarts the app. Tapping row 1 opens a country picker whose choice leads to a prompt to
 * open a store listing, and the toolbar back button navigates up.
 */
package com.quasavel.app_sections.accountScreen.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import kotlinx.coroutines.launch
import app.util.contextOrApplication as fragmentContext
import app.repository.FilterDataStore.Companion.dataStore
import app.analytics6.AppRestarter
import y4.ViewIds

class SettingsFragment : SearchResultsFragment() {

    /**
     * This is the row count the adapter reports. It has to match the number of items
     * loadSettingsItems adds, or getItem would index past the end of the list.
     */
    private val itemCount = 2

    /**
     * Order matters: onItemClick maps position 0 to language and 1 to country, so language must
     * stay first.
     */
    private val settingsItems = ArrayList<KeyValueSettingsItem>()
    companion object { private val TAG = "SettingsFragment"
    }

    private var listView: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this screen under TAG once, when the fragment is created.
        sendScreensNameToAnalytics(activity, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Must run before setupListView, so the adapter finds both items when the list first
        // draws.
        loadSettingsItems()
        setupListView(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        requireView().findViewById<TextView>(ViewIds.toolbar_title)
            .text = getString(R.string.settings_language_and_country)
        requireView().findViewById<ImageView>(ViewIds.toolbar_back_button)
            .setOnClickListener {
                onBackClicked(it) }
    }


    private fun setupListView(view: View) {
        listView = view.findViewById<ListView>(R.id.settings_list_view)
        listView?.setOnItemClickListener {  parent, v, position, id ->
            onItemClick(parent,v,position,id)
        }
        listView?.adapter = KeyValueAdapter(fragmentContext())
    }

    private fun loadSettingsItems() {
        // Cleared first so that a recreated view does not append a second pair of rows.
        settingsItems.clear()
        settingsItems.add(buildLanguageItem())
        settingsItems.add(buildCountryItem())
    }

    private fun buildCountryItem(): KeyValueSettingsItem {
        val preferences = UserPreferences.getInstance()
        val key = getString(R.string.settings_country)
        // The stored selection is used as an index into the country names. For example, a stored
        // index of 1 shows the second entry returned by getCountries.
        val value = preferences.getCountries(fragmentContext())[preferences.getSelectedCountry(fragmentContext())]
        return KeyValueSettingsItem(key, value)
    }

    private fun buildLanguageItem(): KeyValueSettingsItem {
        val preferences = UserPreferences.getInstance()
        val key = getString(R.string.settings_language)
        val value =preferences.getLanguages(fragmentContext())[preferences.getLanguageIndex(fragmentContext())]
        return KeyValueSettingsItem(key, value)
    }

    /**
     * Declared inner so it can read the fragment's settingsItems and itemCount directly.
     */
    private inner class KeyValueAdapter(private val context: Context) : BaseAdapter() {
        override fun getCount(): Int = itemCount

        override fun getItem(position: Int): Any {
            return settingsItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // A fresh row is inflated for every position, and convertView is not reused.
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.settings_key_value_list_view_item, parent, false
            )

            itemView.findViewById<TextView>(ViewIds.item_title)?.let { title ->
                (getItem(position) as KeyValueSettingsItem).also { content -> title.text = content.key }
            }

            itemView.findViewById<TextView>(ViewIds.item_value)?.let { value ->
                (getItem(position) as KeyValueSettingsItem).also { content -> value.text = content.value }
            }

            return itemView
        }
    }

    private fun onItemClick(parent: AdapterView<*>?,view: View?,position: Int,id: Long) {
        // Positions other than 0 and 1 do nothing.
        when(position) {
            0 -> showLanguageDialog()

            1 -> showCountryDialog()
        }
    }

    private fun onBackClicked(it: View) {
        findNavController().navigateUp()
    }

    private fun resetDataStore() {
        lifecycleScope.launch {
            // Clears every entry in the activity's dataStore. The edit runs in a lifecycleScope
            // coroutine, so resetDataStore returns before the clear has finished.
            requireActivity().dataStore.edit { it.clear() }
        }
    }
    private fun showCountryDialog() {

        val preferences = UserPreferences.getInstance()

        val builder: AlertDialog.Builder = AlertDialog.Builder(fragmentContext(),R.style.ThemeAppCompatLightDialogAlertCustom)

        builder.setTitle(R.string.dialog_title_change_country)

        // The current country index pre-checks its row. Picking any row, the current one included,
        // only dismisses the list and opens the store prompt; no country is saved here.
        builder.setSingleChoiceItems(
            preferences.getCountries(fragmentContext()),
            preferences.getSelectedCountry(fragmentContext())
        ) {
                di,_ -> di.dismiss()

            showNewAppDialog()
        }


        builder.show()
    }

    private fun showLanguageDialog() {
        val preferences = UserPreferences.getInstance()

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(fragmentContext(), R.style.ThemeAppCompatLightDialogAlertCustom)
        builder.setSingleChoiceItems(
            preferences.getLanguages(fragmentContext()),
            preferences.getLanguageIndex(fragmentContext())
        ) {
                di,_ ->
            val appConfig = QuasavelApplication
            val context = appConfig.applicationContext
            val alert: AlertDialog = di as AlertDialog
            // The chosen index is read back from the dialog's list view, because the lambda's own
            // index argument is ignored.
            val selectedItemIndex = alert.listView.checkedItemPosition

            // After dismissing, the steps run in this order: clear the filter data, store the new
            // language index, clear the session store, then restart so the app reloads in the new
            // language.
            di.dismiss()
            resetDataStore()
            UserPreferences.getInstance().setLanguage(context, selectedItemIndex)
            appConfig.sessionStore.clear()
            AppRestarter.restart(requireContext())
        }

        builder.show()
    }



    private fun showNewAppDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(requireContext().getString(R.string.new_saudi_app))

        builder.setMessage(requireContext().getString(R.string.check_the_new_app))

        builder.setPositiveButton(requireContext().getString(R.string.go_to_store)) { dialogInterface: DialogInterface, i: Int ->

            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.invest&hl=en&gl=US")

            // Opens the listing through an ACTION_VIEW intent, which needs an app on the device
            // that can handle the link.
            val intent =  Intent(Intent.ACTION_VIEW, uri)

            startActivity(intent)

            dialogInterface.dismiss()

        }
        // Cancel only dismisses the prompt; nothing is saved or opened.
        builder.setNegativeButton(requireContext().getString(R.string.cancel)) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
        }

        val alertDialog = builder.create()

        alertDialog.show()
    }

}
