/*
 * Returns true for any arguments, so the upload step never skips a crash.
 */
package app.crash.policy;

import android.content.Context;

/**
 * Every crash is reported.
 */
public class UploadCrashFilter implements CrashFilter {
    @Override
    public boolean accept(Context context, Throwable t, Thread thread, long time) {
        return true;
    }
}
