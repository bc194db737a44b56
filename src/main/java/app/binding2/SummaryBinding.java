/*
 * Binds the summary layout, inflated from LayoutIds.summary, to four rows of icon and label views
 * plus a footer value. inflate builds the tree and hands its root to bind, which resolves thirteen
 * IDs in order and stops at the first missing one by throwing through missing. Only when every
 * lookup succeeds does it cast the root to ConstraintLayout and pass everything to the private
 * constructor. The lead row has an icon but no label field, and only the fourth row has a value
 * text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {
    /**
     * Exposed through getRoot only.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final LinearLayout leadRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final MaterialTextView fourthLabel;

    @NonNull
    public final MaterialTextView fourthValue;

    @NonNull
    public final AppCompatImageView secondIcon;

    /**
     * Looked up under ViewIds.summaryFooterValue.
     */
    @NonNull
    public final MaterialTextView footerValue;

    @NonNull
    public final MaterialTextView secondLabel;

    @NonNull
    public final AppCompatImageView leadIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final MaterialTextView thirdLabel;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Parameters are grouped row by row (icon, label, row layout), except the fourth row, whose
     * layout comes before its icon. The four AppCompatImageView and five MaterialTextView
     * parameters can be swapped without a compile error.
     */
    private SummaryBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView leadIcon,
                           @NonNull LinearLayout leadRow,
                           @NonNull AppCompatImageView secondIcon,
                           @NonNull MaterialTextView secondLabel,
                           @NonNull LinearLayout secondRow,
                           @NonNull AppCompatImageView thirdIcon,
                           @NonNull MaterialTextView thirdLabel,
                           @NonNull LinearLayout thirdRow,
                           @NonNull LinearLayout fourthRow,
                           @NonNull AppCompatImageView fourthIcon,
                           @NonNull MaterialTextView fourthLabel,
                           @NonNull MaterialTextView fourthValue,
                           @NonNull MaterialTextView footerValue) {
        this.rootView = rootView;
        this.leadIcon = leadIcon;
        this.leadRow = leadRow;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fourthIcon = fourthIcon;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.footerValue = footerValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.leadIcon;
        AppCompatImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
        if (leadIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.leadRow;
        LinearLayout leadRow = ViewBindings.findChildViewById(rootView, id);
        if (leadRow == null) {
            return missing(rootView, id);
        }

        // The second icon uses the prefixed ID ViewIds.summarySecondIcon, not a plain secondIcon
        // ID.
        id = ViewIds.summarySecondIcon;
        AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.secondLabel;
        MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.secondRow;
        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
        if (secondRow == null) {
            return missing(rootView, id);
        }

        id = ViewIds.thirdIcon;
        AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.thirdLabel;
        MaterialTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
        if (thirdLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.thirdRow;
        LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
        if (thirdRow == null) {
            return missing(rootView, id);
        }

        id = ViewIds.fourthRow;
        LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
        if (fourthRow == null) {
            return missing(rootView, id);
        }

        id = ViewIds.fourthIcon;
        AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
        if (fourthIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.fourthLabel;
        MaterialTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
        if (fourthLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.fourthValue;
        MaterialTextView fourthValue = ViewBindings.findChildViewById(rootView, id);
        if (fourthValue == null) {
            return missing(rootView, id);
        }

        id = ViewIds.summaryFooterValue;
        MaterialTextView footerValue = ViewBindings.findChildViewById(rootView, id);
        if (footerValue == null) {
            return missing(rootView, id);
        }

        // The cast is the last check, so a root of another type is reported with
        // ClassCastException only after all thirteen lookups pass.
        return new SummaryBinding(
                (ConstraintLayout) rootView,
                leadIcon,
                leadRow,
                secondIcon,
                secondLabel,
                secondRow,
                thirdIcon,
                thirdLabel,
                thirdRow,
                fourthRow,
                fourthIcon,
                fourthLabel,
                fourthValue,
                footerValue
        );
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating against parent while passing false for attach gives the root that parent's
        // layout parameters, and the explicit addView then attaches it; that needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static SummaryBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
