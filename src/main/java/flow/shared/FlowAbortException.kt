package flow.shared

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Thrown to stop a flow once no more elements are needed.
 *
 * It is not an error, just a way to unwind the stack as a flow control mechanism.
 */
internal class FlowAbortException(@Transient @JvmField val flow: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed") {

    /**
     * Skipping stack capture keeps each throw cheap. Being a CancellationException, it is treated
     * as cancellation, not failure.
     */
    override fun fillInStackTrace(): Throwable {
        // No stack trace is recorded; the exception only serves control flow.
        stackTrace = emptyArray()
        return this
    }
}
