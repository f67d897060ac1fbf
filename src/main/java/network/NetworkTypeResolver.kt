/*
 * One shared instance from getInstance() reads the active network's capabilities on each call and
 * caches nothing.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Names the kind of network the phone is on: "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE".
 */
class NetworkTypeResolver private constructor() {

    fun getNetworkType(context: Context): String {
        // A missing service, no active network or no capabilities for it all give "NONE".
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        // Order sets priority: a network reporting both Wi-Fi and cellular transports counts as
        // "WIFI".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    companion object {
        private val instance = NetworkTypeResolver()

        fun getInstance(): NetworkTypeResolver = instance
    }
}
