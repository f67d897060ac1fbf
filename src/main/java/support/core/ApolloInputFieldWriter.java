/*
 * Forwards each JsonWriter call to the InputFieldWriter under the same field name. writeObject is
 * the one method that changes shape: it writes an Apollo list, and the ObjectWriter fills it item
 * by item through a ValueWriter.
 */
package support.core;

import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * A JsonWriter over an Apollo InputFieldWriter, so Writables can write operation variables and
 * input objects into the request body. Null values are written as null.
 */
final class ApolloInputFieldWriter implements JsonWriter {
  /**
   * The Apollo writer of the current input object or variables map, which receives every write.
   */
  private final InputFieldWriter writer;

  ApolloInputFieldWriter(InputFieldWriter writer) {
    this.writer = writer;
  }

  @Override
  public void writeObject(String name, final ObjectWriter objectWriter) throws IOException {
    writer.writeList(name, objectWriter == null ? null : new InputFieldWriter.ListWriter() {
      @Override
      public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
        // Each ValueWriter call adds one list item, so the items appear in the order objectWriter
        // writes them.
        objectWriter.write(new ValueWriter() {
          @Override
          public void writeStringField(String value) throws IOException {
            listItemWriter.writeString(value);
          }

          @Override
          public void writeIntField(Integer value) throws IOException {
            listItemWriter.writeInt(value);
          }

          @Override
          public void writeWritableField(Writable writable) throws IOException {
            // A Writable item is passed to Apollo as a nested object's marshaller, in the same way
            // writeWritable does for a named field.
            listItemWriter.writeObject(writable);
          }
        });
      }
    });
  }

  @Override
  public void writeDouble(String name, Double value) throws IOException {
    writer.writeDouble(name, value);
  }

  @Override
  public void writeBoolean(String name, Boolean value) throws IOException {
    writer.writeBoolean(name, value);
  }

  @Override
  public void writeInt(String name, Integer value) throws IOException {
    writer.writeInt(name, value);
  }

  @Override
  public void writeWritable(String name, Writable writable) throws IOException {
    writer.writeObject(name, writable);
  }

  @Override
  public void writeString(String name, String value) throws IOException {
    writer.writeString(name, value);
  }
}
