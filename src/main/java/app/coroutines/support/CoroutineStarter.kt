/*
 * Starts a coroutine through its dispatcher with cancellation checks, from a plain block, a block
 * with a receiver, or an existing continuation. In each form, anything thrown during the start is
 * handed to the completion as a failure and then rethrown, so both the completion and the caller
 * see it.
 */
@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// Hands a failed start to the completion and rethrows it to the caller.
private fun handleStartFailure(completion: Continuation<*>, throwable: Throwable) {
    completion.resumeWith(Result.failure(throwable))
    throw throwable
}

// Creates the coroutine for the block and resumes it through its dispatcher.
fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
    try {
        block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (ex: Throwable) {
        handleStartFailure(completion, ex)
    }
}

/**
 * Works like startCoroutine for a block with a receiver and passes startFailure on to
 * resumeCancellableWith.
 */
fun <R, T> startCoroutineWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    startFailure: ((Throwable) -> Unit)? = null
) {
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), startFailure)
    } catch (ex: Throwable) {
        handleStartFailure(completion, ex)
    }
}

/**
 * Resumes an existing continuation with Unit through its dispatcher; a failure goes to completion,
 * which need not be the receiver.
 */
fun startCoroutineUnit(receiver: Continuation<Unit>, completion: Continuation<*>) {
    try {
        receiver.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (ex: Throwable) {
        handleStartFailure(completion, ex)
    }
}
