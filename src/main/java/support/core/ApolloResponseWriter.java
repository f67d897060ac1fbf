/*
 * Passes each Serializer call straight to the wrapped ResponseWriter with the same field and
 * value. Handler2 objects go to Apollo unchanged. writeList is the one method that adapts: it
 * gives itemsHandler an ObjectSerializer over Apollo's item writer.
 */
package support.core;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.List;

/**
 * A Serializer over an Apollo ResponseWriter, so Handler2 marshallers can write response data
 * back out. Null values and null handlers are written as null.
 */
final class ApolloResponseWriter implements Serializer {
  private final ResponseWriter writer;

  ApolloResponseWriter(ResponseWriter writer) {
    this.writer = writer;
  }

  @Override
  public void writeInt(ResponseField field, Integer value) {
    writer.writeInt(field, value);
  }

  @Override
  public void writeObject(ResponseField field, Handler2 handler) {
    writer.writeObject(field, handler);
  }

  @Override
  public void writeDouble(ResponseField field, Double value) {
    writer.writeDouble(field, value);
  }

  @Override
  public void writeString(ResponseField field, String value) {
    writer.writeString(field, value);
  }

  @Override
  public <T> void writeList(ResponseField field, List<? extends T> list,
      final ListSerializer<T> itemsHandler) {
    writer.writeList(field, list, new ResponseWriter.ListWriter<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public void write(List<? extends T> items,
          final ResponseWriter.ListItemWriter listItemWriter) {
        // Apollo types items as List<? extends T>, and the cast only widens that to List<T> for
        // itemsHandler.
        itemsHandler.writeItems((List<T>) items, new ObjectSerializer() {
          @Override
          public void writeName(String name) {
            // writeName adds a plain string item and writeValue a nested object; each call adds
            // one item, in the order of the calls.
            listItemWriter.writeString(name);
          }

          @Override
          public void writeValue(Handler2 handler) {
            listItemWriter.writeObject(handler);
          }
        });
      }
    });
  }

  @Override
  public void writeBoolean(ResponseField field, Boolean value) {
    writer.writeBoolean(field, value);
  }
}
