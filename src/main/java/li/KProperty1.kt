package li

import ei.OneArgCallback

/**
 * A property that has a single receiver.
 */
interface KProperty1<T, out V> : KProperty<V>, OneArgCallback<T, V> {

    /**
     * A getter of the property, represented as a function.
     */
    public val getter: Getter<T, V>

    /**
     * Returns the value of the property for the given receiver.
     */
    public fun get(receiver: T): V

    /**
     * Represents a property getter.
     */
    public interface Getter<T, out V> : KFunction<V>, OneArgCallback<T, V>
}
