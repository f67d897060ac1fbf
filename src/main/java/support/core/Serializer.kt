package support.core

import com.apollographql.apollo.api.ResponseField as o_2

/**
 * Writes named fields. The nullable value parameters accept null.
 */
interface Serializer {
    fun writeInt(field: o_2, value: Int?)

    fun writeObject(field: o_2, handler: Handler2)

    fun writeDouble(field: o_2, value: Double?)

    fun writeString(field: o_2, value: String?)

    fun <T> writeList(field: o_2, list: List<T>, itemsHandler: ListSerializer<T>)

    fun writeBoolean(field: o_2, value: Boolean?)

    /**
     * Writes list items one at a time, each through the ObjectSerializer.
     */
    interface ListSerializer<T> {
        fun writeItems(items: List<T>, itemSerializer: ObjectSerializer)
    }

    interface ObjectSerializer {
        fun writeName(name: String?)

        fun writeValue(handler: Handler2)
    }
}
