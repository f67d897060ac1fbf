/*
 * Turns a non-2xx response into a callback result. It looks up the request's callback by id and
 * then does one of two things. For 400 and 401 with a body, it parses the body as JSON to look for
 * an invalid-grant error, which also triggers a broadcast or a token expiry, and then reports a
 * failure on the main thread. Any other code, or a missing body, is passed on unchanged to
 * SuccessResponseHandler.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.callback.NetworkCallback;
import app.network.request.RequestBase;
import app.network.request.RequestEntry;
import app.network2.StringIds;
import auth.token.TokenManager;

public class ErrorResponseHandler {
   /**
    * Scans linearly for the first entry whose request id equals requestId and returns null when
    * none matches; both notification paths skip a null callback.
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

   /**
    * For 400 and 401, the body must be JSON whose "error" is "invalid_grant". Any other body,
    * including non-JSON or one without "error", is reported to the callback as a failure. A 400 broadcasts the
    * invalid-grant action; a 401 expires the user token.
    */
   public void handleError(Context context, String requestId, int httpCode, byte[] byteArray, Map<String, List<String>> headers, int id, ArrayList<RequestEntry> requests) {
      NetworkCallback callback = this.findCallback(requestId, requests);
      SuccessResponseHandler deliver = new SuccessResponseHandler();
      if (httpCode == 400 && byteArray != null) {
         try {
            // Decodes with the platform default charset; a body that is not a JSON object throws
            // JSONException into the catch below.
            JSONObject jsonObject = new JSONObject(new String(byteArray));
            if (jsonObject.getString("error").equals("invalid_grant")) {
               context.sendBroadcast(new Intent(context.getString(StringIds.invalidGrantAction)));
               RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
            } else {
               RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
            }
         } catch (JSONException e) {
            RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
         }

      } else if (httpCode == 401 && byteArray != null) {
         try {
            JSONObject jsonObject = new JSONObject(new String(byteArray));
            if (jsonObject.getString("error").equals("invalid_grant")) {
               TokenManager.getInstance().expireUserToken(context, false);
               RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
            } else {
               RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
            }
         } catch (JSONException e) {
            RequestManager2.getInstance().notifyFailure(context, id, httpCode, callback);
         }

      } else {
         // Every other code keeps its real status, body and headers. This includes a 500, or a 400
         // or 401 with a null body, so a 503 arrives as onResponse(id, 503, body, headers).
         deliver.deliverSuccess(context, requestId, httpCode, byteArray, headers, id, requests);
      }
   }
}
