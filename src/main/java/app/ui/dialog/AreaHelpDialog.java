/*
 * Help dialog that shows a message, an image loaded with Glide from a resource id, and a close
 * button. onCreate inflates the layout, centres the window at 90% of the display width and blocks
 * dismissal by outside touches. It then calls setupViews, which binds the views and sizes the
 * image from that window width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

public class AreaHelpDialog extends Dialog
{
    /**
     * Used for the window service and for the Glide request.
     */
    private Context context;

    private String message;

    private int imageResId;

    public AreaHelpDialog(Context context, String message, int imageResId)
    {
        super(context, StyleRes.dialogTheme);
        this.context = context;

        this.message = message;
        this.imageResId = imageResId;
    }

    private void setupViews()
    {
        MaterialTextView messageView = findViewById(ViewIds.messageText);

        messageView.setText(message);

        AppCompatImageView closeButton = findViewById(ViewIds.closeButton);

        closeButton.setOnClickListener(this::onCloseClicked);

        AppCompatImageView imageView = findViewById(ViewIds.helpImage);

        // Example: a 1080 px wide display gives a 972 px window, so the image is 729 px wide and
        // 729 * 1920 / 1080 = 1296 px tall.
        if (getWindow() != null)
        {
            final WindowManager.LayoutParams params = getWindow().getAttributes();

            final ViewGroup.LayoutParams viewParams = imageView.getLayoutParams();

            // Reads the width set in onCreate, which is why setupViews must run after it.
            viewParams.width = (int) (params.width * 0.75);
            // Multiplying first matters, because 1920 / 1080 alone would truncate to 1 and give a
            // square.
            viewParams.height = viewParams.width * 1920 / 1080;

            imageView.setLayoutParams(viewParams);
        }

        Glide.with(context).load(imageResId).into(imageView);
    }

    private void onCloseClicked(View view)
    {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.areaHelpDialog);

        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        final int width = display.getWidth();

        final Window window = getWindow();

        if (window != null)
        {
            final WindowManager.LayoutParams parameters = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            parameters.width = (int) (width * 0.9);
        }

        // Touches outside are ignored, but the back key still cancels, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);

        setupViews();
    }
}
