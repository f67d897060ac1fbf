/*
 * Minimal queue contract whose poll may throw a checked Exception to callers.
 */
package app.reactive;

public interface SimpleQueue<T> {

	boolean offer(T e);

	T poll() throws Exception;

	boolean isEmpty();

	void clear();
}
