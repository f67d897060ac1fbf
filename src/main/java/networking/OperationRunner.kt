/*
 * Runs Apollo queries and mutations through a Retrofit2 client built for each call and routes each
 * outcome to an OperationCallback. Queries are enqueued with SingleOperationCallback and mutations
 * with BatchOperationCallback, and both react in the same way. A failure goes to onError with the
 * exception message. A response with null or empty items goes to onSuccess with its data;
 * otherwise the value of one item, picked by the shared runner's resultIndex, goes to onToken.
 */
package networking

import android.content.Context
import app.callback.Callback2
import error.AppException
import operation.GraphResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation

class OperationRunner {
    private val clientFactory: ClientFactory = ClientFactory.getInstance()
    /**
     * Index into a response's items for the value passed to onToken; it starts at 0, and both
     * callback classes read it through runner.
     */
    private var resultIndex = 0

    companion object {
        private val INSTANCE = OperationRunner()

        fun getInstance(): OperationRunner {
            return INSTANCE
        }
    }

    /**
     * A Query goes through query and a Mutation through mutate. For any other type nothing is
     * enqueued and the callback is never called.
     */
    fun<T : Operation.Data, V : Operation.Variables> execute(
        context: Context,
        operation: Operation<T, T, V>,
        callback: OperationCallback<T>
    ) {
        if (operation is Query<*, *, *>) {
            // The cast is unchecked because the is-check confirms only the raw Query type, not its
            // type arguments.
            val result: Query<T, T, V> = operation as Query<T, T, V>
            clientFactory.createRetrofit(context).query(result).enqueue(SingleOperationCallback(callback, this))
        } else if (operation is Mutation<*, *, *>) {
            val result: Mutation<T, T, V> = operation as Mutation<T, T, V>
            clientFactory.createRetrofit(context).mutate(result).enqueue(BatchOperationCallback(callback, this))

        }
    }

    private class SingleOperationCallback<T : Operation.Data>(
        private val callback: OperationCallback<T>,
        private val runner: OperationRunner) : Callback2.ResponseCallback() {

        override fun onFailure(e: AppException) {
            callback.onError(e.message)
        }

        override fun onResponse(response: GraphResponse) {
            // Null or empty items means the response carries data, which is cast to T without a
            // check.
            if (response.items().isNullOrEmpty()) {
                callback.onSuccess(response.data() as T)
            } else {
                var response = response.items()?.get(runner.resultIndex)
                val value: String? = response?.value()
                callback.onToken(value)
            }
        }

    }

    private class BatchOperationCallback<T : Operation.Data>(
        private val callback: OperationCallback<T>,
        private val runner: OperationRunner) : Callback2.ResponseCallback() {

        override fun onFailure(e: AppException) {
            callback.onError(e.message)
        }

        override fun onResponse(response: GraphResponse) {
            if (response.items().isNullOrEmpty()) {
                callback.onSuccess(response.data() as T)
            }
            else{
                var response = response.items()?.get(runner.resultIndex)
                val value: String? = response?.value()
                callback.onToken(value)
            }
        }
    }
}
