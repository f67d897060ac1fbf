/*
 * Static argument checks and comparisons: requireNonNull and requirePositive hand back their
 * argument unchanged so they can wrap an expression inline, and throw NullPointerException or
 * IllegalArgumentException instead.
 */
package checks;

import functions.ApiErrors;

public final class ObjectChecks {

  static final ApiErrors<Object, Object> noOp = new DefaultApiErrors();

  public static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }

    return obj;
  }

  public static int requirePositive(int value, String name) {
    if (value <= 0) {
      // For value 0 and name "size" the message reads "size > 0 required but it was 0".
      throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }
    return value;
  }

  public static int compareInt(int lhs, int rhs) {
    return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
  }

  public static int compareLong(long lhs, long rhs) {
    return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
  }

  public static boolean equal(Object a, Object b) {
    // The reference check comes first, so two nulls count as equal, and a null a gives false
    // without calling equals.
    return a == b || (a != null && a.equals(b));
  }

  static final class DefaultApiErrors implements ApiErrors<Object, Object> {}
}
