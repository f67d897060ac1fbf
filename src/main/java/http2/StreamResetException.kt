/*
 * IOException carrying the ErrorCode the stream was reset with, also shown in its message.
 */
package http2

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
