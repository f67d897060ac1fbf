package k;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * Writes named input values into the variables JSON. A null value is written as null.
 */
public final class g_2 {
  private final InputFieldWriter writer;

  g_2(InputFieldWriter writer) {
    this.writer = writer;
  }

  /**
   * Writes a list, or null when listWriter is null.
   */
  public void a(String fieldName, final b_2 listWriter) throws IOException {
    writer.writeList(fieldName, listWriter == null ? null : new InputFieldWriter.ListWriter() {
      @Override
      public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
        listWriter.a(new a_2(listItemWriter));
      }
    });
  }

  public void c(String fieldName, Boolean value) throws IOException {
    writer.writeBoolean(fieldName, value);
  }

  public void d(String fieldName, Integer value) throws IOException {
    writer.writeInt(fieldName, value);
  }

  /**
   * Writes an input object, or null when marshaller is null.
   */
  public void e(String fieldName, InputFieldMarshaller marshaller) throws IOException {
    writer.writeObject(fieldName, marshaller);
  }

  public void f(String fieldName, String value) throws IOException {
    writer.writeString(fieldName, value);
  }

  /**
   * Writes the items of one list.
   */
  public interface b_2 {
    void a(a_2 listItemWriter) throws IOException;
  }

  /**
   * Writes one list item.
   */
  public static final class a_2 {
    private final InputFieldWriter.ListItemWriter writer;

    a_2(InputFieldWriter.ListItemWriter writer) {
      this.writer = writer;
    }

    public void a(String value) throws IOException {
      writer.writeString(value);
    }

    public void b(Integer value) throws IOException {
      writer.writeInt(value);
    }
  }
}
