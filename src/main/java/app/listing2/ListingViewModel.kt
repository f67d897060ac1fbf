/*
 * Serves the sheet's labels and each language's saved text from two stores. The repository
 * supplies the labels and the live data for submitted input, while the shared preview store holds
 * saved text per language and receives saved input.
 */
package app.listing2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing4.ListingPreviewStore

/**
 * Serves the dialog's labels and the currently saved title and description for
 * both listing languages, and exposes the input once it is submitted.
 */
class ListingViewModel : ViewModel() {
  /**
   * Each view model creates its own store, so its live data is not shared with other instances.
   */
  private val repository: ListingTextStore = ListingTextStore()

  fun getListingInfoLiveData(): MutableLiveData<ListingInfo> = repository.listingInfoLiveData

  lateinit var header: String
  lateinit var titleString: String
  lateinit var descriptionTextString: String
  lateinit var arabicLanguage: String

  /**
   * Null when the preview store has no English data or no value yet.
   */
  val currentDescription: String?
    get() = ListingPreviewStore.englishListingInfoData?.value?.description

  val currentTitle: String?
    get() = ListingPreviewStore.englishListingInfoData?.value?.title

  val arabicCurrentDescription: String?
    get() = ListingPreviewStore.arabicListingInfoData?.value?.description

  val arabicCurrentTitle: String?
    get() = ListingPreviewStore.arabicListingInfoData?.value?.title

  /**
   * Reading any of the four label fields before this call throws, since they are lateinit.
   */
  fun loadTexts(context: Context, editMode: Int) {
    repository.populateDefaults(context, editMode)
    header = repository.header
    titleString = repository.titleText
    descriptionTextString = repository.descriptionText
    arabicLanguage = repository.language
  }

  fun saveListingInfo(isEnglishMode: Boolean, listingInfo: ListingInfo) {
    ListingPreviewStore.storeListingInfo(isEnglishMode, listingInfo)
  }

  fun submitListingInfo(listingInfo: ListingInfo) {
    repository.postListingInfo(listingInfo)
  }
}
