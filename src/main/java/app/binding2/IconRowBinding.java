/*
 * Holds typed references to the icons, rows, labels and divider of an icon-row layout that the
 * caller has already inflated; only bind is offered, with no inflate. bind looks up each child by
 * id in a fixed order inside a labeled block. The first lookup that comes back null breaks out
 * with that id still stored, and the code after the block turns it into an error naming the
 * resource. When all fifteen lookups succeed, the views go to the private constructor and the
 * fields never change after that.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class IconRowBinding implements ViewBinding {
    /**
     * Typed as plain View because bind asks for no particular widget class for the divider id, so
     * a view of any type with that id satisfies it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelTwo;

    @NonNull
    public final MaterialTextView labelThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    /**
     * Kept private and reached only through getRoot, which narrows the return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameters follow the lookup order in bind, not the field order. Because callers pass
     * the views by position and many share a type, swapping two arguments of the same type would
     * compile and wire the wrong views to the fields.
     */
    private IconRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull View divider,
            @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive,
            @NonNull AppCompatImageView iconSix,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull LinearLayout rowFive,
            @NonNull MaterialTextView labelOne,
            @NonNull MaterialTextView labelTwo,
            @NonNull MaterialTextView labelThree
    ) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.divider = divider;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        // Each break leaves this block and skips the return, so control reaches the code after the
        // block only when a lookup failed.
        missingId:
        {
            id = ViewIds.iconOne;
            // findChildViewById searches the descendants of view and returns null when none has
            // the id. The result is assigned to the declared type, so a view of another class with
            // this id fails with a ClassCastException instead of the missing-view error.
            AppCompatImageView iconOne = ViewBindings.findChildViewById(view, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.iconTwo;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(view, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.iconThree;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(view, id);
            if (iconThree == null) {
                break missingId;
            }

            // The divider is found under ViewIds.iconRowDivider, not the plain divider id that
            // RadioOptionsBinding uses, so this layout must carry that exact id.
            id = ViewIds.iconRowDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.iconFour;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(view, id);
            if (iconFour == null) {
                break missingId;
            }

            id = ViewIds.iconFive;
            AppCompatImageView iconFive = ViewBindings.findChildViewById(view, id);
            if (iconFive == null) {
                break missingId;
            }

            id = ViewIds.iconSix;
            AppCompatImageView iconSix = ViewBindings.findChildViewById(view, id);
            if (iconSix == null) {
                break missingId;
            }

            id = ViewIds.rowOne;
            LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
            if (rowOne == null) {
                break missingId;
            }

            id = ViewIds.rowTwo;
            LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = ViewIds.rowThree;
            LinearLayout rowThree = ViewBindings.findChildViewById(view, id);
            if (rowThree == null) {
                break missingId;
            }

            id = ViewIds.rowFour;
            LinearLayout rowFour = ViewBindings.findChildViewById(view, id);
            if (rowFour == null) {
                break missingId;
            }

            id = ViewIds.rowFive;
            LinearLayout rowFive = ViewBindings.findChildViewById(view, id);
            if (rowFive == null) {
                break missingId;
            }

            id = ViewIds.labelOne;
            MaterialTextView labelOne = ViewBindings.findChildViewById(view, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            MaterialTextView labelTwo = ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            MaterialTextView labelThree = ViewBindings.findChildViewById(view, id);
            if (labelThree == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a wrong root
            // type shows up here as a ClassCastException. For example, a FrameLayout root with all
            // fifteen children present still fails at this cast.
            return new IconRowBinding((LinearLayout) view, iconOne, iconTwo, iconThree, divider, iconFour, iconFive, iconSix, rowOne, rowTwo, rowThree, rowFour, rowFive, labelOne, labelTwo, labelThree);
        }
        // For example, if rowThree is absent, id still holds ViewIds.rowThree, and getResourceName
        // turns it into a package:type/name string for the message.
        String resName = view.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, and only the first missing id in
        // lookup order is named, even when several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
