/*
 * Delivers one outcome to a downstream Observer: a value followed by completion, completion alone,
 * or an error, with the state kept in the inherited atomic int. After ASYNC fusion, emit stores
 * the value and signals onNext(null) so that downstream pulls the value with poll. Otherwise the
 * value is passed to downstream directly.
 */
package app.rx.observers;

import io.reactivex.Observer;
import app.reactive.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

// State values: 2 terminated, 4 disposed, 8 fused and waiting, 16 value ready, 32 value consumed
public class FusedItemEmitter<T> extends AtomicFusedState<T> {
    protected final Observer<? super T> downstream;

    protected T value;

    public FusedItemEmitter(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    public final void complete() {
        int state = get();
        // The mask 0x36 covers states 2, 4, 16 and 32, so only the start state and the
        // fused-waiting state 8 let a signal through; for example, 8 & 0x36 is 0.
        if ((state & 0x36) != 0) {
            return;
        }
        lazySet(2);
        downstream.onComplete();
    }

    public final void emit(T value) {
        int state = get();
        if ((state & 0x36) != 0) {
            return;
        }
        Observer<? super T> downstream = this.downstream;
        if (state == 8) {
            this.value = value;
            lazySet(16);
            downstream.onNext(null);
        } else {
            lazySet(2);
            downstream.onNext(value);
        }
        // Completion is skipped only when downstream disposed this emitter during onNext.
        if (get() != 4) {
            downstream.onComplete();
        }
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    public final void error(Throwable throwable) {
        int state = get();
        if ((state & 0x36) != 0) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        lazySet(2);
        downstream.onError(throwable);
    }

    @Override
    public void dispose() {
        set(4);
        value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() throws Exception {
        if (get() == 16) {
            T value = this.value;
            this.value = null;
            lazySet(32);
            return value;
        }
        return null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only ASYNC fusion is accepted, and moving to state 8 routes the next emit through poll.
        if ((mode & QueueFuseable.ASYNC) != 0) {
            lazySet(8);
            return QueueFuseable.ASYNC;
        }
        return QueueFuseable.NONE;
    }
}
