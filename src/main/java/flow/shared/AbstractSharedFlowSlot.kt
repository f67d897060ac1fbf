/*
 * Lets a flow claim a slot and, on release, collect continuations to resume.
 */
package flow.shared

import kotlin.coroutines.Continuation

abstract class AbstractSharedFlowSlot<F> {
    abstract fun collectResumes(flow: F): Array<Continuation<Unit>?>
    abstract fun tryAllocate(flow: F): Boolean
}
