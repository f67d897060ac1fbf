/*
 * Callback interface with value type R: some events carry a ResponseField, the pair events add
 * operation Variables, and others take lists, objects or indexes.
 */
package support.core

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField

interface EventSink<R> {
    fun onEntry(field: ResponseField, value: R)

    fun onList(value: List<*>)

    fun onObject(value: Any)

    fun onPair(field: ResponseField, v: Operation.Variables)

    fun onPairValue(field: ResponseField, value: R)

    fun onIndex(index: Int)

    fun onPairObject(field: ResponseField, v: Operation.Variables, value: Any)

    fun onIndexValue(index: Int)

    fun onEnd()
}
