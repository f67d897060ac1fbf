/*
 * Base for an operator observer that sits between upstream and downstream and also acts as the
 * downstream's QueueDisposable for queue fusion. onSubscribe stores the upstream, keeps it as a
 * queue when it supports fusion, then hands this object to downstream and runs onStart. Subclasses
 * call negotiateFusion from requestFusion, and call fail when their own code throws. The done flag
 * makes each terminal signal happen at most once.
 */
package app.rx.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import app.reactive.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class FuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    protected final Observer<? super R> downstream;

    protected Disposable upstream;

    protected QueueDisposable<T> queue;

    protected int fusionMode;

    protected boolean done;

    public FuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            // queue stays null when the upstream is not fuseable, and clear and isEmpty use it
            // without a check, so they hold only after fusion has succeeded.
            if (disposable instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>) disposable;
            }

            // When a subclass returns false here, downstream never receives onSubscribe.
            if (shouldStart()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    protected boolean shouldStart() {
        return true;
    }

    protected void onStart() {
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    protected final void fail(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        // Upstream is cancelled before onError so that it sends nothing after the error.
        this.upstream.dispose();
        onError(throwable);
    }

    protected final int negotiateFusion(int mode) {
        QueueFuseable<T> queue = this.queue;
        // A request carrying the BOUNDARY bit gets NONE without asking upstream, and fusionMode
        // changes only when upstream accepts a mode.
        if (queue != null && (mode & QueueFuseable.BOUNDARY) == 0) {
            int m = queue.requestFusion(mode);
            if (m != QueueFuseable.NONE) {
                fusionMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }
}
