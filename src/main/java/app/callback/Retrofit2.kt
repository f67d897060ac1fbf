package app.callback

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import okhttp3.OkHttpClient

/**
 * The GraphQL client of the add-listing flow: query and mutate each give a call that is started
 * with enqueue. Requests are posted to the base URL given to the builder.
 */
class Retrofit2 private constructor(private val client: com.apollographql.apollo.ApolloClient) {

    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Callback2<T> =
        ApolloCall(client.query(query))

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): Callback2<T> =
        ApolloCall(client.mutate(mutation))

    class Builder internal constructor() {
        private val builder = com.apollographql.apollo.ApolloClient.builder()

        fun baseUrl(baseUrl: String): Builder = apply { builder.serverUrl(baseUrl) }

        fun client(okHttpClient: OkHttpClient): Builder = apply { builder.okHttpClient(okHttpClient) }

        fun build(): Retrofit2 = Retrofit2(builder.build())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
