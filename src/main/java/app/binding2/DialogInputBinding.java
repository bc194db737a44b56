/*
 * Binds the dialog layout LayoutIds.dialogInput. bind finds eight required views below the root by
 * their ViewIds, uses the root itself as dialogContainer, and builds the binding, throwing through
 * missing at the first view not found. Two inflate overloads load the layout, the short one with
 * no parent, and both end in bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class DialogInputBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull public final MaterialButton btnSubmit;
    @NonNull public final MaterialTextView dialogTitle;
    @NonNull public final MaterialTextView dialogMessage;
    @NonNull public final MaterialTextView dialogHint;
    @NonNull public final MaterialTextView dialogFooter;
    /**
     * This is the same object as rootView: bind passes the cast root for both, so dialogContainer
     * and getRoot() refer to one view.
     */
    @NonNull public final ConstraintLayout dialogContainer;
    @NonNull public final EditText dialogInput;
    @NonNull public final FrameLayout dialogProgress;
    @NonNull public final MaterialTextView dialogOverlayText;

    /**
     * Only stores references. The order must match the call at the end of bind, because several
     * parameters share the MaterialTextView type and a swap would still compile.
     */
    private DialogInputBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton btnSubmit,
        @NonNull MaterialTextView dialogTitle,
        @NonNull MaterialTextView dialogMessage,
        @NonNull MaterialTextView dialogHint,
        @NonNull MaterialTextView dialogFooter,
        @NonNull ConstraintLayout dialogContainer,
        @NonNull EditText dialogInput,
        @NonNull FrameLayout dialogProgress,
        @NonNull MaterialTextView dialogOverlayText
    ) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.dialogHint = dialogHint;
        this.dialogFooter = dialogFooter;
        this.dialogContainer = dialogContainer;
        this.dialogInput = dialogInput;
        this.dialogProgress = dialogProgress;
        this.dialogOverlayText = dialogOverlayText;
    }

    /**
     * Lookups search the root's children and their descendants, never root itself. A root that is
     * not a ViewGroup therefore fails at btnSubmit, the first check.
     */
    @NonNull
    public static DialogInputBinding bind(@NonNull View root) {
        int missingId;

        int btnSubmitId = ViewIds.btnSubmit;
        MaterialButton btnSubmit =
                ViewBindings.findChildViewById(root, btnSubmitId);
        if (btnSubmit == null) {
            missingId = btnSubmitId;
            return missing(root, missingId);
        }

        int dialogTitleId = ViewIds.dialogTitle;
        MaterialTextView dialogTitle =
                ViewBindings.findChildViewById(root, dialogTitleId);
        if (dialogTitle == null) {
            missingId = dialogTitleId;
            return missing(root, missingId);
        }

        // dialogMessage is looked up by ViewIds.subtitleText, not by an id named after the field.
        // RecyclerListBinding reads the same id for tvActionSubtitle, so a change to that id
        // affects both bindings.
        int dialogMessageId = ViewIds.subtitleText;
        MaterialTextView dialogMessage =
                ViewBindings.findChildViewById(root, dialogMessageId);
        if (dialogMessage == null) {
            missingId = dialogMessageId;
            return missing(root, missingId);
        }

        int dialogHintId = ViewIds.dialogHint;
        MaterialTextView dialogHint =
                ViewBindings.findChildViewById(root, dialogHintId);
        if (dialogHint == null) {
            missingId = dialogHintId;
            return missing(root, missingId);
        }

        int dialogFooterId = ViewIds.dialogFooter;
        MaterialTextView dialogFooter =
                ViewBindings.findChildViewById(root, dialogFooterId);
        if (dialogFooter == null) {
            missingId = dialogFooterId;
            return missing(root, missingId);
        }

        // The root is cast here instead of looked up, because findChildViewById never matches the
        // root itself. A root that is not a ConstraintLayout throws ClassCastException at this
        // step, before dialogInput is checked.
        ConstraintLayout dialogContainer = (ConstraintLayout) root;

        int dialogInputId = ViewIds.dialogInput;
        EditText dialogInput =
                ViewBindings.findChildViewById(root, dialogInputId);
        if (dialogInput == null) {
            missingId = dialogInputId;
            return missing(root, missingId);
        }

        int dialogProgressId = ViewIds.dialogProgress;
        FrameLayout dialogProgress =
                ViewBindings.findChildViewById(root, dialogProgressId);
        if (dialogProgress == null) {
            missingId = dialogProgressId;
            return missing(root, missingId);
        }

        int dialogOverlayTextId = ViewIds.dialogOverlayText;
        MaterialTextView dialogOverlayText =
                ViewBindings.findChildViewById(root, dialogOverlayTextId);
        if (dialogOverlayText == null) {
            missingId = dialogOverlayTextId;
            return missing(root, missingId);
        }

        return new DialogInputBinding(
            dialogContainer,
            btnSubmit,
            dialogTitle,
            dialogMessage,
            dialogHint,
            dialogFooter,
            dialogContainer,
            dialogInput,
            dialogProgress,
            dialogOverlayText
        );
    }

    @NonNull
    private static DialogInputBinding missing(@NonNull View root, int missingId) {
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container. The caller places getRoot() wherever it is needed.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        int res = LayoutIds.dialogInput;
        // Inflates without attaching; attaching, if asked for, is done by addView below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(res, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
