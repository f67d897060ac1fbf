/*
 * Carries out account deletion by passing the call straight to the injected repository.
 */
package app.account.delete

import app.error.Result
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.DeleteAccountRepositoryInterface
import kotlinx.coroutines.flow.Flow

class DeleteAccountUseCaseImpl(private val repository: DeleteAccountRepositoryInterface) : DeleteAccountUseCase {

    override suspend fun deleteAccount(): Flow<Result<DeleteAccountResponse>> {
        // The repository's flow is returned unchanged, with no mapping or error handling added
        // here.
        return repository.deleteUserAccount()
    }
}
