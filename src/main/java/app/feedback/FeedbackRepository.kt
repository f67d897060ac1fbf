/*
 * A suspending call that sends feedback as string key-value pairs and returns the raw Retrofit
 * response.
 */
package app.feedback

import retrofit2.Response

interface FeedbackRepository{
     suspend fun submitFeedback(map: HashMap<String,String>):Response<Any>

}
