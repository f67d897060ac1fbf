/*
 * Keeps the delete-listing state that the activity shares: the selected DeleteReason, the chosen
 * source of sale, the final price and the free-text message. The fragment writes price and
 * message, calls validate to get a SubmitError, and calls submit only on success. submit picks the
 * request arguments from the current reason and hands them, with the caller's callback, to
 * ListingFetcher. loadData fills the fixed source list and must run before sourceOfSaleTitle is
 * read.
 */
package deletelisting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasavel.android.R
import app.listings.ListingFetcher
import app.listings.TokenCallback
import app.listing6.DeleteListingMutation
import app.search.sourceofsale.SourceOfSaleDataModel

class DeleteListingViewModel : ViewModel() {

    /**
     * Result of validate; success is the only value that leads the fragment to call submit.
     */
    enum class SubmitError {
        missing_Source_Of_Sale,
        missing_other_Reason_Message,
        missing_final_price,
        no_selection,
        success,

    }

    //All Values Variable
    var finalPrice: Int = 0
    /**
     * Passed unchanged to every request; nothing in this class changes it from -1.
     */
    var selectedSourceIndex: Int = -1
    var otherReasonMessage: String = ""
    /**
     * Set by loadData; reading it earlier throws.
     */
    lateinit var sourceOfSaleTitle: String

    /**
     * Starts at Non, so confirm begins disabled and validate reports no_selection.
     */
    val reasonLiveData: MutableLiveData<DeleteReason> = MutableLiveData(DeleteReason.Non)
    /**
     * Empty until a source is set; for Sold, validate needs a non-empty id here.
     */
    val sourceLiveData: MutableLiveData<SourceOfSaleDataModel> = MutableLiveData()

    // All the Sources
    val sourcesLiveData: MutableLiveData<ArrayList<SourceOfSaleDataModel>> = MutableLiveData()


    private fun submitRequest(context: Context, price: Int?, sourceId: String?, message: String?, apolloClientListener: TokenCallback<DeleteListingMutation.DeleteListingData>

    ) {
        ListingFetcher.fetchListingWithOptions(context, selectedSourceIndex, price, sourceId, message, apolloClientListener)
    }

    fun submit(context: Context, apolloClientListener: TokenCallback<DeleteListingMutation.DeleteListingData>

    ) {
        // Sold sends price and source id with an empty message, Others sends only the message, and
        // NotAnyMore sends all three as null. Non or null sends nothing, so the callback is never
        // called.
        when (reasonLiveData.value) {
            DeleteReason.Sold -> {
                submitRequest(context, finalPrice, sourceLiveData.value?.id, "", apolloClientListener)
            }
            DeleteReason.Others -> {

                submitRequest(context, null, null, otherReasonMessage, apolloClientListener)
            }
            DeleteReason.NotAnyMore -> {
                submitRequest(context, null, null, null, apolloClientListener)
            }
            else -> {
            }
        }
    }

    /**
     * Sold checks the source before the price, so with neither set the user sees
     * missing_Source_Of_Sale first. With a source set, finalPrice 0 gives missing_final_price and
     * 1500 gives success.
     */
    fun validate(): SubmitError {
        return when (reasonLiveData.value) {
            DeleteReason.Non -> {
                SubmitError.no_selection
            }
            DeleteReason.NotAnyMore -> {
                SubmitError.success
            }
            DeleteReason.Others -> {
                // isEmpty is enough here because the fragment never stores whitespace-only input.
                if (otherReasonMessage.isEmpty()) {
                    SubmitError.missing_other_Reason_Message
                } else {
                    SubmitError.success
                }
            }
            DeleteReason.Sold -> {
                when {
                    sourceLiveData.value?.id.isNullOrEmpty() -> {
                        SubmitError.missing_Source_Of_Sale
                    }
                    finalPrice <= 0 -> SubmitError.missing_final_price
                    else -> SubmitError.success
                }
            }
            else -> {
                // Reached only for a null reason, which counts as success even though submit then
                // sends nothing.
                SubmitError.success
            }
        }
    }

    // --- --- --- --- --- --- --- Load Data --- --- --- --- --- --- ---
    fun loadData(context: Context) {
        // Assigns the lateinit title, then rebuilds the list of ten sources. Each source is a
        // fixed id with a localized title, and submit sends the id of whichever source is in
        // sourceLiveData. Setting value must happen on the main thread.
        sourceOfSaleTitle = context.getString(R.string.source_of_sale)

        sourcesLiveData.value = arrayListOf(
                SourceOfSaleDataModel(
                        "quasavel",
                        context.getString(R.string.quasavel)
                ),
                SourceOfSaleDataModel(
                        "olx",
                        context.getString(R.string.olx)
                ),

                SourceOfSaleDataModel(
                        "waseet",
                        context.getString(R.string.waseet)
                ),
                SourceOfSaleDataModel(
                        "al-ahram",
                        context.getString(R.string.alahram)
                ),
                SourceOfSaleDataModel(
                        "facebook",
                        context.getString(R.string.facebook)
                ),
                SourceOfSaleDataModel(
                        "broker",
                        context.getString(R.string.broker)
                ),
                SourceOfSaleDataModel(
                        "friend",
                        context.getString(R.string.friend)
                ),
                SourceOfSaleDataModel(
                        "walk-by",
                        context.getString(R.string.walkby)
                ),
                SourceOfSaleDataModel(
                        "property-finder",
                        context.getString(R.string.propertyfinder)
                ),
                SourceOfSaleDataModel(
                        "other",
                        context.getString(R.string.other)
                )
        )
    }
}
