package operation

import com.apollographql.apollo.api.Response

/**
 * A GraphQL response: data, and items, the GraphQL errors (null or empty when there are none).
 */
class GraphResponse(private val response: Response<*>) {

    fun data(): Any? = response.data

    fun items(): List<Item>? = response.errors?.map { Item(it) }

    /**
     * One GraphQL error; value is its message.
     */
    class Item(private val error: com.apollographql.apollo.api.Error) {
        fun value(): String = error.message
    }
}
