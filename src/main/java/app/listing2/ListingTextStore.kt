package app.listing2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing4.StringIds

/** Serves the listing copy and holds the most recently saved info. */
class ListingTextStore {
  val listingInfoLiveData = MutableLiveData<ListingInfo>()
  lateinit var header: String
  lateinit var titleText: String
  lateinit var descriptionText: String
  lateinit var language: String

  /** Populate the header, field labels and language name from resources. */
  fun populateDefaults(context: Context, editMode: Int) {
    // The mode-specific suffix follows a space: mode 1 uses the second-language header, and any
    // other mode uses the first.
    header = context.getString(StringIds.listingHeader) + if (editMode == 1) " " + context.getString(
      StringIds.secondLanguageHeader
    ) else " " + context.getString(
      StringIds.firstLanguageHeader
    )
    titleText = context.getString(StringIds.titleString)
    descriptionText = context.getString(StringIds.description)
    language = context.getString(StringIds.other_language)
  }

  /** Publish the submitted info to its observers. */
  fun postListingInfo(listingInfo: ListingInfo) {
    // setValue must be called on the main thread. It delivers the value to active observers before
    // returning.
    listingInfoLiveData.value = listingInfo
  }
}
