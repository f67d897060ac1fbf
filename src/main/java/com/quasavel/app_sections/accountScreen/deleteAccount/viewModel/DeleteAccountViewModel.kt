/*
 * Runs the account-deletion use case and exposes its outcome to the UI as a read-only StateFlow of
 * Result. deleteAccount starts collection in viewModelScope, and the nested collector routes each
 * emitted Result through emitSuccess or emitFailure. Both read the nested deleteUserAccount status
 * code and write resultState. clearLocalSession is not driven by the flow, so callers invoke it
 * themselves.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.delete.DeleteAccountUseCase
import app.error.Result
import app.usermanagement.UserManager
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val deleteAccountUseCase: DeleteAccountUseCase) : ViewModel() {

    /**
     * These codes are compared against the nested statusCode, and 500 is used as the fallback when
     * no code is present.
     */
    private val successCode = 200
    private val unauthorizedCode = 401
    private val serverErrorCode = 500

    /**
     * Starts as Empty, so observers see no outcome before deleteAccount runs. Only this class
     * writes it, and uiState is the read-only view.
     */
    private val resultState: MutableStateFlow<Result<DeleteAccountResponse>> = MutableStateFlow(Result.Empty())
    val uiState: StateFlow<Result<DeleteAccountResponse>> = resultState.asStateFlow()

    fun deleteAccount() {

        // The collection is cancelled when the ViewModel is cleared. Calling deleteAccount again
        // starts a second collection that writes the same state.
        viewModelScope.launch {

            deleteAccountUseCase.deleteAccount()
                .collect(ResponseCollector(this@DeleteAccountViewModel))
        }
    }

    fun clearLocalSession(context: Context) {

        // Delegates to the UserManager singleton and does not change resultState.
        UserManager.getInstance().logout(context)
    }

    /**
     * Routes delete responses to the success, failure or loading state.
     */
    private class ResponseCollector(private val viewModel: DeleteAccountViewModel) : FlowCollector<Result<DeleteAccountResponse>> {

        override suspend fun emit(value: Result<DeleteAccountResponse>) {

            handleResponse(value)
        }

        private fun handleResponse(responseModel: Result<DeleteAccountResponse>) {

            // Loading publishes a fresh Loading state. Any other variant, such as Empty, leaves
            // the current state unchanged.
            when (responseModel) {
                is Result.Success -> viewModel.emitSuccess(responseModel)
                is Result.Error -> viewModel.emitFailure(responseModel)
                is Result.Loading -> viewModel.resultState.value = Result.Loading()
                else -> {}
            }
        }
    }

    /**
     * Publishes the response as success when its status code is 200 or 401.
     */
    private fun emitSuccess(responseModel: Result.Success<DeleteAccountResponse>) {

        // A null anywhere along the chain yields null, which falls to the else branch. For
        // example, statusCode 403 ends up as an Error with code 403.
        val responseCode = responseModel.data?.data?.deleteUserAccount?.statusCode

        // Only 200 and 401 publish Success. Any other code, or a missing one, publishes an
        // error instead.
        when (responseCode) {
            successCode -> resultState.value = Result.Success(responseModel.data)
            unauthorizedCode -> resultState.value = Result.Success(responseModel.data)
            else -> emitFailure(responseModel)
        }
    }

    /**
     * Publishes an error carrying the response status code, or 500 when there is none.
     */
    private fun emitFailure(responseModel: Result<DeleteAccountResponse>) {

        // An Error from the use case with no data yields 500, while a Success forwarded with code
        // 404 yields 404.
        val responseCode = responseModel.data?.data?.deleteUserAccount?.statusCode ?: serverErrorCode
        resultState.value = Result.Error("", null, responseCode)
    }
}
