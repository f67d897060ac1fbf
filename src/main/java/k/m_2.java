package k;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

/**
 * Builds one response object from an o_2 reader.
 */
public interface m_2<T> extends ResponseFieldMapper<T> {
  T a(o_2 reader);

  @Override
  default T map(ResponseReader responseReader) {
    return a(new o_2(responseReader));
  }
}
