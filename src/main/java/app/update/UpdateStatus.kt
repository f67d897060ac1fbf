package app.update

/**
 * An update of the app in the store: a critical one must be installed, a non-critical one may be.
 */
enum class UpdateStatus {
    Critical,
    NonCritical
}
