/*
 * Builds a GraphQL mutation body for deleting the current user's account and sends it through the
 * remote data source. The network requester turns that call into the flow of results that callers
 * collect.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo

import app.error.Result
import app.network2.NetworkRequester
import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource.DeleteUserAccountRemoteDataSourceInterface
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class DeleteAccountRepository(
    private val deleteAccountRemoteDataSource: DeleteUserAccountRemoteDataSourceInterface,
    private val networkManager: NetworkRequester
) : DeleteAccountRepositoryInterface {

    private fun getDeleteAccountBody(): HashMap<String, String> {
        // The query asks only for statusCode and statusMessage. The variables entry is an empty
        // JSON object, serialized as the string "{}".
        return hashMapOf(
            "query" to "mutation deleteUser { \n" +
                    "  deleteUserAccount { \n" +
                    "      statusCode, \n" +
                    "      statusMessage \n" +
                    "  } \n" +
                    "}",
            "variables" to JSONObject().toString()
        )
    }

    override suspend fun deleteUserAccount(): Flow<Result<DeleteAccountResponse>> {
        // The data-source call is wrapped in a lambda passed to performRequest, which produces the
        // returned flow.
        return networkManager.performRequest {
            deleteAccountRemoteDataSource.deleteUserAccount(map = getDeleteAccountBody())
        }
    }
}
