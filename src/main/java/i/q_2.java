package i;

import com.apollographql.apollo.api.ScalarTypeAdapters;

/**
 * Carries the client's scalar type adapters to an operation's request-body call.
 */
public final class q_2 {
  final ScalarTypeAdapters adapters;

  public q_2(ScalarTypeAdapters adapters) {
    this.adapters = adapters;
  }

  public ScalarTypeAdapters adapters() {
    return adapters;
  }
}
