package k;

import com.apollographql.apollo.api.internal.QueryDocumentMinifier;

/**
 * Minifies query documents.
 */
public final class k_2 {
  private k_2() {
  }

  public static String a(String queryDocument) {
    return QueryDocumentMinifier.minify(queryDocument);
  }
}
