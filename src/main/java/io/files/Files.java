/*
 * Static facade over file helpers: each method forwards its arguments unchanged to FileIo,
 * FileSinks or FileSupport and returns their result, adding no checks of its own. The text read,
 * write and append methods take a charset, a mask and a marker that are passed straight through.
 */
package io.files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class Files extends FileSupport {

  public static void write(File file,
                           String content,
                           Charset charset,
                           int mask,
                           Object marker) throws IOException {
    FileIo.write(file, content, charset, mask, marker);
  }
  /**
   * Unlike its siblings it declares no IOException, so how a read failure surfaces depends on
   * FileIo.
   */
  public static byte[] toByteArray(File file) {
    return FileIo.toByteArray(file);
  }
  public static String toString(File file,
                                Charset charset,
                                int mask,
                                Object marker) throws IOException {
    return FileIo.toString(file, charset, mask, marker);
  }
  public static void writeBytes(File file,
                                byte[] content) throws IOException {
    FileIo.writeBytes(file, content);
  }
  public static void append(File file,
                            String content,
                            Charset charset,
                            int mask,
                            Object marker) throws IOException {
    FileIo.append(file, content, charset, mask, marker);
  }
  public static SessionStore openSink(File file,
                                      ConnectCallback sink,
                                      int mask,
                                      Object marker) {
    return FileSinks.openSink(file, sink, mask, marker);
  }
  /**
   * The FileSupport qualifier is required, because an unqualified exists(file) here would resolve
   * to this same method and recurse without end.
   */
  public static boolean exists(File file) {
    return FileSupport.exists(file);
  }
  /**
   * Qualified for the same reason as exists, since this method hides the inherited static.
   */
  public static String getBaseName(File file) {
    return FileSupport.getBaseName(file);
  }
}
