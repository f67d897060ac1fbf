/*
 * Declares one suspending call that yields a flow of account-deletion results.
 */
package app.account.delete

import app.error.Result
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import kotlinx.coroutines.flow.Flow

interface DeleteAccountUseCase {
    suspend fun deleteAccount(): Flow<Result<DeleteAccountResponse>>
}
