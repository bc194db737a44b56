package app.crash.policy;

import android.content.Context;

import java.io.File;

/**
 * Chooses the file a crash is written to; null skips writing.
 */
public interface CrashFileCreator {
    /**
     * Receives the same crash details that CrashFilter.accept sees.
     */
    File createFile(Context context, Throwable t, Thread thread, long time);
}
