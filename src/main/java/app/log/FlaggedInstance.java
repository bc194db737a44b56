/*
 * Holds an immutable enabled flag that can only be set through the private constructor; the
 * createDefault factory always returns an instance with the flag off.
 */
package app.log;

import java.util.logging.Logger;

public final class FlaggedInstance {
    private static final Logger LOG = Logger.getLogger(FlaggedInstance.class.getName());

    private final boolean enabled;

    private FlaggedInstance(boolean enabled) {
        this.enabled = enabled;
    }

    public static FlaggedInstance createDefault() {
        return new FlaggedInstance(false);
    }
}
