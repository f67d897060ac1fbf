/*
 * Holds the user's valuations as a StateFlow of Result that starts in Loading. fetchUserValuations
 * collects the use case's flow in viewModelScope, so collection stops when the ViewModel is
 * cleared. Each emission goes through emitSuccess or emitError, or resets to Loading, before
 * reaching the private mutable state. The estimates getter reads the latest snapshot from that
 * state.
 */
package com.quasavel.valuationNew.myValuations.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.Result
import com.quasavel.valuationNew.createValuation.data.model.Estimate
import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.myvaluations.domain.UserValuationsUseCase as GetUserValuationsUseCase
import javax.inject.Inject

@HiltViewModel
class MyValuationsViewModel @Inject constructor(private val getUserValuationsUseCase:  GetUserValuationsUseCase) : ViewModel() {
    /**
     * Loading is the initial value, so observers see a loading state until the use case emits.
     */
    private val mutableState = MutableStateFlow<Result<GetUserValuationsResponse>>(Result.Loading())
    val state: StateFlow<Result<GetUserValuationsResponse>> = mutableState.asStateFlow()



    /**
     * Recomputed on each read from the current state and null whenever any nested level of the
     * response is missing.
     */
    val estimates: List<Estimate>?
        get() = state.value.data?.data?.getUserValuations?.estimates

    private fun emitError(error: Result.Error<GetUserValuationsResponse>) {
        // Publishes a new Error carrying only the message as text and the status code.
        mutableState.value = Result.Error(
            message = error.message.toString(),
            statusCode = error.statusCode
        )
    }

    // Only publishes a result that contains an estimates list.
    private fun emitSuccess(result: Result.Success<GetUserValuationsResponse>) {
        val res= result.data?.data?.getUserValuations?.estimates
        // A null list publishes nothing, so the previous state, such as Loading, stays in place. An
        // empty list is published, so the screen shows its empty state.
        if (res != null) {
            mutableState.value = Result.Success(result.data)
        }
    }

    fun fetchUserValuations(email: String) {
        viewModelScope.launch {
            // Each call starts its own collector, and every matched emission overwrites the shared
            // state; the else branch ignores any other Result subtype.
            getUserValuationsUseCase.getUserValuations(email).collect { result ->
                when (result) {
                    is Result.Success -> emitSuccess(result)
                    is Result.Error -> emitError(result)
                    is Result.Loading -> mutableState.value = Result.Loading()
                    else -> {}
                }
            }
        }
    }

}
