/*
 * Top-level body of the delete-account reply; its data field holds Data.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.model

data class DeleteAccountResponse(
    val `data`: Data
)
