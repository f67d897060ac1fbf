package support.core

/**
 * Writes one object's fields through the given Serializer.
 */
interface Handler2 {
    fun handle(serializer: Serializer)
}
