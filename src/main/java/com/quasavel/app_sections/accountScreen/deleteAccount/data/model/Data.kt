/*
 * Wraps the deleteUserAccount result nested inside the response's data field.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.model

data class Data(
    val deleteUserAccount: DeleteUserAccount
)
