/*
 * Holds the sheet's title and passes reads and writes of the link and landmark through to
 * ListingPreviewStore. It also sorts the two inputs into an InputState and hands link checks to
 * YoutubeUrlValidator.
 */
package app.addinfo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class AddInfoViewModel : ViewModel() {

    lateinit var title: String

    fun loadData(context: Context) {
        title = context.getString(StringIds.add_more_info)
    }

    /**
     * Whitespace-only input counts as empty. For example, (" ", "park") gives LandmarkAvailable,
     * and two blank inputs give BothEmpty.
     */
    fun validateInput(inputYoutubeLink: String, inputLandmarkInformation: String): InputState {
        return when {
            inputYoutubeLink.trim().isNotEmpty() && inputLandmarkInformation.trim()
                .isNotEmpty() -> InputState.BothAvailable

            inputYoutubeLink.trim().isEmpty() && inputLandmarkInformation.trim()
                .isEmpty() -> InputState.BothEmpty

            inputYoutubeLink.trim().isNotEmpty() -> InputState.YouTubeAvailable

            inputLandmarkInformation.trim().isNotEmpty() -> InputState.LandmarkAvailable

            else -> InputState.BothEmpty
        }
    }

    fun saveYoutubeLink(youtubeLink: String) {
        ListingPreviewStore.setYoutubeLink(youtubeLink)
    }

    fun saveLandmark(landmark: String) {
        ListingPreviewStore.setLandmark(landmark)
    }

    fun getYoutubeLink(): String? {
        // Returns null when the store has no data holder or the holder has no value yet.
        return ListingPreviewStore.youtubeLinkData?.value
    }

    fun getLandmark(): String? {
        return ListingPreviewStore.landmarkData?.value
    }

    fun isValidYoutubeUrl(url: String): Boolean {
        return YoutubeUrlValidator().isValid(url)
    }

}
