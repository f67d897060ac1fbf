package k;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.List;

/**
 * Writes the fields of one response object. Null values are written as null.
 */
public final class p_2 {
  private final ResponseWriter writer;

  p_2(ResponseWriter writer) {
    this.writer = writer;
  }

  public void a(ResponseField field, Integer value) {
    writer.writeInt(field, value);
  }

  public void b(ResponseField field, ResponseFieldMarshaller marshaller) {
    writer.writeObject(field, marshaller);
  }

  public void c(ResponseField field, Double value) {
    writer.writeDouble(field, value);
  }

  public void d(ResponseField field, String value) {
    writer.writeString(field, value);
  }

  public <T> void e(ResponseField field, List<T> values, final b_2<T> listWriter) {
    writer.writeList(field, values, new ResponseWriter.ListWriter<T>() {
      @Override
      @SuppressWarnings("unchecked")
      public void write(List<? extends T> items, ResponseWriter.ListItemWriter listItemWriter) {
        listWriter.a((List<T>) items, new a_2(listItemWriter));
      }
    });
  }

  public void f(ResponseField field, Boolean value) {
    writer.writeBoolean(field, value);
  }

  /**
   * Writes the items of one list.
   */
  public interface b_2<T> {
    void a(List<T> items, a_2 listItemWriter);
  }

  /**
   * Writes one list item.
   */
  public static final class a_2 {
    private final ResponseWriter.ListItemWriter writer;

    a_2(ResponseWriter.ListItemWriter writer) {
      this.writer = writer;
    }

    public void a(String value) {
      writer.writeString(value);
    }

    public void b(ResponseFieldMarshaller marshaller) {
      writer.writeObject(marshaller);
    }
  }
}
