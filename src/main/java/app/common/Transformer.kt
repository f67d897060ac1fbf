/*
 * Functional interface that maps one value of type T to a result of type R, so a lambda can
 * implement it.
 */
package app.common

fun interface Transformer<T, R> {
    fun transform(value: T): R
}
