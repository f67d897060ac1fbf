package li

import ei.NoArgCallback

/**
 * A property whose value is read without a receiver.
 */
interface KProperty0<out V> : KProperty<V>, NoArgCallback<V> {
    /**
     * Returns the value of the property.
     */
    fun get(): V
}
