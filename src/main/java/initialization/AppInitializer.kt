package initialization

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Sets up Firebase for the app (from the google-services values in resources), once.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
