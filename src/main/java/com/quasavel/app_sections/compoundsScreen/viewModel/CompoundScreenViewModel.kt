/*
 * Builds the data for the compounds screen: six destination cards, three price-level filters and
 * three property-type filters. It also validates and sends the feedback form. Per-key URLs and
 * counts come from a JSON feature string that getDestinationCompoundList parses into
 * ksaCompoundsUrls. getURLByKey and getCountByKey read that shared map, and each list falls back
 * to string resources and fixed counts for any key the map lacks. Only getDestinationCompoundList
 * fills the map, so the two filter builders see overrides only after it has run. Lists are
 * published through LiveData, validation reports through a callback, and sending reports through a
 * StateFlow.
 */
package com.quasavel.app_sections.compoundsScreen.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quasavel.android.R
import com.quasavel.app_sections.compoundsScreen.model.CompoundFilterModel
import com.quasavel.app_sections.compoundsScreen.model.DestinationCompoundModel
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.validation.EmailValidator
import app.validation.UsernameValidator
import app.error.Result
import app.features.FeatureManager
import app.features.StringFeature
import dagger.hilt.android.lifecycle.HiltViewModel
import data.source.DataSource2 as FeedbackUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the feedback data source and the two validators; no Context is held, so each method
 * that needs one takes it as a parameter.
 */
