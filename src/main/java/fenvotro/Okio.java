/*
 * Static entry points that wrap sinks and sources in buffered forms through Buffers and open sinks
 * and sources on files, streams and sockets through JvmStreams; each method only delegates.
 */
package fenvotro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public final class Okio {

    public static final BufferedSink buffer(Sink sink) {
        return Buffers.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return Buffers.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return JvmStreams.isAndroidGetsocknameError(assertionError);
    }

    /**
     * The socket overloads declare IOException and the file overload FileNotFoundException, both
     * passed on from JvmStreams.
     */
    public static final Sink sink(Socket socket) throws IOException {
        return JvmStreams.sink(socket);
    }

    public static final Source source(File file) throws FileNotFoundException {
        return JvmStreams.source(file);
    }

    public static final Source source(InputStream inputStream) {
        return JvmStreams.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return JvmStreams.source(socket);
    }
}
