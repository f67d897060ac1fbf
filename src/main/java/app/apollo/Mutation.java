package app.apollo;

import com.apollographql.apollo.api.Operation;

/**
 * An Apollo mutation whose parse and request-body overloads come from ApolloOperation.
 */
public interface Mutation<D extends Operation.Data, T, V extends Operation.Variables>
    extends com.apollographql.apollo.api.Mutation<D, T, V>, ApolloOperation<D, T, V> {
}
