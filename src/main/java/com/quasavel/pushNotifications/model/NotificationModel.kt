/*
 * Plain value holder for a notification's id, message text and nullable date.
 */
package com.quasavel.pushNotifications.model

import java.util.Date

data class NotificationModel(
    val id: Long,
    val message: String,
    val date: Date?
)
