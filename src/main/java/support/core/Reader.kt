/*
 * Typed reader over response fields: scalar reads are nullable, while objects and lists are
 * decoded by caller-supplied decoders, with list items read through a ReadSource that yields a
 * nested object or a string. Converter hands Apollo's ResponseReader in as an
 * ApolloResponseReader.
 */
package support.core

import com.apollographql.apollo.api.ResponseField

interface Reader {
    fun readBoolean(field: ResponseField): Boolean?

    fun <T> readList(field: ResponseField, listReader: ListDecoder<T>): List<T>

    fun readString(field: ResponseField): String?

    fun readInt(field: ResponseField): Int?

    fun readDouble(field: ResponseField): Double?

    fun <T> readObject(field: ResponseField, objectDecoder: ObjectDecoder<T>): T

    interface ObjectDecoder<T> {
        fun decode(reader: Reader): T
    }

    interface ListDecoder<T> {
        fun decode(source: ReadSource): T
    }

    interface ReadSource {
        fun <T> readWith(decoder: ObjectDecoder<T>): T

        fun readString(): String
    }
}
