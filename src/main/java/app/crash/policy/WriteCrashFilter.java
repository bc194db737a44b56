package app.crash.policy;

import android.content.Context;

/**
 * Every crash is written to the crash file.
 */
public class WriteCrashFilter implements CrashFilter {
    @Override
    public boolean accept(Context context, Throwable t, Thread thread, long time) {
        // The arguments are ignored, and every crash is accepted.
        return true;
    }
}
