/*
 * Wraps an upstream flow as a channel-based operator whose context, capacity and overflow policy
 * can be changed. Changing them builds a new wrapper around the same upstream, and collection
 * passes values straight through to the collector.
 */
package flow.shared

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContextBufferedFlow<T>(flow: Flow<T>, context: CoroutineContext = EmptyCoroutineContext, capacity: Int = Channel.OPTIONAL_CHANNEL, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return ContextBufferedFlow(flow, context, capacity, onBufferOverflow)
    }

    /**
     * Dropping channel operators returns the bare upstream.
     */
    override fun dropChannelOperators(): Flow<T> {
        return flow
    }

    override suspend fun collectTo(scope: FlowCollector<T>) {
        flow.collect(scope)
    }

}
