package api;

/**
 * An Apollo operation. Data3 is the root type of its response data; Data, Variables and
 * EMPTY_VARIABLES are Apollo's own.
 */
public interface Operation2<D extends com.apollographql.apollo.api.Operation.Data, T,
    V extends com.apollographql.apollo.api.Operation.Variables>
    extends com.apollographql.apollo.api.Operation<D, T, V> {

  interface Data3 extends com.apollographql.apollo.api.Operation.Data {
  }
}
