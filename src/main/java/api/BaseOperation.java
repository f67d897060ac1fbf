/*
 * Lets an Apollo operation supply its parts under other names: queryDocument, variables,
 * composeRequestBody, wrapData and operationId each pass straight to getQueryDocument,
 * getVariables, prepareRequest, mapData and getOperationId. responseFieldMapper is redeclared to
 * return a Converter.
 */
package api;

import app.apollo.ApolloOperation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;
import support.core.Converter;

/**
 * An operation that names its members getQueryDocument, getVariables, prepareRequest, mapData,
 * getOperationId and responseFieldMapper (a Converter). The Apollo members are answered from
 * them.
 */
public interface BaseOperation<D extends com.apollographql.apollo.api.Operation.Data, T,
    V extends com.apollographql.apollo.api.Operation.Variables> extends ApolloOperation<D, T, V> {

  String getQueryDocument();

  V getVariables();

  ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters);

  T mapData(D data);

  String getOperationId();

  @Override
  Converter<D> responseFieldMapper();

  @Override
  default String queryDocument() {
    return getQueryDocument();
  }

  @Override
  default V variables() {
    return getVariables();
  }

  @Override
  default ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Overrides ApolloOperation's composer default, so the shorter composeRequestBody overloads,
    // which call this one, also end in prepareRequest.
    return prepareRequest(autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  default T wrapData(D data) {
    return mapData(data);
  }

  @Override
  default String operationId() {
    return getOperationId();
  }
}
