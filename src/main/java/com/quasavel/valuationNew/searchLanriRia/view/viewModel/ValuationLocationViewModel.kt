package com.quasavel.valuationNew.searchLanriRia.view.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import app.error.Result
import app.lanriria.domain.LanriRiaUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ValuationLocationViewModel @Inject constructor(
     private val lanriRiaUseCase: LanriRiaUseCase,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state before any result arrives.
     */
    private val resultState =
          MutableStateFlow<Result<LanriRiaResponse?>>(Result.Loading())
     val locationsState: StateFlow<Result<LanriRiaResponse?>> = resultState.asStateFlow()

    private fun emitError(result: Result.Error<LanriRiaResponse>) {
        // A null message becomes the text "null", because `toString()` is called on a nullable
        // value.
        resultState.value = Result.Error(result.message.toString(), statusCode = result.statusCode)
    }

    // Only a response that contains a location list replaces the current state.
    private fun handleResponse(result: Result<LanriRiaResponse>) {
        // A Success whose list is null leaves the state as it was. An empty list is published, so
        // the chooser shows its empty state.
        if (result.data?.data?.locationList?.data != null) {
            resultState.value = Result.Success(result.data)
        }

    }


    private var loadJob: Job? = null

   fun loadLanriRia(keyword: String = "") {
        // Each call starts its own collection in viewModelScope, and an earlier one is cancelled,
        // so only the latest can write the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            lanriRiaUseCase.getLanriRia(keyword).collect(StateCollector(this@ValuationLocationViewModel))
        }
    }

    /**
     * Sends each emitted result to the matching handler on the view model.
     */
    private class StateCollector(private val updatingModel: ValuationLocationViewModel) : FlowCollector<Result<LanriRiaResponse>> {
        override suspend fun emit(value: Result<LanriRiaResponse>) {
            when (value) {
                is Result.Success -> {
                    updatingModel.handleResponse(value)
                }

                is Result.Error -> {
                    updatingModel.emitError(value)
                }

                is Result.Loading -> {
                    updatingModel.resultState.value = Result.Loading()
                }

                else -> {}
            }
        }
    }
}
