package support.core

import i.o_2

/**
 * Reads the value for one field from a reader of type R.
 */
interface Mapper<R> {
    fun <T> map(reader: R, field: o_2): T
}
