/*
 * Starts a request in one of three ways and records it in RequestManager2.pendingRequests so that
 * it can be cancelled later. The token variants first ask TokenManager for a basic or user token
 * and return a timestamp-based id, mapped to itself as a placeholder. When the token callback
 * succeeds, it adds an Authorization header and hands the request to RequestExecutor, whose
 * request id then replaces the placeholder value. Token errors are reported to the callback
 * instead, either as a 400 failure or as a 401 on the main thread.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.network.callback.NetworkCallback;
import app.network2.StringIds;
import auth.callback.AuthCallback;
import auth.token.TokenManager;

class RequestDispatcher {
   private static final RequestDispatcher INSTANCE = new RequestDispatcher();

   private RequestDispatcher() {
   }

   static RequestDispatcher getInstance() {
      return INSTANCE;
   }

   /**
    * The id passed here is the token error code, so the callback receives that code, for example
    * -2, as its id with status 400.
    */
   private void notifyError(Context context, int id, NetworkCallback callback) {
      RequestManager2.getInstance().notifyFailure(context, id, 400, callback);
   }

   private void notifyUnauthorized(Context context, int id, NetworkCallback callback) {
      if (callback != null) {
         // Calls the callback directly when already on the main looper and posts to it otherwise,
         // so the 401 reaches the callback on the main thread either way.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResponse(id, 401, null, null);
         } else {
            (new Handler(context.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  callback.onResponse(id, 401, null, null);
               }
            });
         }
      }

   }

   String dispatchWithToken(Context context, int method, String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject jsonObject, boolean cache, int tag, NetworkCallback callback) {
      String id = String.valueOf(System.nanoTime());
      // The placeholder entry lets cancelRequest find this id before a token arrives.
      RequestManager2.getInstance().pendingRequests.put(id, id);
      TokenManager.getInstance().requestBasicToken(context, new AuthCallback() {
         @Override
         public void onResult(int resultId, int errorCode, String token) {
            // Any errorCode not listed is ignored, leaving the callback uncalled and the
            // placeholder in place.
            switch(errorCode) {
            case -2:
            case -1:
            case -10:
               RequestDispatcher.this.notifyError(context, errorCode, callback);
               break;
            case 0:
               HashMap<String, String> queryParams = params == null ? new HashMap<String, String>() : params;
               // headers comes from RequestManager2.dispatch, where addDefaultHeaders never
               // returns null; a null map would throw here.
               headers.put("Authorization", "Bearer " + token);
               String requestId = RequestExecutor.getInstance().dispatch(context, method, url, queryParams, headers, jsonObject, cache, tag, callback);
               RequestManager2.getInstance().pendingRequests.put(id, requestId);
            }

         }
      });
      return id;
   }

   String dispatchWithRefresh(Context context, int method, String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject jsonObject, boolean cache, int tag, NetworkCallback callback) {
      String id = String.valueOf(System.nanoTime());
      RequestManager2.getInstance().pendingRequests.put(id, id);
      TokenManager.getInstance().requestUserToken(context, new AuthCallback() {
         @Override
         public void onResult(int resultId, int errorCode, String token) {
            switch(errorCode) {
            // -20 reaches the callback as a 401 with id -20. Code 1000 broadcasts the
            // invalid-grant action and reports a 401 with id -22.
            case -20:
               RequestDispatcher.this.notifyUnauthorized(context, -20, callback);
               return;
            case -10:
            case -2:
            case -1:
               RequestDispatcher.this.notifyError(context, errorCode, callback);
               break;
            case 0:
               HashMap<String, String> queryParams = params == null ? new HashMap<String, String>() : params;
               headers.put("Authorization", "Bearer " + token);
               String requestId = RequestExecutor.getInstance().dispatch(context, method, url, queryParams, headers, jsonObject, cache, tag, callback);
               RequestManager2.getInstance().pendingRequests.put(id, requestId);
               break;
            case 1000:
               Intent intent = new Intent(context.getString(StringIds.invalidGrantAction));
               context.sendBroadcast(intent);
               RequestDispatcher.this.notifyUnauthorized(context, -22, callback);
            }

         }
      });
      return id;
   }

   String dispatch(Context context, int method, String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject jsonObject, boolean cache, int tag, NetworkCallback callback) {
      String requestId = RequestExecutor.getInstance().dispatch(context, method, url, params, headers, jsonObject, cache, tag, callback);
      // With no token step, the executor's id serves as both key and value.
      RequestManager2.getInstance().pendingRequests.put(requestId, requestId);
      return requestId;
   }
}
