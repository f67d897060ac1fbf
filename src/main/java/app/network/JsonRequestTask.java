/*
 * Performs a request with a JSON body on a new background thread and reports the result through
 * RequestExecutor.notifyResult. sendAsync builds the connection like the body-less task and stores
 * it on the RequestEntry. It then installs a TLS socket factory for https URLs, sets POST or PUT,
 * writes the serialized JSON, and only then reads the response. Unlike the body-less task,
 * readResponse lets IOExceptions from connecting or reading the status escape to sendAsync, where
 * they become status 400 with result code -1. A missing error stream also yields a null body
 * instead of an empty one.
 */
package app.network;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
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

import org.json.JSONObject;

import app.network.request.RequestEntry;
import app.network2.IntegerIds;

class JsonRequestTask {
   @NonNull
   private static HttpURLConnection openConnection3(Context context, String url, HashMap<String, String> params, HashMap<String, String> headers) throws IOException {
      URL load = UrlBuilder.buildUrl(url, params);
      HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(load.openConnection());
      connection.setConnectTimeout(context.getResources().getInteger(IntegerIds.connectTimeout));
      connection.setReadTimeout(context.getResources().getInteger(IntegerIds.readTimeout));
      connection.setRequestProperty("Content-Type", "application/json");
      if (headers != null) {
         Iterator iterator = headers.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            connection.setRequestProperty(key, headers.get(key));
         }
      }

      return connection;
   }

   private static void readResponse(HttpURLConnection connection, String requestId, Context context) throws IOException {
      // For POST and PUT, writing the body has already opened the connection, so this connect call
      // is then ignored.
      connection.connect();
      int httpCode = connection.getResponseCode();
      // A status whose text starts with 2 or 3 takes the success branch; for example, 302 is read
      // from the input stream with headers and result code 0.
      if (!String.valueOf(httpCode).startsWith("2") && !String.valueOf(connection.getResponseCode()).startsWith("3")) {
         if (httpCode != 408 && httpCode != 504) {
            InputStream errorStream = connection.getErrorStream();
            BufferedInputStream in = errorStream == null ? null : new BufferedInputStream(errorStream);
            // An error body is read in full and sent without headers; a connection with no error
            // stream reports a null body.
            notifyResult(context, requestId, httpCode, in == null ? null : readStream(context, in), null, -10);
         } else {
            notifyResult(context, requestId, httpCode, null, null, -2);
         }
      } else {
         BufferedInputStream in = null;

         try {
            in = new BufferedInputStream(connection.getInputStream());
            notifyResult(context, requestId, httpCode, readStream(context, in), connection.getHeaderFields(), 0);
         } catch (Exception e) {
            // Compares the exact class, so only FileNotFoundException itself, not a subclass,
            // gives -10; other read failures give -1.
            if (e.getClass().equals(FileNotFoundException.class)) {
               notifyResult(context, requestId, httpCode, null, null, -10);
            } else {
               notifyResult(context, requestId, httpCode, null, null, -1);
            }
         }
      }

      connection.disconnect();
   }

   /**
    * Copies the stream until read returns -1, in chunks sized by an integer resource. For example,
    * a 10,000-byte body with a 4096-byte buffer needs at least three reads before the final -1.
    */
   private static byte[] readStream(Context context, InputStream in) throws IOException {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      int bufferSize = context.getResources().getInteger(IntegerIds.bufferSize);
      byte[] buffer = new byte[bufferSize];

      int len;
      while((len = in.read(buffer, 0, bufferSize)) != -1) {
         bos.write(buffer, 0, len);
      }

      byte[] result = bos.toByteArray();
      bos.flush();
      return result;
   }

   private static void writeBody(HttpURLConnection connection, String body) throws IOException {
      // Encodes the body with the platform default charset; closing the writer also closes the
      // connection's output stream.
      OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
      wr.write(body);
      wr.flush();
      wr.close();
   }

   private static void notifyResult(Context context, String id, int statusCode, byte[] result, Map<String, List<String>> map, int resultCode) {
      RequestExecutor.getInstance().notifyResult(context, id, statusCode, result, map, resultCode);
   }

   public static void sendAsync(final Context context, final RequestEntry entry, final int method, final String url, final HashMap<String, String> params, final HashMap<String, String> headers, final JSONObject jsonObject, final int tag) {
      (new Thread(new Runnable() {
         @Override
         public void run() {
            TrafficStats.setThreadStatsTag(tag);

            try {
               HttpURLConnection connection = JsonRequestTask.openConnection3(context, url, params, headers);
               entry.setConnection(connection);
               JsonRequestTask.configureSsl(connection, url);
               // jsonObject.toString() runs here, so a null jsonObject throws NullPointerException
               // and ends as 400 with -10.
               JsonRequestTask.configureMethod(connection, method, jsonObject.toString());
               JsonRequestTask.readResponse(connection, entry.getRequestId(), context);
            } catch (IOException e) {
               // An IOException from opening, writing or reading the status gives 400 with -1.
               // Other exceptions, such as a TLS setup failure, give 400 with -10.
               JsonRequestTask.notifyResult(context, entry.getRequestId(), 400, null, null, -1);
            } catch (Exception e) {
               JsonRequestTask.notifyResult(context, entry.getRequestId(), 400, null, null, -10);
            } finally {
               TrafficStats.clearThreadStatsTag();
            }

         }
      })).start();
   }

   private static void configureMethod(HttpURLConnection urlConnection, int method, String body) throws IOException {
      if (body != null) {
         switch(method) {
         // Method 20 maps to POST and 30 to PUT; other values keep whatever method the connection
         // already has.
         case 20:
            urlConnection.setRequestMethod("POST");
            break;
         case 30:
            urlConnection.setRequestMethod("PUT");
         }

         urlConnection.setRequestProperty("Content-Type", "application/json");
         urlConnection.setDoInput(true);
         urlConnection.setDoOutput(true);
         Log.d("WSC_Request", body);
         // The body must be written before readResponse runs, because the request cannot be
         // extended once its response is read.
         writeBody(urlConnection, body);
      }

   }

   private static void configureSsl(HttpURLConnection urlConnection, String url) throws NoSuchAlgorithmException, KeyManagementException {
      if (URLUtil.isHttpsUrl(url)) {
         SSLContext context = SSLContext.getInstance("TLS");
         context.init((KeyManager[])null, (TrustManager[])null, new SecureRandom());
         SSLSocketFactory factory = context.getSocketFactory();
         ((HttpsURLConnection)urlConnection).setSSLSocketFactory(factory);
      }

   }
}
