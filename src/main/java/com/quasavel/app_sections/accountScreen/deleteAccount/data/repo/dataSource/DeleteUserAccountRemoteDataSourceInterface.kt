/*
 * Abstracts the remote call, so the repository depends on this contract rather than on Retrofit's
 * generated API.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource

import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import retrofit2.Response

interface DeleteUserAccountRemoteDataSourceInterface {
    suspend fun deleteUserAccount(map: HashMap<String, String>): Response<DeleteAccountResponse>
}
