/*
 * Submits feedback by forwarding the key-value map to FeedbackApi.sendFeedback as its body and
 * returning that Retrofit response unchanged.
 */
package app.feedback

import com.quasavel.app_sections.accountScreen.newFeedBack.data.repo.dataSource.FeedbackApi
import retrofit2.Response
import retrofit2.Retrofit

class FeedbackRepositoryImpl(retrofit: Retrofit):FeedbackRepository {
    /**
     * The API client is created once per repository instance, and every submit call reuses it.
     */
    private val api =retrofit.create(FeedbackApi::class.java)
     override suspend fun submitFeedback(map: HashMap<String,String>): Response<Any> {
        return api.sendFeedback(body=map)
    }
}
