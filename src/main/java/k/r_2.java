package k;

import com.apollographql.apollo.api.internal.Utils;

/**
 * Null checks.
 */
public final class r_2 {
  private r_2() {
  }

  /**
   * Returns reference, or throws NullPointerException with errorMessage when it is null.
   */
  public static <T> T b(T reference, Object errorMessage) {
    return Utils.checkNotNull(reference, errorMessage);
  }
}
