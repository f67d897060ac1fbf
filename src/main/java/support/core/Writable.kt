package support.core

import java.io.IOException

/**
 * Writes itself through a JsonWriter and may throw IOException.
 */
interface Writable {
    @Throws(IOException::class)
    fun write(writer: JsonWriter)
}
