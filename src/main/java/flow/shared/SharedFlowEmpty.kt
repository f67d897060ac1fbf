/*
 * Holds one shared zero-length array of continuations, reusable wherever none need resuming.
 */
package flow.shared

import kotlin.coroutines.Continuation

@JvmField
val emptyResumes: Array<Continuation<Unit>?> = arrayOfNulls(0)
