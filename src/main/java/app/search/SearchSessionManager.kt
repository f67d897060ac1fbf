/*
 * Holds one shared pair of search sessions, a current one and a draft, and answers queries by
 * choosing one of them from a search type. The companion builds the single instance, gives it
 * fresh sessions and registers a country-change receiver when it is initialized, so both sessions
 * exist before any getter reads them. Each country-changed broadcast calls resetSessions, which
 * resets SearchSession's shared state and replaces both sessions.
 */
package app.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.annotation.VisibleForTesting

import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

import searchsession.SearchSession

class SearchSessionManager {

    companion object {
        private var instance = SearchSessionManager()

        init {
            instance.createSessions()
            instance.registerCountryReceiver()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    lateinit var currentSearchSession: SearchSession
    lateinit var draftSearchSession: SearchSession

    lateinit var countryChangedBroadcastReceiver: BroadcastReceiver

    private fun selectSession(searchType: Int): SearchSession {
        // Search type 20 uses the draft session, every other type the current one
        val session = currentSearchSession
        return if (searchType == 20)
            draftSearchSession
        else
            session
    }

    fun getCountryId(searchType: Int): Int {
        return selectSession(searchType).sectionId
    }

    fun getCityId(searchType: Int): Int = selectSession(searchType).propertyTypeId

    fun getPageIndex(searchType: Int): Int = selectSession(searchType).publishDateOption

    private fun createSessions() {
        currentSearchSession = SearchSession()
        draftSearchSession = SearchSession()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun resetSessions() {
        // Runs the SearchSession reset before building the new sessions, so both are created after
        // it.
        SearchSession.reset()
        currentSearchSession = SearchSession()
        draftSearchSession = SearchSession()
    }

    fun hasUnsavedChanges(searchType: Int): Boolean = selectSession(searchType).showListingsWithPhotosOnly

    private fun registerCountryReceiver() {
        // The receiver goes through getInstance, so it resets whichever manager the companion
        // holds, and it is registered on the application context rather than a screen's.
        instance.countryChangedBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getInstance().resetSessions()
            }
        }
        val intentFilter = IntentFilter()
        // The action comes from a string resource, so the sender must broadcast that same resource
        // value.
        intentFilter.addAction(QuasavelApplication.getAppContext().getString(R.string.intent_action_country_changed))
        QuasavelApplication.getAppContext().registerReceiver(instance.countryChangedBroadcastReceiver, intentFilter)
    }
}
