package app.crash.policy;

import android.content.Context;

/**
 * Turns a crash into a report and delivers it; true when delivered.
 */
public interface CrashUploader {
    boolean upload(Context context, String info, boolean filter);

    /**
     * May throw any Exception, so every caller has to catch it.
     */
    String buildCrashInfo(Context context, Throwable t, Thread thread, long time) throws Exception;
}
