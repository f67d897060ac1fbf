/*
 * Stores boolean flags in the app's default SharedPreferences. A key that was never set reads as
 * false. This class can only set a flag to true, never back to false.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ImagePickerPreferences {

  private Context context;

  public ImagePickerPreferences(Context context) {
    this.context = context;
  }

  public boolean getBoolean(String key) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs.getBoolean(key, false);
  }

  public void setTrue(String key) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putBoolean(key, true);
    // apply saves the change in memory at once and writes it to disk in the background, without
    // blocking the caller.
    editor.apply();
  }
}
