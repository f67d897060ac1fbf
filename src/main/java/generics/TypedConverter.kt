/*
 * Declares an empty generic interface over two type parameters, P and Q.
 */
package generics

interface TypedConverter<P, Q> {
}
