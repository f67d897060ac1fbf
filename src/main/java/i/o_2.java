package i;

import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A response field, built through the one-letter factories below, one per field type. A null
 * argument map or condition list stands for none.
 */
public class o_2 extends ResponseField {
  o_2(Type type, String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    super(type, responseName, fieldName,
        arguments == null ? Collections.<String, Object>emptyMap() : arguments, optional,
        conditions == null ? Collections.<Condition>emptyList() : conditions);
  }

  public static o_2 a(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.BOOLEAN, responseName, fieldName, arguments, optional, conditions);
  }

  public static o_2 b(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.DOUBLE, responseName, fieldName, arguments, optional, conditions);
  }

  public static o_2 c(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.INT, responseName, fieldName, arguments, optional, conditions);
  }

  public static o_2 d(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.LIST, responseName, fieldName, arguments, optional, conditions);
  }

  public static o_2 e(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.OBJECT, responseName, fieldName, arguments, optional, conditions);
  }

  public static o_2 f(String responseName, String fieldName, Map<String, Object> arguments,
      boolean optional, List<Condition> conditions) {
    return new o_2(Type.STRING, responseName, fieldName, arguments, optional, conditions);
  }
}
