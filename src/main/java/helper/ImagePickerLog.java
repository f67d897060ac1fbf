/*
 * Lazily creates one shared logger that forwards messages to Android Log under the tag
 * "ImagePicker". One enabled flag, which starts true, turns debug, warning and error output on or
 * off together for every caller.
 */
package helper;

import android.util.Log;

public class ImagePickerLog {

    private boolean enabled = true;

    private static ImagePickerLog instance;

    private ImagePickerLog() {
        // no instance
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static ImagePickerLog getInstance() {
        if (instance == null) {
            instance = new ImagePickerLog();
        }
        return instance;
    }

    public void debug(String msg) {
        if (enabled) {
            Log.d("ImagePicker", msg);
        }
    }

    public void error(String msg) {
        if (enabled) {
            Log.e("ImagePicker", msg);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warning(String msg) {
        if (enabled) {
            Log.w("ImagePicker", msg);
        }
    }
}
