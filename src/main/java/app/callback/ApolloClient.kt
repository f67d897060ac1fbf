package app.callback

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import okhttp3.OkHttpClient

/**
 * The GraphQL client: b runs a query and d a mutation, each as a call that is started with
 * ApolloCall.b. Requests are posted to the server URL given to the builder.
 */
class ApolloClient private constructor(private val client: com.apollographql.apollo.ApolloClient) {

    fun <D : Operation.Data, T, V : Operation.Variables> b(query: Query<D, T, V>): ApolloCall<T> =
        ApolloCall(client.query(query))

    fun <D : Operation.Data, T, V : Operation.Variables> d(mutation: Mutation<D, T, V>): ApolloCall<T> =
        ApolloCall(client.mutate(mutation))

    /**
     * f sets the server URL, e the OkHttpClient the requests go through, and b builds the client.
     */
    class Builder internal constructor() {
        private val builder = com.apollographql.apollo.ApolloClient.builder()

        fun f(serverUrl: String): Builder = apply { builder.serverUrl(serverUrl) }

        fun e(okHttpClient: OkHttpClient): Builder = apply { builder.okHttpClient(okHttpClient) }

        fun b(): ApolloClient = ApolloClient(builder.build())
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
