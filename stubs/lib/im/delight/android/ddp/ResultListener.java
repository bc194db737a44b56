/*
 * Stand-in for Android-DDP (im.delight.android.ddp), which no registry here serves: the result
 * of a method call such as login.
 */
package im.delight.android.ddp;

public interface ResultListener {
    void onSuccess(String result);

    void onError(String error, String reason, String details);
}
