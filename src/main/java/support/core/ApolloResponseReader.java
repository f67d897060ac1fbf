/*
 * Maps each Reader call onto the wrapped ResponseReader. A nested object, in a field or a list,
 * gets a new ApolloResponseReader over Apollo's nested reader, so Converters read every level
 * through Reader. List items are given to the ListDecoder as a ReadSource, from which it reads a
 * string or an object.
 */
package support.core;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.List;

/**
 * A Reader over an Apollo ResponseReader, so Converters can map the responses Apollo parses.
 */
final class ApolloResponseReader implements Reader {
  private final ResponseReader reader;

  ApolloResponseReader(ResponseReader reader) {
    this.reader = reader;
  }

  @Override
  public Boolean readBoolean(ResponseField field) {
    return reader.readBoolean(field);
  }

  @Override
  public <T> List<T> readList(ResponseField field, final ListDecoder<T> listReader) {
    // Apollo calls this ListReader once per item, and the decoded results, in order, make up the
    // returned list.
    return reader.readList(field, new ResponseReader.ListReader<T>() {
      @Override
      public T read(final ResponseReader.ListItemReader listItemReader) {
        // The ListDecoder chooses how to read each item: readWith for an object, readString for a
        // string.
        return listReader.decode(new ReadSource() {
          @Override
          public <R> R readWith(final ObjectDecoder<R> decoder) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<R>() {
              @Override
              public R read(ResponseReader responseReader) {
                // A new wrapper per nested object keeps this reader bound to its own level while
                // the decoder reads the inner fields.
                return decoder.decode(new ApolloResponseReader(responseReader));
              }
            });
          }

          @Override
          public String readString() {
            return listItemReader.readString();
          }
        });
      }
    });
  }

  @Override
  public String readString(ResponseField field) {
    return reader.readString(field);
  }

  @Override
  public Integer readInt(ResponseField field) {
    return reader.readInt(field);
  }

  @Override
  public Double readDouble(ResponseField field) {
    return reader.readDouble(field);
  }

  @Override
  public <T> T readObject(ResponseField field, final ObjectDecoder<T> objectDecoder) {
    return reader.readObject(field, new ResponseReader.ObjectReader<T>() {
      @Override
      public T read(ResponseReader responseReader) {
        return objectDecoder.decode(new ApolloResponseReader(responseReader));
      }
    });
  }
}
