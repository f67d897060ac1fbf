/*
 * Keeps a growable array of collector slots shared by subclasses, handing one out per collector
 * and taking it back when the collector leaves. Slot bookkeeping runs under the instance lock,
 * while subscription count updates and continuation resumes happen after the lock is released.
 * Subclasses supply the array and slot factories and decide through each slot whether it can be
 * taken.
 */
package flow.shared

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    protected var slots: Array<S?>? = null
        private set
    private var _subcriptionCount: SubscriptionCountStateFlow? = null
    protected var nCollectors = 0
        private set
    private var nextIndex = 0

    /**
     * Created lazily under the lock and seeded with the current collector count, so later
     * allocations and frees keep it in step.
     */
    val subscriptionCount: StateFlow<Int> get() = synchronized(this) { _subcriptionCount ?: SubscriptionCountStateFlow(nCollectors).also { _subcriptionCount = it } }

    protected abstract fun createSlotArray(size: Int): Array<S?>
    protected abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        var slots: Array<S?>
        var slot: S
        val subscriptionCount: SubscriptionCountStateFlow?
        synchronized(this) {
            slots = this.slots ?: createSlotArray(2).also { this.slots = it }
            // The array starts at two slots and doubles when full: a third collector grows it from
            // two to four slots.
            if (nCollectors >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }
            var index = nextIndex
            // scan from the last position, wrapping around, until a slot can be allocated
            do {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!(slot as AbstractSharedFlowSlot<Any>).tryAllocate(this))
            nextIndex = index
            nCollectors++
            subscriptionCount = _subcriptionCount
        }
        // Increment subscription count
        subscriptionCount?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val subscriptionCount: SubscriptionCountStateFlow?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            nCollectors--
            subscriptionCount = _subcriptionCount
            // With no collectors left, the next scan starts again from the first slot.
            if (nCollectors == 0) nextIndex = 0
            resumes = (slot as AbstractSharedFlowSlot<Any>).collectResumes(this)
        }
        for (cont in resumes) cont?.resume(Unit) // resume those that were waiting on this slot was freed
        subscriptionCount?.increment(-1) // Decrement subscription count
    }
}
