/*
 * Fetches one listing for a country through a Retrofit web service, keeps it in listingLiveData,
 * and turns it into display attributes, a map intent and finance checks. The init block builds the
 * HTTP client and service once per view model. The attribute builders only see data after
 * loadListingDetails has run and its callback has delivered. Each builder reads the current value
 * through getListing, so earlier calls give placeholders such as "-" or empty values instead of
 * failing.
 */
package listingdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.formatInteger
import app.features.FeatureFlag
import app.features.FeatureManager
import auth.ApiClientConfig
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.CustomField
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.ListingDetailsResponse
import com.quasavel.listings.details.repository.webservice.ListingDetailsWebService
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import loading.LoadingView

class ListingDetailsViewModel(private val countryId: Int) : ViewModel() {
    /**
     * Holds the last loaded listing. It becomes null after a failed call or an empty response
     * body, and every reader goes through getListing.
     */
    val listingLiveData: MutableLiveData<Listing> = MutableLiveData()
    private var webService: ListingDetailsWebService? = null
    private val financeSectionId = 1

    init {
        val languageId: Int = QuasavelApplication.languageId
        val countryId: Int = this.countryId
        val httpClientBuilder = ApiClientConfig.createClientBuilder(countryId)
        ApiClientConfig.configureLanguage(httpClientBuilder, languageId)
        ApiClientConfig.addAuthHeader(httpClientBuilder)
        ApiClientConfig.addLoggingInterceptor(httpClientBuilder)
        // Connect, read and write timeouts are each 60 seconds. They are set on the builder before
        // build() runs below, so the client carries them.
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
        val url: String = ApiClientConfig.getBaseUrl(countryId)
        val builder = Retrofit.Builder()
            .client(httpClientBuilder.build())
            .apply {
                addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
                    )
                )
                baseUrl(url)
            }.build()
        // Set only here; loadListingDetails dereferences it with !!, which relies on this init
        // having run.
        this.webService = builder.create(ListingDetailsWebService::class.java)
    }

    fun loadListingDetails(listingId: Long) {
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, which setValue requires.
        this.webService!!.getListingDetails(listingId).enqueue(object :
            Callback<ListingDetailsResponse?> {
            override fun onResponse(
                call: Call<ListingDetailsResponse?>,
                response: Response<ListingDetailsResponse?>
            ) {
                // A non-success HTTP status yields a null body, so this also publishes null, the
                // same as onFailure.
                listingLiveData.setValue(response.body()?.listing)
            }

            override fun onFailure(call: Call<ListingDetailsResponse?>, t: Throwable) {
                listingLiveData.setValue(null)
            }
        })
    }

    fun getListing(): Listing? {
        return listingLiveData.getValue()
    }

    private fun formatPricePerMeter(): String? {
        // Returns null when there is no listing, the area is null or 0, or the price is null.
        // Otherwise integer division truncates, e.g. price 1000000 over area 120 gives 8333 before
        // formatInteger.
        return getListing()?.area?.takeIf { it != 0 }?.let { area: Int ->
            getListing()?.price?.toInt()?.div(area)?.let { it.formatInteger() }
        }
    }

    private fun createAreaAttribute(context: Context): Attribute {
        val title: String = context.getString(R.string.area)
        val content: String = "${getListing()?.area} " +
                context.getResources()?.getString(R.string.area_unit)
        return createAttribute(title, content)
    }

    private fun createListingIdAttribute(context: Context): Attribute {
        val title: String = context.getString(R.string.listing_id)
        val content: String = "${getListing()?.id}"
        return createAttribute(title, content)
    }

    /**
     * The order is fixed: area, then the listing's own non-null attributes, then views, listing
     * id, price per meter and payment method. Mortgage comes last and only when the listing has
     * eligibility entries.
     */
    fun buildAttributes(context: Context): ArrayList<Attribute> {
        val attributes = ArrayList<Attribute>()

        attributes.add(createAreaAttribute(context))
        getListing()?.attributes?.filterNotNull()?.let {

            attributes.addAll(it)
        }
        attributes.add(createViewsAttribute(context))
        attributes.add(createListingIdAttribute(context))
        attributes.add(createPricePerMeterAttribute(context))
        attributes.add(createPaymentMethodAttribute(context))
        if (hasMortgageData()) {
            attributes.add(createMortgageAttribute(context))
        }

        return attributes
    }

    private fun createAttribute(title: String, content: String): Attribute {
        // Only the content and the title are filled. The title goes in as both the second and
        // fourth CustomField arguments, and all other arguments are null.
        return Attribute(null, content, CustomField(null, title, null, title))
    }

    private fun createMortgageAttribute(context: Context): Attribute {
        val names: MutableList<String?> = ArrayList()
        getListing()?.eligibleForMortgageData?.forEach({ data ->
            names.add(
                data.title
            )
        })
        val title: String = context.getString(R.string.mortgage_eligibility_listing)
        val content: String = names.joinToString() ?: "-"
        return createAttribute(title, content)
    }

    private fun createPaymentMethodAttribute(context: Context): Attribute {
        val title: String = context.getString(R.string.payment_method)
        val paymentMethod: String = getListing()?.paymentMethod ?: "-"
        return createAttribute(title, paymentMethod)
    }

    private fun createPricePerMeterAttribute(context: Context): Attribute {
        val title: String = context.getString(R.string.price_per_meter)
        // When formatPricePerMeter gives null, the value part is empty and the content is just a
        // space followed by the unit string.
        val content: String = String.format(
            "%s %s", (formatPricePerMeter() ?: ""), context.getResources()
                ?.getString(R.string.currancy_area)
        )
        return createAttribute(title, content)
    }

    private fun createViewsAttribute(context: Context): Attribute {
        val title: String = context.getString(R.string.view)
        val views: String = getListing()?.listingView ?: "-"
        return createAttribute(title, views)
    }

    fun createMapIntent(): Intent {

        // Builds a maps query from latitude, longitude and the title in parentheses, opened with
        // ACTION_VIEW by whichever app handles it.
        val uri = "http://maps.google.com/maps?q=loc:" +
                getListing()?.locationLatitude + "," +
                getListing()?.locationLongitude + " (" +
                getListing()?.title + ")"
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    }

    fun hasValidLocation(): Boolean {
        // False when no listing is loaded; otherwise the listing's own check decides.
        return getListing()?.hasValidLatLong() ?: false
    }

    private fun hasMortgageData(): Boolean {
        // False for both a null list and an empty one, which keeps the mortgage attribute out of
        // buildAttributes.
        return getListing()?.eligibleForMortgageData?.isNotEmpty() ?: false
    }

    fun showLoadingLayout(loadingLayoutContainer: LinearLayout) {
        loadingLayoutContainer.visibility = View.VISIBLE
    }

    fun hideLoadingLayout(errorLoadingLayoutContainer: LinearLayout) {
        errorLoadingLayoutContainer.visibility = View.GONE
    }

    fun addLoadingView(
        context: Context,
        layoutInflater: LayoutInflater,
        loadingLayoutContainer: LinearLayout
    ) {
        // The loading view is created with the details loading description and appended to the
        // container, so repeated calls add more than one view.
        val loadingView = LoadingView.create(
            context, layoutInflater, loadingLayoutContainer, context.getString(
                R.string.loading_description_details
            )
        )
        loadingLayoutContainer.addView(loadingView.view)
    }

    fun isFeatureEnabled(context: Context): Boolean {
        // Returns the UserPreferences isEgypt check for this context, with no other condition.
        return UserPreferences.getInstance().isEgypt(context)
    }

    fun shouldShowFinance(context: Context): Boolean {
        val isFeatureFlagEnabled = FeatureManager.getInstance(context)
            .isFeatureEnabled(FeatureFlag.getFinanced)
        // Both the getFinanced flag and isFeatureEnabled must hold before the listing's section id
        // is compared with financeSectionId. With no listing the comparison is false.
        if (isFeatureFlagEnabled && isFeatureEnabled(context)) {
            return getListing()?.section?.id == financeSectionId
        }
        return false
    }

    fun sendFinanceLeadAnalytics(context: Context, id: Long) {
        // The broadcast action comes from a string resource; the label extra carries the id as a
        // Long.
        val intent = Intent(context.getString(R.string.intent_analytics_lead_getFinanced))
        intent.putExtra("category", "Get Financed")
        intent.putExtra("actionType", "Clicked")
        intent.putExtra("label", id)
        context.sendBroadcast(intent)
    }


}
