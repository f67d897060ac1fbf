package app.listings

import android.content.Context
import app.callback.a_2
import i.j_2
import i.k_2
import i.m_2
import i.n_2

class OperationExecutor {
    /**
     * No shown code changes this value, so the callbacks always read the list's first entry.
     */
    private   var index = 0
    companion object {
        private val instance = OperationExecutor()
        fun getInstance() = instance
    }

    private val clientFactory = ClientFactory.getInstance()

    /**
     * A new client is built for every call.
     */
    fun <T : k_2.b_2, V : k_2.c_2> execute(context: Context, operation: k_2<T, T, V>,
                                           callback: TokenCallback<T>) {
        // An operation that is neither j_2 nor m_2 is dropped, and the callback is never invoked.
        when (operation) {
            is j_2<*, *, *> -> {
                clientFactory.createApiClient(context).b(operation).b(QueryCallback(callback, this))
            }
            is m_2<*, *, *> -> {
                clientFactory.createApiClient(context).d(operation).b(MutationCallback(callback, this))
            }
        }
    }

    private class QueryCallback<T : k_2.b_2>(
        private val callback: TokenCallback<T>,
        private val outerClass: OperationExecutor,
    ) : a_2.a_3<T>() {

        override fun b(e: p.b_2) {
            callback.onFailure(e.message)
        }

        override fun f(response: n_2<T>) {
            // A null or empty c() list counts as success. b() is then cast to T without a check.
            if (response.c().isNullOrEmpty()) {
                callback.onSuccess(response.b() as T)
            } else {
                // Otherwise onToken gets a() of entry 0, which may be null.
                val listResult = response.c()?.get(outerClass.index)?.a()
                callback.onToken(listResult)
            }
        }
    }

    private class MutationCallback<T : k_2.b_2>(
        private val callback: TokenCallback<T>,
        private val outerClass: OperationExecutor,
    ) : a_2.a_3<T>() {

        override fun b(e: p.b_2) {
            callback.onFailure(e.message)
        }

        override fun f(response: n_2<T>) {
            if (response.c().isNullOrEmpty()) {
                callback.onSuccess(response.b() as T)
            } else {
                val listResult = response.c()?.get(outerClass.index)?.a()
                callback.onToken(listResult)
            }
        }
    }
}
