package app.crash.policy;

import android.content.Context;
import android.util.Log;

/**
 * The app names no crash endpoint, so reports are delivered to the log.
 */
public class DefaultCrashUploader implements CrashUploader {
    @Override
    public boolean upload(Context context, String info, boolean filter) {
        // Logging cannot fail here, so this always returns true. The filter argument is ignored.
        Log.e("CrashHandler", info);
        return true;
    }

    @Override
    public String buildCrashInfo(Context context, Throwable t, Thread thread, long time) {
        // time is printed as the raw long, unformatted.
        return "Time: " + time + "\nThread: " + thread.getName() + "\n" + Log.getStackTraceString(t);
    }
}
