/*
 * Adds a boolean test(T) method on top of the inherited contract.
 */
package app.reactive;

public interface ConditionalQueue<T> extends io.reactivex.i_2<T> {

    boolean test(T value);
}
