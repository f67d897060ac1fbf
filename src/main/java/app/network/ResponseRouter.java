/*
 * Routes a finished response by status. Codes 200 to 299 go to the success handler and everything
 * else to the error handler, which passes codes other than 400 and 401 on to a success handler.
 */
package app.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.request.RequestEntry;

public class ResponseRouter {
   private ErrorResponseHandler errorHandler = new ErrorResponseHandler();
   private SuccessResponseHandler successHandler = new SuccessResponseHandler();

   public void onResponse(Context context, String requestId, int httpCode, byte[] byteArray, Map<String, List<String>> headers, int id, ArrayList<RequestEntry> requests) {
      if (httpCode >= 200 && httpCode < 300) {
         this.successHandler.deliverSuccess(context, requestId, httpCode, byteArray, headers, id, requests);
      } else {
         this.errorHandler.handleError(context, requestId, httpCode, byteArray, headers, id, requests);
      }

   }
}
