/*
 * Wraps a DialogX CustomDialog that shows a spinner which cannot be cancelled, and can delay the
 * show with an RxJava timer. pendingTask holds the timer while it waits, and isShow and isPreShow
 * count it as showing. dismiss, onDismiss and onShow dispose it, so a waiting timer cannot show
 * the dialog after a dismiss or a second time.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.binding2.LoadingBinding;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import res.LayoutIds;

/**
 * 弹框
 */
public class LoadingDialog extends CustomDialog {

    private Disposable pendingTask;

    public LoadingDialog() {
        setCustomView(new OnBindView<CustomDialog>(LayoutIds.dialog_loading) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LoadingBinding binding = LoadingBinding.bind(v);
                // Circle is the SpinKit indeterminate drawable, set each time the custom view is
                // bound.
                binding.loader.setIndeterminateDrawable(new Circle());
            }
        });
        setCancelable(false);
    }

    /**
     * A null activity falls back to the no-argument show().
     */
    private void showNow(Activity context) {
        if (context == null) show();
        else show(context);
    }

    private void clearPendingTask() {
        pendingTask = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (pendingTask != null) pendingTask.dispose();
    }

    // Shows at once for a zero delay, otherwise after the delay in milliseconds
    public void showAfterDelay(Activity context, int initialDelay) {
        if (initialDelay == 0) {
            show(context);
        } else {
            // A new call replaces any waiting timer, so only the latest delay counts.
            if (pendingTask != null) {
                pendingTask.dispose();
            }
            // observeOn moves the show onto the main thread. doFinally clears the field both on
            // completion and on dispose, so pendingTask is non-null only while a timer is waiting.
            pendingTask = Completable.timer(initialDelay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> showNow(context))
                    .doFinally(this::clearPendingTask)
                    .subscribe();
        }
    }

    @Override
    public boolean isPreShow() {
        return super.isPreShow() || pendingTask != null;
    }

    @Override
    public boolean isShow() {
        return super.isShow() || pendingTask != null;
    }

    @Override
    public void onDismiss(CustomDialog dialog) {
        super.onDismiss(dialog);
        if (pendingTask != null) pendingTask.dispose();
    }

    @Override
    public void onShow(CustomDialog dialog) {
        super.onShow(dialog);
        // Once the dialog is visible, a still-waiting timer is disposed so it cannot show the
        // dialog again.
        if (pendingTask != null) pendingTask.dispose();
    }
}
