package support.core

import com.apollographql.apollo.api.ResponseField as o_2

/**
 * Scalar reads return null when there is no value. readObject and readList return non-null
 * results.
 */
interface Reader {
    fun readBoolean(field: o_2): Boolean?

    fun <T> readList(field: o_2, listReader: ListDecoder<T>): List<T>

    fun readString2(field: o_2): String?

    fun readInt(field: o_2): Int?

    fun readDouble(field: o_2): Double?

    fun <T> readObject(field: o_2, objectDecoder: ObjectDecoder<T>): T

    interface ObjectDecoder<T> {
        fun decode(reader: Reader): T
    }

    interface ListDecoder<T> {
        fun decode(source: ReadSource): T
    }

    /**
     * Gives list decoders access to each element, either as an object or as a string.
     */
    interface ReadSource {
        fun <T> readWith(decoder: ObjectDecoder<T>): T

        fun readString(): String
    }
}
