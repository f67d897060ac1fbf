/*
 * Field writer mirroring Reader: scalars may be null, nested objects are written by a Handler2,
 * and lists by a ListSerializer that gets the items and an ObjectSerializer for names and nested
 * values. Handler2.marshal passes an ApolloResponseWriter as this interface.
 */
package support.core

import com.apollographql.apollo.api.ResponseField

interface Serializer {
    fun writeInt(field: ResponseField, value: Int?)

    fun writeObject(field: ResponseField, handler: Handler2)

    fun writeDouble(field: ResponseField, value: Double?)

    fun writeString(field: ResponseField, value: String?)

    fun <T> writeList(field: ResponseField, list: List<T>, itemsHandler: ListSerializer<T>)

    fun writeBoolean(field: ResponseField, value: Boolean?)

    interface ListSerializer<T> {
        fun writeItems(items: List<T>, itemSerializer: ObjectSerializer)
    }

    interface ObjectSerializer {
        fun writeName(name: String?)

        fun writeValue(handler: Handler2)
    }
}
