package api;

/**
 * A mutation with the members of BaseOperation.
 */
public interface Operation<D extends com.apollographql.apollo.api.Operation.Data, T,
    V extends com.apollographql.apollo.api.Operation.Variables>
    extends BaseOperation<D, T, V>, app.apollo.Mutation<D, T, V> {
}
