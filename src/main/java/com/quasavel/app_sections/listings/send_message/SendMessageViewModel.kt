/*
 * Checks the message with an input validator and sends it for the listing only when the check
 * returns 0. Every outcome reaches the caller as one integer code through onMessageResponse.
 */
package com.quasavel.app_sections.listings.send_message

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.listing.contact.ListingContactActions
import app.validation.InputValidator
import com.quasavel.listings.details.model.Listing

internal class SendMessageViewModel(application: Application) : AndroidViewModel(application) {
    fun sendMessage(context: Activity, listing: Listing?, message: String, onMessageResponse: (Int) -> Unit) {
        val validator = InputValidator
            .Factory
            .create(
                2,
                message
            )
        // A result of 0 sends the message. A result of 10 gives 1001 and 11 gives 1002. Results 1
        // to 3, and any other value, give 1000 without sending.
        when (validator.validate()) {
            0 -> {
                // The listing must be non-null here, because it is forced with !! on this path
                // only.
                ListingContactActions.sendMessage(
                    context = context,
                    listing = listing!!,
                    message = message
                ) { statusCode, _ ->
                    // Forwards 0 and 1005 as they are, any other status as -10
                    when (statusCode) {
                        0 -> onMessageResponse(0)
                        1005 -> onMessageResponse(1005)
                        else -> onMessageResponse(-10)
                    }
                }
            }
            1, 2, 3 -> onMessageResponse(1000)
            10 -> onMessageResponse(1001)
            11 -> onMessageResponse(1002)
            else -> onMessageResponse(1000)
        }
    }
}
