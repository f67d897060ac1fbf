/*
 * Public entry point for network requests, kept as a lazily created singleton. sendRequest unpacks
 * a NetworkRequestParams and fills in default, language and user-agent headers. It then routes by
 * auth type to RequestDispatcher and returns an id that cancelRequest accepts. pendingRequests,
 * shared with RequestDispatcher, maps each returned id to the executor's request id, and
 * notifyFailure delivers failures for the whole package on the main thread.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.network.callback.NetworkCallback;
import app.network.params.NetworkRequestParams;
import app.network.params.Params;
import app.network.response.ResponseStrings;
import app.network2.StringIds;
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;

public class RequestManager2 {
   private String userAgent;
   private static RequestManager2 instance = null;
   /**
    * The key is the id handed to callers; the value is the RequestExecutor id, which equals the
    * key while a token request is pending.
    */
   HashMap<String, String> pendingRequests = new HashMap();

   private RequestManager2() {
   }

   @NonNull
   private HashMap<String, String> addDefaultHeaders(Context context, HashMap<String, String> params) {
      // A null header map is replaced, so the token paths can always add the Authorization header.
      if (params == null) {
         params = new HashMap();
      }

      // A caller's value for the default header wins, while the user-agent header is always
      // overwritten with the setUserAgent prefix plus device details.
      if (!((HashMap)params).containsKey(context.getString(StringIds.defaultHeaderName))) {
         ((HashMap)params).put(context.getString(StringIds.defaultHeaderName), context.getString(StringIds.defaultHeaderValue));
      }

      // both language headers carry the same value; fall back to the user's language when neither is set
      if (!((HashMap)params).containsKey(context.getString(StringIds.languageHeaderName)) || !((HashMap)params).containsKey(context.getString(StringIds.languageHeaderAltName))) {
         if (((HashMap)params).containsKey(context.getString(StringIds.languageHeaderName))) {
            ((HashMap)params).put(context.getString(StringIds.languageHeaderAltName), ((HashMap)params).get(context.getString(StringIds.languageHeaderName)));
         } else if (((HashMap)params).containsKey(context.getString(StringIds.languageHeaderAltName))) {
            ((HashMap)params).put(context.getString(StringIds.languageHeaderName), ((HashMap)params).get(context.getString(StringIds.languageHeaderAltName)));
         } else {
            ((HashMap)params).put(context.getString(StringIds.languageHeaderAltName), UserPreferences.Companion.getInstance().getLanguageCode(context));
            ((HashMap)params).put(context.getString(StringIds.languageHeaderName), UserPreferences.Companion.getInstance().getLanguageCode(context));
         }
      }

      ((HashMap)params).put(context.getString(StringIds.userAgentHeaderName), this.userAgent + this.buildUserAgent());
      return params;
   }

   /**
    * Produces " (Linux; Android <release>; <model> Build/<display>)". String concatenation turns
    * an unset prefix into the text null ahead of it.
    */
   private String buildUserAgent() {
      return " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.DISPLAY + ")";
   }

   private String dispatch(Context context, int method, int auth, String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject body, boolean cache, int tag, NetworkCallback callback) {
      headers = this.addDefaultHeaders(context, headers);
      // auth: 0 = no token, 10 = basic token, 20 = user token
      switch(auth) {
      case 0:
         return RequestDispatcher.getInstance().dispatch(context, method, url, params, headers, body, cache, tag, callback);
      case 10:
         return RequestDispatcher.getInstance().dispatchWithToken(context, method, url, params, headers, body, cache, tag, callback);
      case 20:
         return RequestDispatcher.getInstance().dispatchWithRefresh(context, method, url, params, headers, body, cache, tag, callback);
      default:
         // An unknown auth type reports status 400 with id -200 and returns null instead of a
         // request id.
         this.notifyFailure(context, -200, 400, callback);
         return null;
      }
   }

   public static RequestManager2 getInstance() {
      if (instance == null) {
         instance = new RequestManager2();
      }

      return instance;
   }

   /**
    * Returns false only for ids that were never recorded or were already removed; a known id is
    * dropped from the map.
    */
   public synchronized boolean cancelRequest(String id) {
      String executorId = this.pendingRequests.get(id);
      if (executorId != null) {
         // While a token request is pending, the value equals the key, so the executor is asked to
         // cancel the placeholder id.
         RequestExecutor.getInstance().cancel(executorId);
         this.pendingRequests.remove(id);
      } else {
         if (!this.pendingRequests.containsKey(id)) {
            return false;
         }

         this.pendingRequests.remove(id);
      }

      return true;
   }

   public String getStatusMessage(Context context, int statusCode) {
      return ResponseStrings.getStatusMessage(context, statusCode);
   }

   public String getAppInfo(Context context) {
      return ResponseStrings.getAppInfo(context);
   }

   public String sendRequest(Params params) {
      // Any Params that is not a NetworkRequestParams throws ClassCastException here.
      NetworkRequestParams p = (NetworkRequestParams)params;
      return this.dispatch(p.context, p.method, p.authType, p.url, p.params, p.headers, p.body, p.useCache, p.tag, p.callback);
   }

   void notifyFailure(Context context, int id, int statusCode, NetworkCallback callback) {
      (new Handler(context.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            if (callback != null) {
               callback.onResponse(id, statusCode, null, null);
            }

         }
      });
   }

   /**
    * Types 90 and 100 choose one of two fixed product prefixes, and any other type leaves it
    * empty, so type 5 with version 3.4 gives "/3.4".
    */
   public void setUserAgent(int type, String version) {
      this.userAgent = "";
      switch(type) {
      case 90:
         this.userAgent = this.userAgent + "AcmeConsumer";
         break;
      case 100:
         this.userAgent = this.userAgent + "AcmeLive";
      }

      this.userAgent = this.userAgent + "/" + version;
   }
}
