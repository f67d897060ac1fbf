/*
 * Holds the status code and message returned by the deleteUserAccount mutation.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.model

data class DeleteUserAccount(
    val statusCode: Int,
    val statusMessage: String
)
