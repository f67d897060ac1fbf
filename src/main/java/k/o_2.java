package k;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseReader;
import java.util.List;

/**
 * Reads the fields of one response object. Each read gives null when the response holds no value.
 */
public final class o_2 {
  private final ResponseReader reader;

  o_2(ResponseReader reader) {
    this.reader = reader;
  }

  public Boolean a(ResponseField field) {
    return reader.readBoolean(field);
  }

  public <T> List<T> b(ResponseField field, final b_2<T> listReader) {
    return reader.readList(field, new ResponseReader.ListReader<T>() {
      @Override
      public T read(ResponseReader.ListItemReader listItemReader) {
        return listReader.a(new a_2(listItemReader));
      }
    });
  }

  public String c(ResponseField field) {
    return reader.readString(field);
  }

  public Integer d(ResponseField field) {
    return reader.readInt(field);
  }

  public Double e(ResponseField field) {
    return reader.readDouble(field);
  }

  public <T> T f(ResponseField field, final c_2<T> objectReader) {
    return reader.readObject(field, new ResponseReader.ObjectReader<T>() {
      @Override
      public T read(ResponseReader responseReader) {
        return objectReader.a(new o_2(responseReader));
      }
    });
  }

  /**
   * Reads one nested object.
   */
  public interface c_2<T> {
    T a(o_2 reader);
  }

  /**
   * Reads one list item.
   */
  public interface b_2<T> {
    T a(a_2 listItemReader);
  }

  /**
   * Gives access to one list item, as an object or as a string.
   */
  public static final class a_2 {
    private final ResponseReader.ListItemReader reader;

    a_2(ResponseReader.ListItemReader reader) {
      this.reader = reader;
    }

    public <T> T a(final c_2<T> objectReader) {
      return reader.readObject(new ResponseReader.ObjectReader<T>() {
        @Override
        public T read(ResponseReader responseReader) {
          return objectReader.a(new o_2(responseReader));
        }
      });
    }

    public String readString() {
      return reader.readString();
    }
  }
}
