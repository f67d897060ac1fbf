/*
 * Declares the feedback-sending call, which returns a flow of results.
 */
package app.feedback.data

import app.error.Result
import kotlinx.coroutines.flow.Flow

interface FeedbackRepositoryContract {
    suspend fun sendFeedback(name: String, email: String, message: String): Flow<Result<Any>>
}
