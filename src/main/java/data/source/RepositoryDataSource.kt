package data.source

import app.feedback.data.FeedbackRepositoryContract

/**
 * Passes all three arguments unchanged to the repository's sendFeedback and returns its Flow
 * directly.
 */
class RepositoryDataSource(private val repository: FeedbackRepositoryContract): DataSource2 {

    override suspend fun load(
        listingId: String,
        selectedFeedbackProblem: String,
        explanation: String,
    )=repository.sendFeedback(listingId, selectedFeedbackProblem, explanation)
}