@HiltViewModel
class CompoundScreenViewModel @Inject constructor(
    private val feedbackUseCaseInterface: FeedbackUseCase,
    private val validateEmail: EmailValidator,
    private val validateUsername: UsernameValidator
) :
    ViewModel() {
    //feedback/////////////////////////////////////////////////////////////////////////////////////////////////
    private val _getFeedbackState = MutableStateFlow<Result<Any>>(Result.Empty())
    /**
     * Starts as Result.Empty and changes only inside sendFeedback, so collectors see Empty until a
     * send is attempted.
     */
    val sendFeedbackState: StateFlow<Result<Any>> = _getFeedbackState.asStateFlow()
    /**
     * Stays null until a non-empty feature string is parsed, and while null every count and URL
     * lookup returns null so callers use their defaults. A later parse replaces the whole map, but
     * an empty string leaves the previous map in place.
     */
    private var ksaCompoundsUrls: HashMap<String, KsaCompoundsUrls>? = null


    /**
     * Picks the Arabic or English logo drawable according to UserPreferences.isArabic for the
     * given Context.
     */
    fun getQuasavelLogoByLanguage(context: Context): Int {
        return if (UserPreferences.getInstance().isArabic(context))
            R.drawable.ic_quasavel_logo_arabic
        else
            R.drawable.ic_quasavel_logo_english
    }

    /**
     * Refreshes ksaCompoundsUrls first so the lookups below see current feature values, then
     * builds six cards with ids 0 to 5 in display order. For each key a remote count wins when
     * present: an entry north with count 40 yields 40, and with no entry the card shows 23. The
     * URL falls back to a string resource.
     */
    fun getDestinationCompoundList(context: Context) {
        prepareKsaCompoundSection(context)
        val destinationCompoundList: ArrayList<DestinationCompoundModel> = ArrayList()
        val northCount = getCountByKey("north") ?: 23
        destinationCompoundList.add(
            DestinationCompoundModel(
                0,
                R.drawable.norht,
                northCount,
                context.getString(R.string.north_riyadh),
                getURLByKey(context, "north") ?: context.getString(R.string.north_url)
            )
        )
        val eastCount = getCountByKey("east") ?: 6
        destinationCompoundList.add(
            DestinationCompoundModel(
                1,
                R.drawable.east,
                eastCount,
                context.getString(R.string.east_riyadh),
                getURLByKey(context, "east") ?: context.getString(R.string.east_url)
            )
        )
        val southCount = getCountByKey("south") ?: 3
        destinationCompoundList.add(
            DestinationCompoundModel(
                2,
                R.drawable.south,
                southCount,
                context.getString(R.string.south_riyadh),
                getURLByKey(context, "south") ?: context.getString(R.string.south_url)
            )
        )
        val centerCount = getCountByKey("center") ?: 2
        destinationCompoundList.add(
            DestinationCompoundModel(
                3,
                R.drawable.center,
                centerCount,
                context.getString(R.string.center_riyadh),
                getURLByKey(context, "center") ?: context.getString(R.string.center_url)
            )
        )
        val westCount = getCountByKey("west") ?: 9
        destinationCompoundList.add(
            DestinationCompoundModel(
                4,
                R.drawable.west,
                westCount,
                context.getString(R.string.west_riyadh),
                getURLByKey(context, "west") ?: context.getString(R.string.west_url)
            )
        )
        val otherCount = getCountByKey("other") ?: 0
        destinationCompoundList.add(
            DestinationCompoundModel(
                5,
                R.drawable.other,
                otherCount,
                context.getString(R.string.other_cities),
                getURLByKey(
                    context,
                    "other"
                ) ?: "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=sf_link"
            )
        )
        // Assigning value rather than posting it requires the main thread; each call hands
        // observers a newly built list.
        destinationCompoundListLiveData.value = destinationCompoundList
    }

    /**
     * Builds the economic, mid-range and luxury filters with the same remote-or-default rule. It
     * does not parse the feature string itself, so it relies on an earlier
     * getDestinationCompoundList call for overrides.
     */
    fun getPriceLevelFilterList(context: Context) {
        val filterList: ArrayList<CompoundFilterModel> = ArrayList()
        val economicCount = getCountByKey("economic") ?: 11
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_commmerical,
                economicCount,
                context.getString(R.string.economic),
                getURLByKey(context, "economic") ?: context.getString(R.string.economic_url)
            )
        )
        val midRangeCount = getCountByKey("midRange") ?: 21
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_average,
                midRangeCount,
                context.getString(R.string.mid_range),
                getURLByKey(context, "midRange") ?: context.getString(R.string.midrange_url)
            )
        )
        val luxuryCount = getCountByKey("luxury") ?: 9
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_luxury,
                luxuryCount,
                context.getString(R.string.luxury_filter),
                getURLByKey(context, "luxury") ?: context.getString(R.string.luxury_url)
            )
        )
        priceLevelFilterListLiveData.value = filterList
    }

    /**
     * Follows the same pattern for residential, land and commercial types. A commercial entry
     * missing from the map gives an empty URL instead of a resource string.
     */
    fun getPropertyTypeFilterList(context: Context) {
        val filterList: ArrayList<CompoundFilterModel> = ArrayList()
        val residentialCount = getCountByKey("residential") ?: 29
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_buliding,
                residentialCount,
                context.getString(R.string.residential),
                getURLByKey(context, "residential")?:context.getString(R.string.residential_url)
            )
        )
        val landCount = getCountByKey("land") ?: 3
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_land,
                landCount,
                context.getString(R.string.land),
                getURLByKey(context, "land")?:context.getString(R.string.land_url)
            )
        )
        val commercialCount = getCountByKey("commercial") ?: 5
        filterList.add(
            CompoundFilterModel(
                R.drawable.ic_tradeling,
                commercialCount,
                context.getString(R.string.commercial),
                getURLByKey(context, "commercial")?:""
            )
        )
        propertyTypeFilterListLiveData.value = filterList
    }


    /**
     * Malformed JSON makes Gson throw, and the exception reaches getDestinationCompoundList. Keys
     * that the JSON omits are simply absent from the map, so their lookups fall back.
     */
    private fun prepareKsaCompoundSection(context: Context) {
        val ksaCompoundsDestinationsListText =
            FeatureManager.getInstance(context)
                .getFeatureString(StringFeature.ksaCompoundsHomeDestinationsList)
        if (ksaCompoundsDestinationsListText.isNotEmpty()) {
            val map: HashMap<String, KsaCompoundsUrls> =
                Gson().fromJson(
                    ksaCompoundsDestinationsListText,
                    object : TypeToken<HashMap<String, KsaCompoundsUrls>>() {}.type
                )
            ksaCompoundsUrls = map
        }
    }

    /**
     * Returns the entry's Arabic or English URL, or null when the map is unset or has no entry for
     * key.
     */
    private fun getURLByKey(context: Context,key: String): String?{
        return if (UserPreferences.getInstance().isArabic(context)) ksaCompoundsUrls?.get(key)?.urlAr else ksaCompoundsUrls?.get(key)?.urlEn

    }

    /**
     * Returns null when the map is unset or lacks key, which is what triggers the caller's fixed
     * default count.
     */
    private fun getCountByKey(key: String): Int? {
        return ksaCompoundsUrls?.get(key)?.count
    }

    /**
     * Each list has its own LiveData, filled only by its matching get...List call.
     */
    var destinationCompoundListLiveData = MutableLiveData<ArrayList<DestinationCompoundModel>>()
    var propertyTypeFilterListLiveData = MutableLiveData<ArrayList<CompoundFilterModel>>()
    var priceLevelFilterListLiveData = MutableLiveData<ArrayList<CompoundFilterModel>>()

    /**
     * Checks name, then email, then message, and reports only the first failure through the
     * callback as false with an error string. A null field is skipped, so all-null input yields
     * true with an empty string.
     */
    fun validateFeedback(
        context: Context,
        name: String?,
        email: String?,
        message: String?,
        onValidationFinished: (Boolean, String) -> Unit
    ) {
        if (name != null && invalidName(name)) {
            onValidationFinished.invoke(
                false,
                context.getString(R.string.error_user_form_missing_name)
            )
        } else if (email != null && invalidEmail(email)) {
            onValidationFinished.invoke(
                false,
                context.getString(R.string.error_user_form_missing_email)
            )
        } else if (message != null && invalidMessage(message)) {
            onValidationFinished.invoke(
                false,
                context.getString(R.string.error_user_form_missing_feedback_message)
            )
        } else {
            onValidationFinished.invoke(true, "")
        }
    }

    /**
     * Only an empty message fails; whitespace-only text passes.
     */
    private fun invalidMessage(message: String) = message.isEmpty()

    private fun invalidEmail(email: String) = !validateEmail.validate(email).isValid

    private fun invalidName(name: String) = !validateUsername.validate(name).isValid

    /**
     * Does no validation itself, so callers run validateFeedback first. Each emission from the
     * data source is mirrored into _getFeedbackState, and Empty emissions leave the previous state
     * unchanged.
     */
    fun sendFeedback(name: String, email: String, messageBody: String) {
        viewModelScope.launch {
            feedbackUseCaseInterface.load(name, email, messageBody).collect { response ->

                when (response) {
                    is Result.Success -> {
                        _getFeedbackState.value = Result.Success(response.data)
                    }
                    is Result.Error -> {
                        // Error is rebuilt from the message text and status code; toString turns a
                        // null message into the text null.
                        _getFeedbackState.value =
                            Result.Error(response.message.toString(), statusCode = response.statusCode)
                    }
                    is Result.Loading -> {
                        _getFeedbackState.value =
                            Result.Loading()
                    }
                    is Result.Empty -> {}
                }

            }
        }
    }


}
