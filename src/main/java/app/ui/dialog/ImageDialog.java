/*
 * Centred dialog with a close button and a preview image view. onCreate inflates the layout, sets
 * the window to 90% of the display width and ignores outside touches. It then calls setupViews,
 * which wires the close button and sizes the image to 75% of that width at a 1080:1920 ratio. The
 * class sets no image itself.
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

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

public class ImageDialog extends Dialog
{
    private Context context;

    private AppCompatImageView closeButton;
    private AppCompatImageView imageView;

    public ImageDialog(Context context)
    {
        super(context, StyleRes.dialogTheme);
        this.context = context;
    }

    private void setupViews()
    {
        closeButton = findViewById(ViewIds.closeButton);

        closeButton.setOnClickListener(this::onCloseClicked);

        imageView = findViewById(ViewIds.previewImage);

        // Runs after onCreate has written parameters.width, on which the sizing depends. Example:
        // a 720 px display gives a 648 px window and a 486 x 864 px image.
        if (getWindow() != null)
        {
            final WindowManager.LayoutParams params = getWindow().getAttributes();

            final ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();

            imageViewParams.width = (int) (params.width * 0.75);
            imageViewParams.height = imageViewParams.width * 1920 / 1080;

            imageView.setLayoutParams(imageViewParams);
        }
    }

    private void onCloseClicked(View view)
    {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.imageDialog);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int width = display.getWidth();

        Window window = getWindow();

        if (window != null)
        {
            WindowManager.LayoutParams parameters = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            parameters.width = (int) (width * 0.9);
        }

        // The back key still closes the dialog.
        setCanceledOnTouchOutside(false);

        setupViews();
    }
}
