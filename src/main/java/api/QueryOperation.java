package api;

/**
 * A query with the members of BaseOperation.
 */
public interface QueryOperation<D extends com.apollographql.apollo.api.Operation.Data, T,
    V extends com.apollographql.apollo.api.Operation.Variables>
    extends BaseOperation<D, T, V>, app.apollo.Query<D, T, V> {
}
