package app.shared

/**
 * The one shared manager of the process.
 */
class SharedManager private constructor() {
    companion object {
        private val instance = SharedManager()

        @JvmStatic
        fun sharedInstance(): SharedManager = instance
    }
}
