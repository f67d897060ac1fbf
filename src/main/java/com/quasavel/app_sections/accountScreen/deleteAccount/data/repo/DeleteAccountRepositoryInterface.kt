/*
 * Contract for the repository: a suspending call that returns a flow of Result-wrapped
 * delete-account responses.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo

import app.error.Result
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import kotlinx.coroutines.flow.Flow

interface DeleteAccountRepositoryInterface {
    suspend fun deleteUserAccount(): Flow<Result<DeleteAccountResponse>>
}
