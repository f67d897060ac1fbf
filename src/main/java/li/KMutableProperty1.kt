package li

/**
 * A property with a single receiver.
 */
interface KMutableProperty1<T, V> : KProperty1<T, V>, KProperty<V>
