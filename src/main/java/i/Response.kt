package i

/**
 * A GraphQL response: b is the data, c the GraphQL errors (null or empty when there are none).
 */
class Response<T>(private val response: com.apollographql.apollo.api.Response<T>) {

    fun b(): T? = response.data

    fun c(): List<Error>? = response.errors?.map { Error(it) }

    /**
     * One GraphQL error; a is its message.
     */
    class Error(private val error: com.apollographql.apollo.api.Error) {
        fun a(): String = error.message
    }
}
