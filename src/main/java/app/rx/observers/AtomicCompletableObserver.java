/*
 * Subscribes to a Completable with no handler and keeps the upstream Disposable in itself, so the
 * caller can cancel the subscription. Completion or an error marks it disposed. An error goes to
 * RxJavaPlugins wrapped in OnErrorNotImplementedException.
 */
package app.rx.observers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        // The source has already finished, so the slot is only marked DISPOSED, and any later
        // dispose call does nothing.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable throwable) {
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
    }
}
