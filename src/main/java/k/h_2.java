package k;

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;

/**
 * Composes the request body of an operation.
 */
public final class h_2 {
  private h_2() {
  }

  /**
   * The JSON body with operationName and variables, plus the query text when withQueryDocument
   * is set and the persisted-query hash when autoPersistQueries is set.
   */
  public static ij.e_2 a(i.k_2<?, ?, ?> operation, boolean autoPersistQueries,
      boolean withQueryDocument, i.q_2 scalarTypeAdapters) {
    return new ij.e_2(OperationRequestBodyComposer.compose(operation, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters.adapters()));
  }
}
