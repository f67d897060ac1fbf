package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasavel.listings.rating.model.ListingExperienceRating
import com.quasavel.listings.rating.model.ListingExperienceRatingResponse
import com.quasavel.listings.rating.model.ListingRatingServerResponse

/**
 * State of the listing rating screen, kept in the activity's view model store so that
 * ListingRatingActivity and its fragments share it. The rating options, the selected answers and
 * the submission go through app.listings.rating.ListingRatingViewModel.
 */
class ListingRatingViewModel(countryId: Int, languageId: Int) : ViewModel() {

    private val rating = app.listings.rating.ListingRatingViewModel(countryId, languageId)

    fun getResponse(): LiveData<ListingRatingServerResponse> = rating.getSubmitResult()

    fun getListingId(): Long? = rating.listingId

    fun setListingId(listingId: Long) {
        rating.listingId = listingId
    }

    /**
     * The quick-registration email goes out as the rating's email.
     */
    fun setQuickRegistrationEmail(email: String?) {
        rating.setComment(email)
    }

    fun selectRating(listingExperienceRating: ListingExperienceRating) {
        rating.selectedRating = listingExperienceRating
    }

    fun getSelectedRating(): ListingExperienceRating? = rating.selectedRating

    /**
     * Sends the selected rating, answers and feedback; the result arrives through getResponse.
     */
    fun reset() {
        rating.submit()
    }

    fun ratings(): LiveData<ListingExperienceRatingResponse> = rating.getRatingOptions()

    fun loadRatings() {
        rating.fetchAvailableRatings()
    }

    fun selectChoice(id: Int) {
        rating.addSelectedOption(id)
    }

    fun deselectChoice(id: Int) {
        rating.removeSelectedOption(id)
    }

    fun isSelectionEmpty(): Boolean = rating.isSelectionEmpty()

    var feedback: String = ""
        set(value) {
            field = value
            rating.setAdditionalFeedback(value)
        }
}

/**
 * The fragments of the rating screen reach the activity's ListingRatingViewModel under this name.
 */
typealias RatingViewModel = ListingRatingViewModel

/**
 * Passes the user's country and language to ListingRatingViewModel.
 */
class ListingRatingViewModelFactory(
    private val countryId: Int,
    private val languageId: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ListingRatingViewModel(countryId, languageId) as T
}
