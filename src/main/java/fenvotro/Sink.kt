package fenvotro

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

/**
 * Receives a stream of bytes.
 */
interface Sink : Closeable, Flushable {
    /** Removes `byteCount` bytes from `source` and appends them to this.  */
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    /**
     * Writes out any bytes this sink still holds buffered to its destination.
     */
    @Throws(IOException::class)
    override fun flush()

    /** Returns the timeout for this sink.  */
    fun timeout(): Timeout

    /**
     * Closes this sink and releases the resources held by it.
     */
    @Throws(IOException::class)
    override fun close()
}
