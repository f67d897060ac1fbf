/*
 * User record where only userId and email are non-null.
 */
package app.auth.graphql

data class User(
    val userId: Int,
    val email: String,
    val fullName: String?,
    val phoneNumber: String?,
    val countryCode: String?
)
