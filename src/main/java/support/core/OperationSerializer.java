package support.core;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import okio.ByteString;

/**
 * Composes the request body of an operation.
 */
public final class OperationSerializer {
  private OperationSerializer() {
  }

  /**
   * The JSON body with operationName and variables, plus the query text when withQueryDocument
   * is set and the persisted-query hash when autoPersistQueries is set.
   */
  public static ByteString serialize(Operation<?, ?, ?> operation, boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(operation, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }
}
