/*
 * Reads identifying details of the current device. The Android ID comes from Settings.Secure
 * through the supplied context, and the model and OS release come from Build. getDeviceInfo joins
 * these into a three-line text block. isKnownTestDevice checks the Android ID against a fixed
 * table of labelled IDs.
 */
package app.device

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.shared.SharedManager

class DeviceInfo(private var context: Context?){

    // Known test devices: label to Android ID
    private var devices = arrayOf(
        "Alex Mobile" to "121e578944a83a7b"
        , "Testing Device Sony Marshmallow" to "1b74599c46d75573"
        , "Testing Device Samsung Kitkat 4.4.4" to "a1880f5ce846707e"
        , "Testing Device Lenovo Lollipop" to "f08f000bad7f90b3"
        , "Alex Kitkat Emulator" to "09cea02a1833331c"
        , "Blake Mobile" to "48f38d85fd40e0d2"
        , "Alex Emulator" to "f2056c5w5626a51c1"
        , "Alex Oreo Emulator" to "1fd4902bf2ff1a9e"
        , "Casey Mobile" to "5feec3803984feaa"
        , "Dana Debug Mobile" to "27aca19c9820091a"
        , "Dana Release Mobile" to "c9df21f1a4d06047"
        , "Erin Release Mobile" to "f2909715190b77de"
        , "Frank Release Mobile" to "87f5435a3fb172fc"
    )

    private var sharedInstance: SharedManager = SharedManager.sharedInstance()

    /**
     * On Android 8.0 and later this ID is scoped to the app signing key and user, so differently
     * signed builds on one phone see different values.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * The output has the form "Device ID: …", then "Device name: …", then "OS Version: …", each
     * ending in a newline.
     */
    fun getDeviceInfo(): String {
        return (("Device ID: "
                + Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
                + "\nDevice name: " + Build.MODEL
                + "\nOS Version: " + Build.VERSION.RELEASE) + "\n")
    }

    /**
     * Only the second element of each pair is compared, and the labels are ignored. The scan stops
     * at the first matching ID and returns false when none match.
     */
    fun isKnownTestDevice(): Boolean {
        var flag = false
        for (device in devices) {
            if (device.second == getAndroidId()) {
                flag = true
                break
            }
        }
        return flag
    }

    companion object {
        /**
         * Same as calling the constructor directly.
         */
        fun create(context: Context?): DeviceInfo {
            return DeviceInfo(context)
        }
    }

}
