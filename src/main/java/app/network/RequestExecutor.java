package app.network;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.network.callback.NetworkCallback;
import app.network.request.RequestEntry;

/**
 * Sends the legacy requests: methods 20 (POST) and 30 (PUT), and any request with a JSON body (sent
 * as POST when no method is given), carry that body; any other method
 * goes without one. It keeps the requests in flight until their result is delivered or they are
 * cancelled; a cancelled request's result reaches no callback.
 */
class RequestExecutor {
   private static final RequestExecutor INSTANCE = new RequestExecutor();
   private final ArrayList<RequestEntry> requests = new ArrayList<>();
   private final ResponseRouter router = new ResponseRouter();

   private RequestExecutor() {
   }

   static RequestExecutor getInstance() {
      return INSTANCE;
   }

   String dispatch(Context context, int method, String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject body, boolean cache, int tag, NetworkCallback callback) {
      RequestEntry entry = new RequestEntry(UUID.randomUUID().toString(), callback);
      synchronized (requests) {
         requests.add(entry);
      }
      if (method == 20 || method == 30 || body != null) {
         JsonRequestTask.sendAsync(context, entry, method, url, params, headers, body, tag);
      } else {
         HttpRequestTask.sendAsync(context, entry, method, url, params, headers, cache, tag);
      }
      return entry.getRequestId();
   }

   void notifyResult(Context context, String id, int statusCode, byte[] result, Map<String, List<String>> headers, int resultCode) {
      ArrayList<RequestEntry> snapshot;
      synchronized (requests) {
         snapshot = new ArrayList<>(requests);
      }
      router.onResponse(context, id, statusCode, result, headers, resultCode, snapshot);
   }

   void cancel(String id) {
      synchronized (requests) {
         for (int i = 0; i < requests.size(); i++) {
            RequestEntry entry = requests.get(i);
            if (entry.getRequestId().equals(id)) {
               requests.remove(i);
               HttpURLConnection connection = entry.getConnection();
               if (connection != null) {
                  connection.disconnect();
               }
               return;
            }
         }
      }
   }
}
