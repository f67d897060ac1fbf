package network

import http.HttpResponseData
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Blocking JSON POST client for the GraphQL auth calls; callers run it off the main thread.
 *
 * The body pairs become the fields of one JSON object, each value sent as a string (so the
 * GraphQL "variables" travel as a serialized JSON string). Query pairs, when given, are appended
 * to the URL, and header pairs are added as request headers.
 */
object HttpClient {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun post(
        url: String,
        queryParameters: List<Pair<String, String>>?,
        headers: List<Pair<String, String>>,
        body: List<Pair<String, String>>
    ): HttpResponseData = execute(url, queryParameters, headers, body)

    /**
     * A call that fails before any response arrives gives statusCode -1 with the failure's
     * message.
     */
    fun execute(
        url: String,
        queryParameters: List<Pair<String, String>>?,
        headers: List<Pair<String, String>>,
        body: List<Pair<String, String>>
    ): HttpResponseData {
        return try {
            val httpUrl = url.toHttpUrl().newBuilder().apply {
                queryParameters?.forEach { (name, value) -> addQueryParameter(name, value) }
            }.build()
            val json = JSONObject()
            body.forEach { (name, value) -> json.put(name, value) }
            val request = Request.Builder()
                .url(httpUrl)
                .apply { headers.forEach { (name, value) -> header(name, value) } }
                .post(json.toString().toRequestBody(jsonMediaType))
                .build()
            client.newCall(request).execute().use { response ->
                HttpResponseData(response.code, response.message, response.body?.string() ?: "")
            }
        } catch (e: IOException) {
            HttpResponseData(-1, e.message.toString(), "")
        } catch (e: IllegalArgumentException) {
            // A malformed URL is reported the same way as a failed connection.
            HttpResponseData(-1, e.message.toString(), "")
        }
    }
}
