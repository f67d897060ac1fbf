package i;

import com.apollographql.apollo.api.OperationName;

/**
 * The name an operation is posted under (the operationName of the request body).
 */
public interface l_2 extends OperationName {
}
