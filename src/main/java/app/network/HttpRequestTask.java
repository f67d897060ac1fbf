/*
 * Performs a body-less HTTP request on a new background thread and reports the outcome through
 * RequestExecutor.notifyResult. sendAsync opens an instrumented connection with the query string,
 * the JSON content type and the caller's headers, and stores it on the RequestEntry. It then
 * installs a TLS socket factory for https URLs, sets the method and cache flag, and reads the
 * response. Results carry the status, body bytes, headers on success, and a result code. The code
 * is 0 for a read 2xx or 3xx response and -2 for 408 or 504. It is -1 when opening, configuring or
 * fetching the status throws an IOException, and -10 for other failures.
 */
package app.network;

import android.content.Context;
import android.net.TrafficStats;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.IOUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.network.request.RequestEntry;
import app.network2.IntegerIds;

class HttpRequestTask {
   @NonNull
   private static HttpURLConnection openConnection2(Context context, String url, HashMap<String, String> params, HashMap<String, String> headers) throws IOException {
      URL load = UrlBuilder.buildUrl(url, params);
      HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(load.openConnection());
      connection.setConnectTimeout(context.getResources().getInteger(IntegerIds.connectTimeout));
      connection.setReadTimeout(context.getResources().getInteger(IntegerIds.readTimeout));
      connection.setRequestProperty("Content-Type", "application/json");
      // Caller headers are applied after the default Content-Type, so a caller-supplied
      // Content-Type replaces it.
      if (headers != null) {
         Iterator iterator = headers.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            connection.setRequestProperty(key, headers.get(key));
         }
      }

      return connection;
   }

   private static void readResponse(HttpURLConnection connection, String requestId, Context context) {
      try {
         int httpCode = connection.getResponseCode();
         if (!String.valueOf(httpCode).startsWith("2") && !String.valueOf(httpCode).startsWith("3")) {
            if (httpCode != 408 && httpCode != 504) {
               InputStream errorStream = connection.getErrorStream();
               // A missing error stream becomes an empty array, so the callback sees a zero-length
               // body rather than null.
               BufferedInputStream in = new BufferedInputStream(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
               notifyResult(context, requestId, httpCode, IOUtils.toByteArray(in), null, -10);
               in.close();
            } else {
               // The timeout statuses 408 and 504 are reported with no body and result code -2.
               notifyResult(context, requestId, httpCode, null, null, -2);
            }
         } else {
            BufferedInputStream in = null;

            try {
               in = new BufferedInputStream(connection.getInputStream());
               notifyResult(context, requestId, httpCode, IOUtils.toByteArray(in), connection.getHeaderFields(), 0);
               in.close();
            } catch (IOException e) {
               // If a success body cannot be read, the result keeps the real status but has no
               // body or headers.
               notifyResult(context, requestId, httpCode, null, null, -10);
            }
         }

         connection.disconnect();
      } catch (IOException e) {
         // A failed status read, such as a connect timeout, is reported as 404 with the exception
         // message bytes and -1.
         notifyResult(context, requestId, 404, e.getMessage().getBytes(), null, -1);
      }

   }

   public static void sendAsync(final Context context, final RequestEntry entry, final int method, final String url, final HashMap<String, String> params, final HashMap<String, String> headers, final boolean cache, final int tag) {
      (new Thread(new Runnable() {
         @Override
         public void run() {
            // Tags sockets opened on this thread for traffic accounting; the finally block clears
            // the tag on every exit.
            TrafficStats.setThreadStatsTag(tag);

            try {
               HttpURLConnection connection = HttpRequestTask.openConnection2(context, url, params, headers);
               // The connection is stored on the entry before any network I/O, so the entry holds
               // it while the request is in flight.
               HttpRequestTask.attachConnection(entry, connection, entry.getRequestId());
               // TLS setup must come before the response read, because getResponseCode opens the
               // connection.
               HttpRequestTask.configureSsl(connection, url);
               HttpRequestTask.configureMethod(connection, method, cache);
               HttpRequestTask.readResponse(connection, entry.getRequestId(), context);
            } catch (IOException e) {
               // An IOException from opening or configuring gives 400 with -1. Any other
               // exception, such as one from TLS setup, gives 400 with -10.
               HttpRequestTask.notifyResult(context, entry.getRequestId(), 400, null, null, -1);
            } catch (Exception e) {
               HttpRequestTask.notifyResult(context, entry.getRequestId(), 400, null, null, -10);
            } finally {
               TrafficStats.clearThreadStatsTag();
            }

         }
      })).start();
   }

   private static void attachConnection(RequestEntry entry, HttpURLConnection connection, String requestId) {
      entry.setConnection(connection);
   }

   private static void notifyResult(Context context, String id, int statusCode, byte[] result, Map<String, List<String>> map, int resultCode) {
      RequestExecutor.getInstance().notifyResult(context, id, statusCode, result, map, resultCode);
   }

   private static void configureMethod(HttpURLConnection urlConnection, int method, boolean enableCache) throws IOException {
      switch(method) {
      // Method 10 maps to GET and 40 to DELETE; any other value leaves the connection's default
      // method, GET.
      case 10:
         urlConnection.setRequestMethod("GET");
         break;
      case 40:
         urlConnection.setRequestMethod("DELETE");
      }

      urlConnection.setUseCaches(enableCache);
   }

   private static void configureSsl(HttpURLConnection urlConnection, String url) throws NoSuchAlgorithmException, KeyManagementException {
      if (URLUtil.isHttpsUrl(url)) {
         SSLContext context = SSLContext.getInstance("TLS");
         // Null key and trust managers make init use the installed defaults, and a fresh
         // SSLContext is built for each request.
         context.init((KeyManager[])null, (TrustManager[])null, new SecureRandom());
         SSLSocketFactory factory = context.getSocketFactory();
         ((HttpsURLConnection)urlConnection).setSSLSocketFactory(factory);
      }

   }
}
