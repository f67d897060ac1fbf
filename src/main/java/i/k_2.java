package i;

import app.apollo.ApolloOperation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import java.util.Collections;
import java.util.Map;
import okio.ByteString;

/**
 * An Apollo operation written with one-letter members: b composes the request body, c gives the
 * response mapper, d the query document, e the operation id, f the variables and a wraps the
 * parsed data. The Apollo members are answered from these.
 */
public interface k_2<D extends k_2.b_2, T, V extends k_2.c_2> extends ApolloOperation<D, T, V> {
  /**
   * The variables of an operation that takes none.
   */
  c_2 b = new c_2();

  ij.e_2 b(boolean autoPersistQueries, boolean withQueryDocument, q_2 scalarTypeAdapters);

  k.m_2<D> c();

  String d();

  String e();

  V f();

  T a(D data);

  @Override
  l_2 name();

  @Override
  default ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return b(autoPersistQueries, withQueryDocument, new q_2(scalarTypeAdapters)).bytes();
  }

  @Override
  default ResponseFieldMapper<D> responseFieldMapper() {
    return c();
  }

  @Override
  default String queryDocument() {
    return d();
  }

  @Override
  default String operationId() {
    return e();
  }

  @Override
  default V variables() {
    return f();
  }

  @Override
  default T wrapData(D data) {
    return a(data);
  }

  /**
   * Response data; a gives the marshaller that writes it back out.
   */
  interface b_2 extends Operation.Data {
    k.n_2 a();

    @Override
    default ResponseFieldMarshaller marshaller() {
      return a();
    }
  }

  /**
   * Operation variables; b gives their marshaller and c their name-to-value map. The base class
   * stands for no variables.
   */
  class c_2 extends Operation.Variables {
    public k.f b() {
      return new k.f() {
        @Override
        public void a(k.g_2 writer) {
        }
      };
    }

    public Map<String, Object> c() {
      return Collections.emptyMap();
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return b();
    }

    @Override
    public Map<String, Object> valueMap() {
      return c();
    }
  }
}
