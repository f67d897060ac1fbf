/*
 * Provides helpers for running flow code under a given coroutine context without dispatching.
 */
package flow.shared

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Sending and no-op collectors are returned as they are, and any other collector is wrapped so it
 * runs in the given context.
 */
private fun <T> FlowCollector<T>.getFlowWrapper(context: CoroutineContext): FlowCollector<T> = when (this) {
    is SendingCollector<*>, is NopCollector<*> -> this
    else -> UndispatchedContextCollector(this, context)
}

// Runs the block with the given context installed, without dispatching.
suspend fun <V, T> collectWithContext(context: CoroutineContext, value: V, state: Any? = threadContextElements(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val last = updateThreadContext(context, state)
        // Restoring in finally puts the thread context back whether the block returns, suspends or
        // throws.
        try {
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
        } finally {
            restoreThreadContext(context, last)
        }
    }
