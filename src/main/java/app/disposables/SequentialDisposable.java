/*
 * Holds one disposable in an atomic reference and delegates replace, set, dispose and the disposed
 * check to DisposableReferences.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import resources.DisposableResource;

public final class SequentialDisposable extends AtomicReference<DisposableResource> implements DisposableResource {

    public SequentialDisposable() {
    }

    /**
     * lazySet is enough here because no other thread can see the object before the constructor
     * returns.
     */
    public SequentialDisposable(DisposableResource initialDisposable) {
        lazySet(initialDisposable);
    }

    public boolean replace(DisposableResource newDisposable) {
        return DisposableReferences.replace(this, newDisposable);
    }

    public boolean set(DisposableResource newDisposable) {
        return DisposableReferences.set(this, newDisposable);
    }

    @Override
    public void dispose() {
        DisposableReferences.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableReferences.isDisposed(get());
    }
}
