package app.factory

import support.core.Logger
import support.operation.Operation2

/**
 * Implementations build a dialog bound to a logger and an operation.
 */
interface DialogFactory {
    // Builds a Result for the given logger and operation.
    fun createDialog(
        logger:Logger,
        operation: Operation2<*, *, *>
    ) : Result

}
