/*
 * Static facade for coroutine builders: each method forwards its arguments unchanged to
 * BuildersKt__Builders_commonKt or BuildersKt__BuildersKt and returns that result.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BuildersKt {
   /**
    * Starts a coroutine in the scope and returns a Deferred that holds its eventual result.
    */
   public static final <T> Deferred<T> async(CoroutineScope $this$async, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
      return BuildersKt__Builders_commonKt.async($this$async, context, start, block);
   }

   /**
    * The $default forms take a bit mask of arguments to replace with defaults, plus a marker, and
    * pass both through.
    */
   public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaultsMask, Object marker) {
      return BuildersKt__Builders_commonKt.async$default(scope, context, start, block, defaultsMask, marker);
   }

   /**
    * Starts a coroutine for its side effects and returns its Job.
    */
   public static final Job launch(CoroutineScope $this$launch, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return BuildersKt__Builders_commonKt.launch($this$launch, context, start, block);
   }

   public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaultsMask, Object marker) {
      return BuildersKt__Builders_commonKt.launch$default(scope, context, start, block, defaultsMask, marker);
   }

   /**
    * Blocks the calling thread until the block completes and returns its value.
    */
   public static final <T> T runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
      return BuildersKt__BuildersKt.runBlocking(context, block);
   }

   public static Object runBlocking$default(CoroutineContext context, Function2 block, int defaultsMask, Object marker) throws InterruptedException {
      return BuildersKt__BuildersKt.runBlocking$default(context, block, defaultsMask, marker);
   }

   /**
    * Suspends the caller, runs the block in the given context and resumes with its result through
    * $completion.
    */
   public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> $completion) {
      return BuildersKt__Builders_commonKt.withContext(context, block, $completion);
   }
}
