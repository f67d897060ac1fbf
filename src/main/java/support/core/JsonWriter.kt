/*
 * Writes named JSON fields: scalars accept null, nested objects are produced by an ObjectWriter
 * that receives a ValueWriter, and Writable values write themselves through Writable.write.
 * Writable.marshal passes an ApolloInputFieldWriter as this interface, and every method may throw
 * IOException.
 */
package support.core

import java.io.IOException

interface JsonWriter {
    @Throws(IOException::class)
    fun writeObject(name: String, objectWriter: ObjectWriter)

    @Throws(IOException::class)
    fun writeDouble(name: String, double: Double?)

    @Throws(IOException::class)
    fun writeBoolean(name: String, bool: Boolean?)

    @Throws(IOException::class)
    fun writeInt(name: String, i: Int?)

    @Throws(IOException::class)
    fun writeWritable(name: String, writable: Writable)

    @Throws(IOException::class)
    fun writeString(name: String, str: String?)

    interface ObjectWriter {
        @Throws(IOException::class)
        fun write(writer: ValueWriter)
    }

    interface ValueWriter {
        @Throws(IOException::class)
        fun writeStringField(value: String)

        @Throws(IOException::class)
        fun writeIntField(value: Int?)

        @Throws(IOException::class)
        fun writeWritableField(writable: Writable)
    }
}
