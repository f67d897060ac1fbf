package k;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

/**
 * Writes one response object's fields through a p_2 writer.
 */
public interface n_2 extends ResponseFieldMarshaller {
  void a(p_2 writer);

  @Override
  default void marshal(ResponseWriter writer) {
    a(new p_2(writer));
  }
}
