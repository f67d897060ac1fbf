/*
 * Forwards a Single's success or error to downstream while writing its Disposable into a shared
 * reference, so whoever owns that reference can cancel the current source.
 */
package app.rx.observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingSingleObserver<T> implements SingleObserver<T> {
    final SingleObserver<? super T> downstream;

    final AtomicReference<Disposable> target;

    public ReplacingSingleObserver(AtomicReference<Disposable> target, SingleObserver<? super T> downstream) {
        this.target = target;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace puts the new Disposable in without disposing the previous one. Downstream gets
        // no onSubscribe here, so it must already hold a Disposable.
        DisposableHelper.replace(target, disposable);
    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }
}
