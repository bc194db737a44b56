package app.crash.policy;

import android.content.Context;

/**
 * Decides whether one crash is handled by a step.
 */
public interface CrashFilter {
    /**
     * Returning false skips this step for this crash only.
     */
    boolean accept(Context context, Throwable t, Thread thread, long time);
}
