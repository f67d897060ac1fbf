// Stands in for the Google Maps SDK (com.google.android.gms.maps.model.MapStyleOptions), which is
// served only through Google Play services.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A map style given as JSON text.
 */
public final class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  /**
   * Reads the style JSON from a raw resource. An unreadable resource throws
   * Resources.NotFoundException, as the SDK does.
   */
  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return new MapStyleOptions(out.toString("UTF-8"));
    } catch (IOException e) {
      throw new Resources.NotFoundException("failed to read resource " + resourceId + ": " + e);
    }
  }

  /**
   * Not part of the SDK: GoogleMap.setMapStyle asks whether the style parses, as the SDK reports
   * from setMapStyle. A style is a JSON array of rules.
   */
  public boolean isParsable() {
    try {
      new JSONArray(json);
      return true;
    } catch (JSONException e) {
      return false;
    }
  }
}
