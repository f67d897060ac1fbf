package app.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/** Schedule a countdown until a time in the future, with regular notifications on intervals along the way. */
public abstract class CountdownTimer {

  private long stopTimeMillis;   //the system time to stop on

  private final long millisInFuture;

  private final long countdownIntervalMillis;

  private boolean cancelled = false;    //has the countdown been cancelled?

  private boolean finished = false; //has the countdown finished?

  public CountdownTimer(long millisInFuture, long countdownInterval) {
    // Intervals longer than one second add 15 ms to the total, so (10000, 2000) stores 10000 + 15
    // = 10015, while (10000, 1000) stays at 10000.
    if (countdownInterval > 1000) {
      millisInFuture += 15;
    } //pad intervals longer than a second by 15 ms
    this.millisInFuture = millisInFuture;
    this.countdownIntervalMillis = countdownInterval;
  }

  /**
   * A start time of zero or less calls onFinish at once and schedules no tick. cancelled is
   * cleared so a reset after cancel runs again.
   */
  private synchronized CountdownTimer start(long startTime) {
    cancelled = false;
    if (startTime <= 0) {
      onFinish();
      return this;
    }
    // elapsedRealtime is monotonic, so changes to the wall clock do not move the stop time.
    stopTimeMillis = SystemClock.elapsedRealtime() + startTime;
    handler.removeMessages(1);
    handler.sendMessage(handler.obtainMessage(1));
    return this;
  }

  public abstract void onFinish(); //the countdown has finished
  public abstract void onTick(long ms); //the tick passes the milliseconds until finished

  /**
   * start is private, so this is the way a countdown begins, always from the full duration.
   */
  public final synchronized void reset() {
    this.start(millisInFuture);
  }

  public final synchronized void cancel() {
    cancelled = true;
    // A tick already running holds the same lock and sees cancelled before scheduling another.
    handler.removeMessages(1);
  }

  //internal handler which manages the ticks

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      synchronized (CountdownTimer.this) {
        if (cancelled || finished) {
          return;
        }
        final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
        if (millisLeft <= 0) {
          onFinish();
        } else {
          // The time is read before onTick so that onTick's run time is taken out of the next
          // delay.
          long lastTickStart = SystemClock.elapsedRealtime();
          onTick(millisLeft);
          // take into account user's onTick taking time to execute
          long delay = lastTickStart + countdownIntervalMillis - SystemClock.elapsedRealtime();
          // special case: user's onTick took more than countdownIntervalMillis to complete, skip to next interval
          while (delay < 0) delay += countdownIntervalMillis;
          // With a 1000 ms interval and a 2300 ms onTick, delay goes -1300, -300, 700, so missed
          // ticks are skipped rather than queued.
          sendMessageDelayed(obtainMessage(1), delay);
        }
      }
    }
  };
}
