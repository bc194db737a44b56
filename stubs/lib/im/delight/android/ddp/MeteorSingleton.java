/*
 * Stand-in for Android-DDP (im.delight.android.ddp), which no registry here serves: the one
 * Meteor client of the process.
 */
package im.delight.android.ddp;

import android.content.Context;

public class MeteorSingleton extends Meteor {
    private static MeteorSingleton mInstance;

    private MeteorSingleton(Context context, String serverUri) {
        super(context, serverUri);
    }

    /**
     * Android-DDP also overloads this with a protocol version.
     */
    public static synchronized MeteorSingleton createInstance(Context context, String serverUri) {
        if (mInstance != null) {
            throw new IllegalStateException("An instance has already been created");
        }
        mInstance = new MeteorSingleton(context, serverUri);
        return mInstance;
    }

    public static synchronized MeteorSingleton getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException("Please call `createInstance(...)` first");
        }
        return mInstance;
    }

    public static synchronized boolean hasInstance() {
        return mInstance != null;
    }
}
