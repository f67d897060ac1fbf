/*
 * Applies a mapper to each upstream value before handing it on. Subscribing through n wraps the
 * downstream observer in a MapObserver and attaches it to the source; values are then mapped in b,
 * or, once fusion is negotiated, mapped on demand in poll as the downstream drains the queue.
 */
package observable;

import lang.checks.Preconditions;
import functions.Function;
import io.reactivex.p_2;
import io.reactivex.q_2;
import app.rx.observers.FuseableObserver;

public final class ObservableMap<T, U> extends AbstractObservable<T, U> {

    final Function<? super T, ? extends U> mapper;

    public ObservableMap(p_2<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void n(q_2<? super U> observer) {
        source.c(new MapObserver<T, U>(observer, mapper));
    }

    static final class MapObserver<T, U> extends FuseableObserver<T, U> {
        final Function<? super T, ? extends U> mapper;

        MapObserver(q_2<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public void b(T t) {
            // Values arriving after done is set are dropped.
            if (done) {
                return;
            }

            // In fused mode the value is pulled through poll(), only the signal is forwarded
            if (fusionMode != 0) {
                downstream.b(null);
                return;
            }

            U v;

            try {
                // A null mapper result becomes an exception, so it goes to fail like a thrown one
                // and nothing is forwarded.
                v = Preconditions.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            downstream.b(v);
        }

        @Override
        public U poll() throws Exception {
            T t = queue.poll();
            // An empty queue yields null without calling the mapper; mapper exceptions propagate
            // to the caller of poll.
            return t != null ? Preconditions.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }

        @Override
        public int requestFusion(int mode) {
            return negotiateFusion(mode);
        }
    }
}
