/*
 * Click listener that passes at most one click per 200 ms window. Because the flag and reset task
 * are static, one accepted click blocks every DebouncedClickListener.
 */
package ads;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    static boolean enabled = true;

    private static final Runnable reenableTask = new Runnable() {
        @Override public void run() {
            DebouncedClickListener.enabled = true;
        }
    };

    private long delayMillis = 200L;

    public abstract void onDebouncedClick(View v);

    @Override public final void onClick(View v) {
        if (enabled) {
            // The flag is cleared before the callback runs, so a click triggered inside
            // onDebouncedClick is ignored.
            enabled = false;
            v.postDelayed(reenableTask, delayMillis);
            onDebouncedClick(v);
        }
    }
}
