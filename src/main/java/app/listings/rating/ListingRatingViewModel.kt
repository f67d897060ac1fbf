package app.listings.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.ApiClientConfig
import com.quasavel.listings.rating.model.ListingExperienceRating
import com.quasavel.listings.rating.model.ListingExperienceRatingResponse
import com.quasavel.listings.rating.model.ListingRatingData
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import com.quasavel.listings.rating.repository.webservice.ListingExperienceWebService
import com.google.gson.GsonBuilder
import net.gardanex.AmError
import net.gardanex.ResultCallback
import net.gardanex.ResultHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds one user's rating of one listing, and builds its own Retrofit service from countryId and
 * listingType when constructed.
 */
class ListingRatingViewModel(private val countryId:Int, private val listingType:Int) {
    private var webService: ListingExperienceWebService;

    /**
     * stored options ids selected
     */
    private var selectedOptionIds: ArrayList<Int> = ArrayList<Int>()

    private var submitResponse: MutableLiveData<ListingRatingServerResponse> =
        MutableLiveData()

    /**
     * listing id to be rated
     */
    var listingId: Long? = null

    /**
     * rating value selected out of available options
     */
    var selectedRating: ListingExperienceRating? = null

    /**
     * comment added
     */
    private var comment: String? = null

    /**
     * additional feedback suggested by user
     */
    private var additionalFeedback: String = ""

    /**
     * initialize the view model
     */
    init {

           // The timeout, headers and logging must all be set on this builder before
           // httpClient.build() below, because settings added after build() do not reach the
           // client Retrofit uses.
           val httpClient = ApiClientConfig.createClientBuilder(countryId)

            /**
             * setting timeout
             */

            ApiClientConfig.setTimeout(httpClient, listingType)


            ApiClientConfig.addHeaders(httpClient)

            /**
             * logging
             */
            ApiClientConfig.addLogging(httpClient)


            /**
             * get base url
             */
            val baseUrl = ApiClientConfig.getBaseUrl(countryId)


            /***
             * creating retrofit builder
             */
            val builder: Retrofit.Builder = Retrofit.Builder()
                .client(httpClient.build())

            /**
             * adding converter factory
             */
            builder.addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
                )
            )

            /**
             * adding base url
             */
            builder.baseUrl(baseUrl)




           // Built once here, so rating fetches and submissions share the same client, base URL
           // and Gson date format.
           webService =
                builder.build()
                    .create(ListingExperienceWebService::class.java)


    }

    /**
     * Left uninitialized until getRatingOptions runs. fetchAvailableRatings writes to this, so
     * calling it first throws UninitializedPropertyAccessException.
     */
    private lateinit var listingExperienceRatingResponse: MutableLiveData<ListingExperienceRatingResponse>

    fun getRatingOptions(): LiveData<ListingExperienceRatingResponse> {

        // Only the first call creates the LiveData and starts a network fetch. Later calls return
        // the same instance without fetching again.
        if (!::listingExperienceRatingResponse.isInitialized) {
            listingExperienceRatingResponse = MutableLiveData()
            fetchAvailableRatings()
        }

        return listingExperienceRatingResponse
    }

    /**
     * Exposed as read-only LiveData, so only this class can post submit results.
     */
    fun getSubmitResult(): LiveData<ListingRatingServerResponse> = submitResponse


    /**
     * add an option to list of selected options answered by user
     */
    fun addSelectedOption(value: Int) {
        // Keeps ids unique, so selecting the same option twice sends it once.
        if (!selectedOptionIds.contains(value))
            selectedOptionIds.add(value)
    }


    /**
     * check if selections list is empty
     */
    fun isSelectionEmpty() = selectedOptionIds.isEmpty()

    /**
     * fetch available ratings to be selected by user
     */
    fun fetchAvailableRatings() {
        webService
            .getAvailableRatings()
            .enqueue(
                ResultCallback<ListingExperienceRatingResponse>(object :
                    ResultHandler<ListingExperienceRatingResponse> {
                    // The response may be null. Observers therefore get null both for an empty
                    // success and for an error.
                    override fun onSuccess(response: ListingExperienceRatingResponse?) {
                        listingExperienceRatingResponse.value = response
                    }

                    override fun onError(error: AmError) {
                        listingExperienceRatingResponse.value = null
                    }


                }).toCallback()
            )
    }

    /**
     * remove option if it was selected
     */
    fun removeSelectedOption(value: Int) {
        // On a list of Int, Kotlin's remove(value) removes the element equal to value, not the
        // item at that index.
        if (selectedOptionIds.contains(value))
            selectedOptionIds.remove(value)
    }

    /**
     * set additional feedback suggested by user
     */
    fun setAdditionalFeedback(value: String) {
        additionalFeedback = value

    }


    /**
     * set an optional comment user might add
     */
    fun setComment(comment: String?) {

        this.comment = comment

    }

    /**
     * user wants to submit his rating to this listing
     * at this step he must have selected a rating
     * he may, or may not leave a comment
     */
    fun submit() {


        val comment = this.comment.orEmpty()

        /**
         * should select rating
         */
        val ratingValue = selectedRating?.id ?: throw Exception("INVALID FEEDBACK SELECTED OPTION")

        /***
         * build rating data needed for sending user
         * listing experience feedback
         */
        val ratingData =
            ListingRatingData(comment, ratingValue, selectedOptionIds, additionalFeedback)


        // A missing selectedRating throws before this call. A null listingId throws inside
        // submitRating, also before any request is sent.
        submitRating(listingId, ratingData)


    }

    /**
     * submit listing experience
     */
    private fun submitRating(listingId: Long?, ratingData: ListingRatingData) {

        // This is checked synchronously, so the caller sees the exception directly and no callback
        // fires.
        if (listingId == null)
            throw Exception("LISTING ID CANNOT BE NULL")

        webService.submit(ratingData.toJsonObject(), listingId)
            .enqueue(object : Callback<ListingRatingServerResponse> {
                // Null in getSubmitResult means the request failed to complete.
                override fun onFailure(call: Call<ListingRatingServerResponse>, t: Throwable) {

                    /**
                     * error submitting listing feedback response
                     */
                    submitResponse.value = null
                }

                // When body() is null, as Retrofit returns for non-2xx responses, observers get
                // null, the same as for a failed request.
                override fun onResponse(
                    call: Call<ListingRatingServerResponse>,
                    response: Response<ListingRatingServerResponse>
                ) {

                    /**
                     * feedback response submitted successfully
                     */
                    if (response.body() != null) {
                        submitResponse.value = response.body();
                    } else {
                        submitResponse.value = null
                    }
                }
            })

    }

}
