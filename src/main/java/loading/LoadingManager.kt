package loading

/**
 * Which loading indicators are showing, by key, each with the message it shows (null for none).
 */
object LoadingManager {
    private val showing = LinkedHashMap<String, String?>()

    @Synchronized
    fun show(key: String, message: String?) {
        showing[key] = message
    }

    @Synchronized
    fun hide(key: String) {
        showing.remove(key)
    }

    @Synchronized
    fun reset(key: String) {
        showing.remove(key)
    }
}
