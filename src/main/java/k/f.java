package k;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * Writes operation variables or an input object through a g_2 writer.
 */
public interface f extends InputFieldMarshaller {
  void a(g_2 writer) throws IOException;

  @Override
  default void marshal(InputFieldWriter writer) throws IOException {
    a(new g_2(writer));
  }
}
