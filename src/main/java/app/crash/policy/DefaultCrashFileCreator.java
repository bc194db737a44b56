package app.crash.policy;

import android.content.Context;

import java.io.File;

/**
 * Crashes go to crash/crash.log in the app's files folder.
 */
public class DefaultCrashFileCreator implements CrashFileCreator {
    @Override
    public File createFile(Context context, Throwable t, Thread thread, long time) {
        // Every crash gets the same path. This method does not create the crash folder.
        return new File(new File(context.getFilesDir(), "crash"), "crash.log");
    }
}
