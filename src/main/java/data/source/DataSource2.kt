/*
 * Contract for a suspending load that emits results for feedback on a listing.
 */
package data.source

import app.error.Result
import kotlinx.coroutines.flow.Flow

interface DataSource2 {
    suspend fun load(
        listingId : String,
        selectedFeedbackProblem : String,
        explanation : String
    ): Flow<Result<Any>>
}
