/*
 * Declares one conversion, toSingle, returning the type io.reactivex.o_2<T>.
 */
package app.reactive;

import io.reactivex.o_2;

public interface SingleSource<T> {

    o_2<T> toSingle();
}
