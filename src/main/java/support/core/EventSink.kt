package support.core

import i.k_2
import i.o_2

/**
 * Callbacks for entries, pairs, list indexes, objects and the end of input.
 */
interface EventSink<R> {
    fun onEntry(field: o_2, value: R)

    fun onList(value: List<*>)

    fun onObject(value: Any)

    fun onPair(field: o_2, v: k_2.c_2)

    fun onPairValue(field: o_2, value: R)

    fun onIndex(index: Int)

    fun onPairObject(field: o_2, v: k_2.c_2, value: Any)

    fun onIndexValue(index: Int)

    fun onEnd()
}
