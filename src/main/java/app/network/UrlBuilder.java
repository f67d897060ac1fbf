/*
 * Builds a URL by appending URL-encoded query parameters to an address.
 */
package app.network;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class UrlBuilder {
   private static String buildQuery(HashMap<String, String> params) throws UnsupportedEncodingException {
      StringBuilder result = new StringBuilder();
      boolean first = true;
      // A null or empty map gives an empty query, so no question mark is appended.
      if (params != null && params.size() != 0) {
         for(Map.Entry<String, String> pair : params.entrySet()) {
            if (first) {
               first = false;
            } else {
               result.append("&");
            }

            // Keys and values are form-encoded as UTF-8, so {q="a b"} becomes "q=a+b". Pair order
            // follows HashMap iteration, and a null value throws, which buildUrl turns into a null
            // URL.
            result.append(URLEncoder.encode(pair.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
         }

         return result.toString();
      } else {
         return "";
      }
   }

   // falls back to the bare address when encoding fails; any other failure yields null
   static URL buildUrl(String address, HashMap<String, String> params) throws MalformedURLException {
      try {
         try {
            String query = buildQuery(params);
            return query.length() == 0 ? new URL(address) : new URL(address + "?" + query);
         } catch (UnsupportedEncodingException e) {
            return new URL(address);
         }
      } catch (Throwable e) {
         return null;
      }
   }
}
