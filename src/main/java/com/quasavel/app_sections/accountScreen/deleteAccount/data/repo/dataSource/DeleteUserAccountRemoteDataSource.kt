/*
 * Delegates the delete-account call to a Retrofit-generated DeleteAccountApi. It passes the body
 * map and leaves url at its default.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource

import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import retrofit2.Response
import retrofit2.Retrofit

class DeleteUserAccountRemoteDataSource(retrofit: Retrofit) :
    DeleteUserAccountRemoteDataSourceInterface {
    /**
     * Created once per data-source instance from the injected Retrofit.
     */
    private val api: DeleteAccountApi = retrofit.create(DeleteAccountApi::class.java)

    override suspend fun deleteUserAccount(map: HashMap<String, String>): Response<DeleteAccountResponse> {
        return api.deleteUserAccount(map = map)
    }
}
