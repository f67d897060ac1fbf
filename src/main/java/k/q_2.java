package k;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Map;

/**
 * Builds the read-only argument maps of response fields.
 */
public final class q_2<K, V> extends UnmodifiableMapBuilder<K, V> {
  public q_2(int expectedSize) {
    super(expectedSize);
  }

  public q_2<K, V> b(K key, V value) {
    put(key, value);
    return this;
  }

  @SuppressWarnings("rawtypes")
  public Map a() {
    return build();
  }
}
