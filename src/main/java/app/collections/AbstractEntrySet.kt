package app.collections

// Set of map entries whose membership check is delegated to containsEntry.
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : kotlin.collections.h_2<E>() {
    /**
     * Final, so subclasses decide membership only through containsEntry.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    /**
     * Takes any Map.Entry<K, V>, not just E.
     */
    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract override fun remove(element: E): Boolean
}
