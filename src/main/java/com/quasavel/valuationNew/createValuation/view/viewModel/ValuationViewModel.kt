/*
 * Builds a valuation request one field at a time from UI choices and sends it through the creation
 * use case. Picker positions become ids by indexing the rule lists from the rules source, which
 * are fetched again on each call with a Context. Results from the use case are copied into a state
 * flow that starts as Loading. A success is published only when its payload holds a created
 * valuation.
 */
package com.quasavel.valuationNew.createValuation.view.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.model.ValuationRequest
import com.quasavel.valuationNew.searchLanriRia.data.model.EsimatableLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import app.error.Result
import app.valuation.ValuationRulesSource
import app.valuation.domain.ValuationCreationUseCase as CreateValuationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ValuationViewModel @Inject constructor(
    private val createValuationUseCase: CreateValuationUseCase,
    private val rulesRepository: ValuationRulesSource
) : ViewModel() {

    private val limit = 500
    /**
     * Created once per view model, so choices build up over calls; every setter uses safe calls on
     * it.
     */
    private var request: ValuationRequest? = ValuationRequest()

    //region State Management
    private val mutableResultState = MutableStateFlow<Result<CreateValuationResponse>>(Result.Loading())
    /**
     * Read-only view handed out by getResultFlow.
     */
    private val resultState = mutableResultState.asStateFlow()

    private fun postError(error: Result.Error<CreateValuationResponse>) {
        // Rebuilds the error with its message as text and the same status code.
        mutableResultState.value = Result.Error(error.message.toString(), statusCode = error.statusCode)
    }

    private fun postResponse(result: Result.Success<CreateValuationResponse>) {
        val creationResponse = result.data?.data?.createValuation
        // A success with no createValuation in its payload is dropped, so the flow keeps its
        // previous value.
        if (creationResponse != null) {
            mutableResultState.value = Result.Success(result.data)
        }
    }
    //endregion


    //region actions

    fun createValuation(request: ValuationRequest?) {
        viewModelScope.launch {
            // The argument hides the request field, so only what is passed is sent; null posts
            // nothing.
            if (request == null) return@launch
            // Each value the use case's flow emits replaces the current state until that flow
            // completes.
            createValuationUseCase.execute(request = request).collect {
                when (it) {
                    is Result.Success -> postResponse(it)
                    is Result.Error -> postError(it)
                    is Result.Loading -> mutableResultState.value = Result.Loading()
                    else -> {}
                }
            }
        }
    }

    fun setLocation(it: EsimatableLocation?) {
        // A null location is ignored, so an earlier choice stays.
        if (it==null)
            return
        request?.location = it
    }

    fun setArea(it: Int?) {
        // Unlike setLocation, null is stored here and clears the area.
        request?.area = it
    }

    fun addView(key: String) {
        request?.views?.add(key)
    }

    fun removeView(key: String) {
        // Removes only the first match if the key was added twice.
        request?.views?.remove(key)
    }

    fun selectBathrooms(context: Context, position: Int): Int? {
        // An out-of-range position throws IndexOutOfBoundsException, and a non-numeric id makes
        // toInt throw NumberFormatException.
        request?.bathrooms = getBathroomRules(context)[position].id.toInt()
        return request?.bathrooms
    }

    fun selectBedrooms(context: Context, position: Int): Int? {
        request?.bedrooms = getBedroomRules(context)[position].id.toInt()
        return request?.bedrooms
    }

    fun selectFinishType(context: Context, position: Int): String? {
        // Stores the id string as given, without converting it to a number.
        request?.finishType = getFinishTypeRules(context)[position].id
        return request?.finishType
    }

    fun selectFloor(context: Context, position: Int): String? {
        request?.floor = getFloorRules(context)[position].id
        return request?.floor
    }

    fun selectPaymentMethod(context: Context, position: Int): String? {
        request?.paymentMethod = getPaymentMethodRules(context)[position].id
        return request?.paymentMethod
    }


    fun hasValidLocation(): Boolean {
        // An id of -1 counts as no location, as do a null location or id; an id of 12 passes.
        if (request?.location?.id == -1)
            return false
        return request?.location?.id != null
    }

    //endregion

    //region helpers
    fun getResultFlow() = resultState
    /**
     * Returns the live object, so changes made by the caller show up in later sends.
     */
    fun getRequest()=request

    fun getBathroomRules(context: Context) = rulesRepository.getBathroomsRules(context)
    fun getBedroomRules(context: Context) = rulesRepository.getBedroomsRules(context)
    fun getPaymentMethodRules(context: Context) = rulesRepository.getPaymentRules(context)
    fun getFloorRules(context: Context) = rulesRepository.getFloorRules(context)
    fun getViewRules(context: Context) = rulesRepository.getStreetRules(context)
    fun getFinishTypeRules(context: Context) = rulesRepository.getFinishingRules(context)

    //endregion

}
