// Stand-in for the CountdownView widget (cn.iwgang:countdownview, not served by Maven Central):
// it shows the time left as HH:MM:SS, ticks every second and reports the end.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * This stub is a text view that shows the time as text, whereas the library's CountdownView is a
 * View that draws its own digits.
 */
public class CountdownView extends AppCompatTextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener listener;
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                allShowZero();
                if (listener != null) listener.onEnd(CountdownView.this);
            } else {
                show(left);
                handler.postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        stop();
        endAt = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void allShowZero() {
        show(0);
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }
}
