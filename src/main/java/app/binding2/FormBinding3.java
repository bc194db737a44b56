/*
 * Holds typed references to the views of the form3 layout, whose root is a FrameLayout, so callers
 * reach each child without their own lookups. inflate builds the hierarchy from LayoutIds.form3
 * and hands its root to bind. bind can also be called directly on a hierarchy inflated elsewhere.
 * It resolves fifteen child ids in a fixed order and fails on the first one not found. Every field
 * is final and set once by the private constructor, so a binding either holds all of its views or
 * is never created. The root is held twice, as getRoot() and as the public frameLayout field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class FormBinding3 implements ViewBinding {
    /**
     * Found by ViewIds.actionButton, the first lookup in bind, so a hierarchy lacking it fails
     * before anything else is searched.
     */
    @NonNull
    public final MaterialButton button1;
    /**
     * Found by ViewIds.secondaryButton.
     */
    @NonNull
    public final MaterialButton button2;
    /**
     * Found by ViewIds.formContainer, a ConstraintLayout somewhere below the FrameLayout root.
     */
    @NonNull
    public final ConstraintLayout layout1;
    /**
     * Found by ViewIds.firstInput.
     */
    @NonNull
    public final AppCompatEditText editText1;
    /**
     * Found by ViewIds.secondInput.
     */
    @NonNull
    public final AppCompatEditText editText2;
    /**
     * Found by ViewIds.headerImage.
     */
    @NonNull
    public final AppCompatImageView imageView1;
    /**
     * Found by ViewIds.firstIcon.
     */
    @NonNull
    public final AppCompatImageView imageView2;
    /**
     * Found by ViewIds.secondIcon.
     */
    @NonNull
    public final AppCompatImageView imageView3;
    /**
     * Found by ViewIds.buttonRow.
     */
    @NonNull
    public final LinearLayout linearLayout1;
    /**
     * Found by ViewIds.firstInputRow.
     */
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Found by ViewIds.secondInputRow.
     */
    @NonNull
    public final LinearLayout linearLayout3;
    /**
     * Not looked up by id. bind casts the view it was given into this field, so it is the same
     * object as root.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Found by ViewIds.formTitle; this and the three text views after it are looked up only after
     * the root cast.
     */
    @NonNull
    public final MaterialTextView textView1;
    /**
     * Found by ViewIds.firstInputLabel.
     */
    @NonNull
    public final MaterialTextView textView2;
    /**
     * Found by ViewIds.secondInputLabel.
     */
    @NonNull
    public final MaterialTextView textView3;
    /**
     * Found by ViewIds.formMessage, the last lookup in bind.
     */
    @NonNull
    public final MaterialTextView textView4;
    /**
     * Private and returned through getRoot(), which the ViewBinding interface requires. It is
     * typed as FrameLayout so callers get that type without casting.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Private so that bind is the only caller, which means every argument has already passed its
     * null check; bind passes the same object for root and frameLayout.
     */
    private FormBinding3(
        @NonNull final FrameLayout root,
        @NonNull final MaterialButton button1,
        @NonNull final MaterialButton button2,
        @NonNull final ConstraintLayout layout1,
        @NonNull final AppCompatEditText editText1,
        @NonNull final AppCompatEditText editText2,
        @NonNull final AppCompatImageView imageView1,
        @NonNull final AppCompatImageView imageView2,
        @NonNull final AppCompatImageView imageView3,
        @NonNull final LinearLayout linearLayout1,
        @NonNull final LinearLayout linearLayout2,
        @NonNull final LinearLayout linearLayout3,
        @NonNull final FrameLayout frameLayout,
        @NonNull final MaterialTextView textView1,
        @NonNull final MaterialTextView textView2,
        @NonNull final MaterialTextView textView3,
        @NonNull final MaterialTextView textView4
    ) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.layout1 = layout1;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.frameLayout = frameLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view bind received, the same instance as frameLayout.
        return this.root;
    }

    /**
     * Each child lookup is nested inside the previous one's null check, and the return sits at the
     * innermost level, so reaching it means all fifteen views were found. Any null falls out of
     * every level to the throw at the end, with id still holding the id of the lookup that failed.
     * For example, if actionButton and secondaryButton are found but formContainer is not, id
     * equals ViewIds.formContainer and the message names that resource.
     * ViewBindings.findChildViewById searches below view and returns null when nothing matches.
     */
    @NonNull
    public static FormBinding3 bind(@NonNull final View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = ViewIds.actionButton;
        final MaterialButton button1 = ViewBindings.findChildViewById(view, id);
        if (button1 != null) {
            id = ViewIds.secondaryButton;
            final MaterialButton button2 = ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = ViewIds.formContainer;
                final ConstraintLayout layout1 = ViewBindings.findChildViewById(view, id);
                if (layout1 != null) {
                    id = ViewIds.firstInput;
                    final AppCompatEditText editText1 = ViewBindings.findChildViewById(view, id);
                    if (editText1 != null) {
                        id = ViewIds.secondInput;
                        final AppCompatEditText editText2 = ViewBindings.findChildViewById(view, id);
                        if (editText2 != null) {
                            id = ViewIds.headerImage;
                            final AppCompatImageView imageView1 = ViewBindings.findChildViewById(view, id);
                            if (imageView1 != null) {
                                id = ViewIds.firstIcon;
                                final AppCompatImageView imageView2 = ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = ViewIds.secondIcon;
                                    final AppCompatImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                    if (imageView3 != null) {
                                        id = ViewIds.buttonRow;
                                        final LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, id);
                                        if (linearLayout1 != null) {
                                            id = ViewIds.firstInputRow;
                                            final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = ViewIds.secondInputRow;
                                                final LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                if (linearLayout3 != null) {
                                                    // The root view is also exposed as frameLayout
                                                    final FrameLayout frameLayout = (FrameLayout) view;
                                                    // The root cast just above runs only after the first
                                                    // eleven lookups succeed. A root that is not a
                                                    // FrameLayout therefore raises ClassCastException at
                                                    // that point instead of the missing-view error.
                                                    id = ViewIds.formTitle;
                                                    final MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
                                                    if (textView1 != null) {
                                                        id = ViewIds.firstInputLabel;
                                                        final MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
                                                        if (textView2 != null) {
                                                            id = ViewIds.secondInputLabel;
                                                            final MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
                                                            if (textView3 != null) {
                                                                id = ViewIds.formMessage;
                                                                final MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    // frameLayout is passed twice, first as root and
                                                                    // again as the public field of the same name,
                                                                    // following the constructor's parameter order.
                                                                    return new FormBinding3(
                                                                        frameLayout,
                                                                        button1,
                                                                        button2,
                                                                        layout1,
                                                                        editText1,
                                                                        editText2,
                                                                        imageView1,
                                                                        imageView2,
                                                                        imageView3,
                                                                        linearLayout1,
                                                                        linearLayout2,
                                                                        linearLayout3,
                                                                        frameLayout,
                                                                        textView1,
                                                                        textView2,
                                                                        textView3,
                                                                        textView4
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name for the message. The exception type is NullPointerException, so a caller
        // that wants to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FormBinding3 inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and no parent supplies layout params for
        // the root. The caller adds getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false. With true, LayoutInflater returns the parent rather
     * than the inflated root, and bind would then be handed the wrong view. The parent still
     * supplies layout params for the root. When attachToParent is true, parent must not be null,
     * because addView is called on it.
     */
    @NonNull
    public static FormBinding3 inflate(
        @NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final int layoutId = LayoutIds.form3;
        final View view = layoutInflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if bind throws, the inflated view stays attached to
            // parent while the exception propagates.
            parent.addView(view);
        }
        return bind(view);
    }
}
