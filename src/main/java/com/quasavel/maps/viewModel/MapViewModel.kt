/*
 * Exposes map listing results as a state flow. getMapViewListing collects the fetcher's flow and
 * mirrors each emission into that state, turning error status codes into readable messages through
 * ErrorMessageSource. The state starts as Loading.
 */
package com.quasavel.maps.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorMessageSource
import app.error.Result
import app.maps.MapListingFetcher
import com.quasavel.maps.data.model.MapViewListingResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

@HiltViewModel
internal class MapViewModel @Inject constructor(private val mapViewUseCase: MapListingFetcher, private val errorResponseHandlerInterface: ErrorMessageSource) : ViewModel() {

    /**
     * Observers see Loading before the first fetch emits anything.
     */
    private val mutableListingsState = MutableStateFlow<Result<MapViewListingResponse>>(Result.Loading())

    val listingsState = mutableListingsState.asStateFlow()

    private var listingJob: Job? = null

    /**
     * Each call cancels the previous collector before launching another, so only the latest
     * collector writes to the state flow.
     */
    fun getMapViewListing(context: Context, searchParameters: HashMap<String, String>) {
        listingJob?.cancel()
        listingJob = viewModelScope.launch {
            // The collection runs in viewModelScope, so it also stops when the view model is
            // cleared.
            mapViewUseCase.fetchListings(searchParameters).collect { value ->
                when (value) {
                    is Result.Success -> mutableListingsState.value = Result.Success(value.data)
                    is Result.Error -> {
                        // The context passed to getMapViewListing is held by this coroutine until
                        // it finishes or is cancelled, and it is used only here to resolve
                        // messages.
                        val message = errorResponseHandlerInterface.getErrorMessage(context, value.statusCode)
                        // The status code is kept alongside the message so observers can branch on
                        // it.
                        mutableListingsState.value = Result.Error(message, statusCode = value.statusCode)
                    }
                    is Result.Loading -> mutableListingsState.value = Result.Loading()
                    else -> {}
                }
            }
        }
    }
}
