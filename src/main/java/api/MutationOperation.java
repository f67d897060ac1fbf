/*
 * Maps four Apollo members onto renamed ones: wrapData to adaptData, responseFieldMapper to
 * responseMapper, operationId to persistedQueryId and composeRequestBody to createRequest. Because
 * it extends app.apollo.Mutation, the shorter composeRequestBody overloads inherited from
 * ApolloOperation also end in createRequest.
 */
package api;

import app.apollo.Mutation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;
import support.core.Converter;

/**
 * A mutation that names its members adaptData, responseMapper (a Converter), persistedQueryId
 * and createRequest. The Apollo members are answered from them.
 */
public interface MutationOperation<D extends com.apollographql.apollo.api.Operation.Data, T,
    V extends com.apollographql.apollo.api.Operation.Variables> extends Mutation<D, T, V> {

  T adaptData(D data);

  Converter<D> responseMapper();

  String persistedQueryId();

  ByteString createRequest(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters);

  @Override
  default T wrapData(D data) {
    return adaptData(data);
  }

  @Override
  default Converter<D> responseFieldMapper() {
    // ApolloOperation's parse overloads reach responseMapper through this method.
    return responseMapper();
  }

  @Override
  default String operationId() {
    return persistedQueryId();
  }

  @Override
  default ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return createRequest(autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }
}
