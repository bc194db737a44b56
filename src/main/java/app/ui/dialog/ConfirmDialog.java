/*
 * Confirmation card built on a DialogX CustomDialog, with a title, a message, up to two buttons
 * and an optional close icon. Each setter stores its value in a field and updates the view only
 * once the layout is bound. onBind then replays every stored value through the same setters, so
 * the dialog can be configured before or after it is shown. Button actions receive the dialog and
 * decide for themselves whether to dismiss it.
 */
package app.ui.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.function.Consumer;

import app.binding2.CardButtonsBinding;

import res.LayoutIds;

public class ConfirmDialog extends CustomDialog
{
    /**
     * Null until DialogX binds the layout; every setter checks it.
     */
    private CardButtonsBinding binding;

    private String title;
    private String message;
    private String firstButtonText;
    private Consumer firstButtonAction;
    private String secondButtonText;
    private Consumer secondButtonAction;
    /**
     * Kept across calls that pass no tint, so setNegativeButton does not clear an earlier tint.
     */
    private Integer secondButtonTint;

    /**
     * Defaults to false, so the close icon stays hidden unless it is turned on.
     */
    private boolean closeButtonVisible;

    public ConfirmDialog(String title, String message)
    {
        this.title = title;
        this.message = message;

        setCustomView(new OnBindView<CustomDialog>(LayoutIds.confirmDialog)
        {
            @Override
            public void onBind(CustomDialog dialog, View v)
            {
                binding = CardButtonsBinding.bind(v);

                bindViews();
            }
        });

        // An alpha of 76 out of 255 darkens the backdrop to about 30%.
        setMaskColor(ColorUtils.setAlphaComponent(Color.BLACK, 76));
    }

    private void bindViews()
    {
        // Listeners are attached once here; the setters change only text, visibility and tint.
        binding.image.setOnClickListener(this::onCloseClicked);

        setCloseButtonVisible(closeButtonVisible);

        setDialogTitle(title);
        setDialogMessage(message);

        binding.positiveButton.setOnClickListener(this::onFirstButtonClicked);

        // Replays the stored values. A null text hides a button, so a button that was never set
        // stays gone.
        setPositiveButton(firstButtonText, firstButtonAction);

        binding.negativeButton.setOnClickListener(this::onSecondButtonClicked);

        setSecondButtonWithTint(secondButtonText, secondButtonTint, secondButtonAction);
    }

    private void onCloseClicked(View view)
    {
        dismiss();
    }

    private void onFirstButtonClicked(View view)
    {
        // A button without an action does nothing when clicked, and does not dismiss either.
        if (firstButtonAction != null)
            firstButtonAction.accept(this);
    }

    private void onSecondButtonClicked(View view)
    {
        if (secondButtonAction != null)
            secondButtonAction.accept(this);
    }

    public ConfirmDialog setPositiveButton(String firstButtonText, Consumer<ConfirmDialog> firstButtonAction)
    {
        this.firstButtonText = firstButtonText;
        this.firstButtonAction = firstButtonAction;

        if (binding != null)
        {
            binding.positiveButton.setText(firstButtonText);
            binding.positiveButton.setVisibility(firstButtonText != null ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * Overridden only to return ConfirmDialog, so chained calls keep this type.
     */
    @Override
    public ConfirmDialog setCancelable(boolean cancelable)
    {
        super.setCancelable(cancelable);

        return this;
    }

    public ConfirmDialog setCloseButtonVisible(boolean visible)
    {
        closeButtonVisible = visible;

        if (binding != null)
            binding.image.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

    public ConfirmDialog setSecondButtonWithTint(String secondButtonText, Integer tint, Consumer secondButtonAction)
    {
        this.secondButtonText = secondButtonText;
        this.secondButtonAction = secondButtonAction;
        // A null tint leaves both the stored and the displayed tint unchanged.
        if (tint != null)
            this.secondButtonTint = tint;

        if (binding != null)
        {
            binding.negativeButton.setText(secondButtonText);
            binding.negativeButton.setVisibility(secondButtonText != null ? View.VISIBLE : View.GONE);

            if (tint != null)
                binding.negativeButton.setBackgroundTintList(ColorStateList.valueOf(tint));
        }

        return this;
    }

    public ConfirmDialog setNegativeButton(String secondButtonText, Consumer<ConfirmDialog> secondButtonAction)
    {
        return setSecondButtonWithTint(secondButtonText, null, secondButtonAction);
    }

    public ConfirmDialog setDialogMessage(String message)
    {
        this.message = message;

        if (binding != null)
            binding.message.setText(message);

        return this;
    }

    public ConfirmDialog setDialogTitle(String title)
    {
        this.title = title;

        if (binding != null)
        {
            binding.title.setText(title);
            // A null title hides the title view, while a null message just shows an empty message
            // view.
            binding.title.setVisibility(title != null ? View.VISIBLE : View.GONE);
        }

        return this;
    }
}
