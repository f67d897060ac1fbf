/*
 * Declares one conversion, toFlowable, returning the type io.reactivex.f<T>.
 */
package app.reactive;

public interface FlowableSource<T> {

    io.reactivex.f<T> toFlowable();
}
