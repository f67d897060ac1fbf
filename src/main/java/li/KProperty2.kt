package li

import ei.TwoArgCallback

/**
 * A property that has two receivers.
 */
interface KProperty2<D, E, out V> : KProperty<V>, TwoArgCallback<D, E, V> {
    /**
     * Getter of the property, represented as a function.
     */
    public val getter: Getter<D, E, V>

    /**
     * Returns the value of the property for the given pair of receivers.
     */
    public fun get(receiver1: D, receiver2: E): V

    /**
     * Represents a property getter.
     */
    public interface Getter<D, E, out V> : KFunction<V>, TwoArgCallback<D, E, V>
}
