/*
 * Loading dialog with a spinning image and a cancel button. onCreate inflates the layout, centres
 * the window at 90% of the display width and ignores outside touches. show starts an endless
 * rotation on the spinner, and cancelling notifies the listener before dismissing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.listener.CancelListener;

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

public class LoadingDialog2 extends Dialog
{
    private Context context;

    private AppCompatImageView spinner;

    /**
     * Must be non-null, because the cancel button calls it unconditionally.
     */
    private CancelListener listener;

    public LoadingDialog2(Context context, CancelListener listener)
    {
        super(context, StyleRes.dialogTheme);
        this.context = context;
        this.listener = listener;
    }

    private void setupViews()
    {
        spinner = findViewById(ViewIds.loadingSpinner);

        MaterialTextView button = findViewById(ViewIds.cancelButton);

        button.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View view)
    {
        // The listener runs first, while the dialog is still showing.
        listener.onCancel();

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.loadingDialog);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int width = display.getWidth();

        Window window = getWindow();

        if (window != null)
        {
            WindowManager.LayoutParams parameters = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            parameters.width = (int) (width * 0.9);
        }

        setCanceledOnTouchOutside(false);

        setupViews();
    }

    @Override
    public void show()
    {
        // super.show runs onCreate on the first show, and onCreate finds the spinner; starting the
        // animation before this call would hit a null view.
        super.show();

        // One full turn about the view's centre every 2000 ms at constant speed, repeating without
        // end; each show starts a fresh animation.
        Animation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);

        spinner.startAnimation(rotate);
    }
}
