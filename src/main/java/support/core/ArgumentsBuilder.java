package support.core;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

/**
 * Builds the read-only argument maps of response fields.
 */
public final class ArgumentsBuilder extends UnmodifiableMapBuilder<String, Object> {
  public ArgumentsBuilder(int expectedSize) {
    super(expectedSize);
  }

  @Override
  public ArgumentsBuilder put(String key, Object value) {
    super.put(key, value);
    return this;
  }
}
