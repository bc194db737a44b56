/*
 * Static front for Timber: each method forwards its format and arguments to the matching Timber
 * level, and nothing is printed unless a Tree is planted. Tagged keeps one tag and applies it
 * through Timber.tag before each call.
 */
package app.log;

import timber.log.Timber;

/**
 * The app's log calls, printf style, handed to Timber; tag gives a logger bound to one tag.
 */
public final class Logger {

    private Logger() {
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /**
     * log and debug both go to Timber.d, so they differ only in name.
     */
    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void debug(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void info(String format, Object... args) {
        Timber.i(format, args);
    }

    public static void warn(Throwable t, String format, Object... args) {
        Timber.w(t, format, args);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static final class Tagged {
        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Timber.tag(tag).d(message);
        }

        public void debug(String format, Object... args) {
            Timber.tag(tag).d(format, args);
        }
    }
}
