/*
 * Delivers a response to the request's callback on the main thread, then asks RequestExecutor to
 * cancel that request id.
 */
package app.network;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.callback.NetworkCallback;
import app.network.request.RequestBase;
import app.network.request.RequestEntry;

public class SuccessResponseHandler {
   /**
    * Scans linearly and returns the first matching entry's callback, or null.
    */
   private NetworkCallback findCallback(String requestId, ArrayList<RequestEntry> requests) {
      RequestBase request = null;
      for(int index = 0; index < requests.size(); ++index) {
         RequestBase entry = requests.get(index);
         if (entry.getRequestId().equals(requestId)) {
            request = entry;
            break;
         }
      }

      return request != null ? request.getCallback() : null;
   }

   public void deliverSuccess(Context context, String requestId, int httpCode, byte[] byteArray, Map<String, List<String>> headers, int id, ArrayList<RequestEntry> requests) {
      // The callback is looked up on the calling thread before posting; when no entry matches,
      // nothing is delivered and the cancel call is skipped.
      NetworkCallback callback = this.findCallback(requestId, requests);
      (new Handler(context.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            if (callback != null) {
               callback.onResponse(id, httpCode, byteArray, headers);
               RequestExecutor.getInstance().cancel(requestId);
            }

         }
      });
   }
}
