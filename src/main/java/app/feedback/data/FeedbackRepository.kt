/*
 * Sends user feedback as a GraphQL mutation. sendFeedback packs the name, email and message into a
 * query-and-variables map, then gives the network requester a block that submits this map through
 * the remote data source. Whatever the requester produces is returned unchanged.
 */
package app.feedback.data

import app.feedback.FeedbackRepository as FeedbackRemoteDataSource
import app.network2.NetworkRequester
import org.json.JSONObject

class FeedbackRepository(private val feedbackRemoteDataSource: FeedbackRemoteDataSource, private val networkManager: NetworkRequester): FeedbackRepositoryContract {

    override suspend fun sendFeedback(name: String, email: String, message: String) = networkManager.performRequest {
        feedbackRemoteDataSource.submitFeedback(buildFeedbackParams(name, email, message))
    }

    // GraphQL request body: the mutation text plus its variables as a JSON string
    private fun buildFeedbackParams(name: String, email: String, message: String): HashMap<String, String> {
        // JSONObject escapes quotes and newlines in the user's text, so the variables string stays
        // valid JSON.
        val variables = JSONObject().apply {
            put("name", name)
            put("email", email)
            put("message", message)
        }
        return hashMapOf("query" to "mutation sendFeedback(\n  \$name: String!\n  \$email: String!\n  \$message: String!\n) {\n  createFeedback(author:\$name, email:\$email, message:\$message) {\n    statusCode\n    data\n  }\n}",
                "variables" to variables.toString())
    }
}
