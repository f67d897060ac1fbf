/*
 * Holds state for a project details screen and builds the text used to share a listing. Hilt
 * supplies the CompoundRepository. The share text is the listing link followed by a localized
 * message carrying the listing title. Both parts read the user's language and country from
 * UserPreferences through the given Context. Observers reach the state stream through
 * getStateLiveData.
 */
package com.quasavel.compounds.details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.ApiClientConfig
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.compounds.details.CompoundRepository
import projects.Project as Project2
import projects.SendDataFromProjectsToProjectDetails

@HiltViewModel
class ProjectDetailsViewModel @Inject constructor(
  private val projectDetailsRepoInterface: CompoundRepository
) : ViewModel() {

  private var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
  private var resultLiveData: MutableLiveData<Any> = MutableLiveData()
  private var messageLiveData: MutableLiveData<String> = MutableLiveData()

  private var stateLiveData: MutableLiveData<SendDataFromProjectsToProjectDetails> = MutableLiveData()
  private var errorLiveData: MutableLiveData<Project2> = MutableLiveData()

  private fun buildListingLink(context: Context, listingId: Long?): String {
    val languageCode = UserPreferences.getInstance().getLanguageCode(context)
    val baseUrl = ApiClientConfig.getBaseUrl(UserPreferences.getInstance().getCountryId(context))
    // The link is the base URL for the user's country, then the language code, then /listing/ and
    // the id; a null id is written as the literal text null.
    var shareListingText = baseUrl + languageCode + "/listing/" + listingId
    // A space and a line break separate the link from the message that buildShareText appends
    // after it.
    shareListingText += " \n"
    return shareListingText
  }

  private fun buildWhatsAppMessage(context: Context, listingTitle: String?): String {
    var message = context.getString(R.string.whatsAppMessageContent)
    // The title goes in parentheses after the localized text; a null title gives (null).
    message = "$message ($listingTitle)"
    return message
  }

  fun buildShareText(context: Context, listing: Listing): String {
    val listingLink = buildListingLink(context, listing.id)
    val whatsAppMessage = buildWhatsAppMessage(context, listing.title)
    return listingLink + whatsAppMessage
  }

  /**
   * Returns the mutable instance itself, so callers can both observe it and post to it.
   */
  fun getStateLiveData(): MutableLiveData<SendDataFromProjectsToProjectDetails> {
    return stateLiveData
  }

}
