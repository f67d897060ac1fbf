package li

/**
 * A property: a callable that yields a value.
 */
interface KProperty<out V> : KCallable<V>
