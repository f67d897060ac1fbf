/*
 * Collects disposable resources so they can be disposed together. Any resource added after the
 * container is disposed is disposed at once instead of kept. The volatile disposed flag is read
 * before taking the lock and read again inside it, so calls after disposal return without locking.
 * dispose swaps the list out under the lock and disposes the entries outside it, collecting the
 * failures.
 */
package app.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import failures.FatalErrors;
import failures.MultipleFailuresException;
import helpers.SessionStore;
import lang.checks.Preconditions;
import resources.DisposableResource;

public final class CompositeDisposable implements DisposableResource, DisposableContainer {
    /**
     * Created on the first add and set to null by dispose; read and written only under this
     * object's lock.
     */
    List<DisposableResource> resources;
    volatile boolean disposed;

    @Override
    public boolean add(DisposableResource d) {
        Preconditions.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<DisposableResource> c = resources;

                    if (c == null) {
                        c = new LinkedList<>();
                        resources = c;
                    }
                    c.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the resource is disposed at once,
        // and false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(DisposableResource d) {
        // The resource is disposed only if remove really found it, so a resource that is not in
        // the list is left untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(DisposableResource d) {
        Preconditions.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<DisposableResource> c = resources;
            if (c == null || !c.remove(d)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes the given disposables.
     *
     * @param disposables the list of disposables to dispose
     */
    void disposeAll(List<DisposableResource> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;

        // Every entry is disposed even when an earlier one throws. Each throwable first goes to
        // FatalErrors.rethrowIfFatal, otherwise it is collected: one failure is rethrown
        // unchecked, while two or more become one MultipleFailuresException.
        for (DisposableResource d : disposables) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                FatalErrors.rethrowIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw SessionStore.asUnchecked(errors.get(0));
            }
            throw new MultipleFailuresException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<DisposableResource> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        // Runs outside the lock, and disposed is already true, so add calls made meanwhile dispose
        // their resource instead of adding it to the detached list.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
