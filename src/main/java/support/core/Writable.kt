package support.core

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes itself through a JsonWriter and may throw IOException.
 */
interface Writable : InputFieldMarshaller {
    @Throws(IOException::class)
    fun write(writer: JsonWriter)

    /**
     * Apollo writes operation variables and input objects through this, as a JsonWriter.
     */
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) = write(ApolloInputFieldWriter(writer))
}
