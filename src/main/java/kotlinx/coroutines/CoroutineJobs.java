/*
 * Static facade over job helpers: each method forwards to JobKt__JobKt or JobKt__FutureKt, and
 * several names differ from the helper they call.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineJobs {
   /**
    * Creates a new CompletableJob whose parent is the given job, rather than a handle on that job.
    */
   public static final CompletableJob attachHandle(Job $this$attachHandle) {
      return JobKt__JobKt.Job($this$attachHandle);
   }

   public static CompletableJob attachHandle(Job job, int defaultsMask, Object marker) {
      return JobKt__JobKt.Job$default(job, defaultsMask, marker);
   }

   public static final void cancelJob(Job $this$cancelJob, String message, Throwable cause) {
      JobKt__JobKt.cancel($this$cancelJob, message, cause);
   }

   public static final void cancelContext(CoroutineContext $this$cancelContext, CancellationException cause) {
      JobKt__JobKt.cancel($this$cancelContext, cause);
   }

   public static void cancelJob(Job job, String message, Throwable cause, int defaultsMask, Object marker) {
      JobKt__JobKt.cancel$default(job, message, cause, defaultsMask, marker);
   }

   public static void cancelContext(CoroutineContext context, CancellationException cause, int defaultsMask, Object marker) {
      JobKt__JobKt.cancel$default(context, cause, defaultsMask, marker);
   }

   /**
    * Cancels the job and then waits for it to complete; it does not only join.
    */
   public static final Object joinJob(Job $this$joinJob, Continuation<? super Unit> $completion) {
      return JobKt__JobKt.cancelAndJoin($this$joinJob, $completion);
   }

   /**
    * Cancels the future when the continuation is cancelled.
    */
   public static final void bindFuture(CancellableContinuation<?> $this$bindFuture, Future<?> future) {
      JobKt__FutureKt.cancelFutureOnCancellation($this$bindFuture, future);
   }

   /**
    * Throws CancellationException if the job is no longer active.
    */
   public static final void ensureActive(Job $this$ensureActive) {
      JobKt__JobKt.ensureActive($this$ensureActive);
   }

   public static final void ensureActive(CoroutineContext $this$ensureActive) {
      JobKt__JobKt.ensureActive($this$ensureActive);
   }

   /**
    * Returns the Job in the context, throwing IllegalStateException when the context has none.
    */
   public static final Job getJob(CoroutineContext $this$job) {
      return JobKt__JobKt.getJob($this$job);
   }
}
