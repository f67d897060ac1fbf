@file:JvmName("CoroutineIntrinsics")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block at once on the calling thread within the completion's thread context
// and resumes the completion with its outcome unless the block suspended.
fun <T> startCoroutineDirect(
    block: suspend () -> T,
    completion: Continuation<T>
) {
    // The probe may return a different continuation, and that one is resumed below.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the context's thread-local state only while the block runs. The finally block
        // restores it even when the block throws.
        val oldValue = updateThreadContext(context, null)
        // Calls the suspend lambda as a plain function taking the continuation, so it runs without
        // dispatch.
        try {
            (block as (Continuation<T>) -> Any?).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        // A throw before the first suspension fails the completion instead of reaching the caller.
        actualCompletion.resumeWith(Result.failure(exception))
        return
    }
    // A suspended block resumes the completion itself later.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

// Same as startCoroutineDirect, for a block with a receiver.
fun <R, T> startCoroutineWithReceiverDirect(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        actualCompletion.resumeWith(Result.failure(exception))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

// Runs the block with the coroutine as its continuation and completes the coroutine with the result;
// returns COROUTINE_SUSPENDED while it is not complete yet.
fun <T, R> runAndSendResult(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A throw is wrapped as CompletedExceptionally, so it completes the coroutine like any other
    // result.
    val r = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Children that are still running keep the caller suspended. A failed state rethrows its
    // cause, otherwise the unboxed value is returned.
    return coroutine.makeCompletingOnce(r)
        .also { state -> if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED }
        .let { state -> if (state is CompletedExceptionally) throw state.cause else state.unboxState() }
}
