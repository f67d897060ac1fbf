package startup

import app.features.FeatureManager
import com.quasavel.application.QuasavelApplication

/**
 * The last start-up step: the feature flags register their defaults and begin fetching their
 * remote values.
 */
object StartupTasks {
    fun run() {
        FeatureManager.getInstance(QuasavelApplication.context)
    }
}
