/*
 * Binds the layout LayoutIds.editForm. bind finds six required views below the root by their
 * ViewIds, in declaration order, and throws through missing at the first absent one. It then casts
 * the root to ConstraintLayout and builds the binding. inflate loads the layout, optionally adds
 * the root to a parent, and calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class EditFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull public final MaterialTextView tvQuantityTitle;
    @NonNull public final MaterialTextView tvQuantitySubtitle;
    @NonNull public final MaterialTextView tvQuantityLabel;
    /**
     * Typed as AppCompatEditText, so a plain EditText under ViewIds.etQuantity fails the cast in
     * bind rather than being reported as missing.
     */
    @NonNull public final AppCompatEditText etQuantity;
    @NonNull public final AppCompatImageView ivQuantitySuffix;
    @NonNull public final LinearLayout quantitySummary;

    private EditFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView tvQuantityTitle,
        @NonNull MaterialTextView tvQuantitySubtitle,
        @NonNull MaterialTextView tvQuantityLabel,
        @NonNull AppCompatEditText etQuantity,
        @NonNull AppCompatImageView ivQuantitySuffix,
        @NonNull LinearLayout quantitySummary
    ) {
        this.rootView = rootView;
        this.tvQuantityTitle = tvQuantityTitle;
        this.tvQuantitySubtitle = tvQuantitySubtitle;
        this.tvQuantityLabel = tvQuantityLabel;
        this.etQuantity = etQuantity;
        this.ivQuantitySuffix = ivQuantitySuffix;
        this.quantitySummary = quantitySummary;
    }

    /**
     * Each lookup searches below root, never root itself, and the first miss ends the method. For
     * example, if etQuantity and quantitySummary are both absent, only etQuantity is named in the
     * exception.
     */
    @NonNull
    public static EditFormBinding bind(@NonNull View root) {
        int missingId;

        int tvQuantityTitleId = ViewIds.tvQuantityTitle;
        MaterialTextView tvQuantityTitle =
                ViewBindings.findChildViewById(root, tvQuantityTitleId);
        if (tvQuantityTitle == null) {
            missingId = tvQuantityTitleId;
            return missing(root, missingId);
        }

        int tvQuantitySubtitleId = ViewIds.tvQuantitySubtitle;
        MaterialTextView tvQuantitySubtitle =
                ViewBindings.findChildViewById(root, tvQuantitySubtitleId);
        if (tvQuantitySubtitle == null) {
            missingId = tvQuantitySubtitleId;
            return missing(root, missingId);
        }

        int tvQuantityLabelId = ViewIds.tvQuantityLabel;
        MaterialTextView tvQuantityLabel =
                ViewBindings.findChildViewById(root, tvQuantityLabelId);
        if (tvQuantityLabel == null) {
            missingId = tvQuantityLabelId;
            return missing(root, missingId);
        }

        int etQuantityId = ViewIds.etQuantity;
        AppCompatEditText etQuantity =
                ViewBindings.findChildViewById(root, etQuantityId);
        if (etQuantity == null) {
            missingId = etQuantityId;
            return missing(root, missingId);
        }

        int ivQuantitySuffixId = ViewIds.ivQuantitySuffix;
        AppCompatImageView ivQuantitySuffix =
                ViewBindings.findChildViewById(root, ivQuantitySuffixId);
        if (ivQuantitySuffix == null) {
            missingId = ivQuantitySuffixId;
            return missing(root, missingId);
        }

        int quantitySummaryId = ViewIds.quantitySummary;
        LinearLayout quantitySummary =
                ViewBindings.findChildViewById(root, quantitySummaryId);
        if (quantitySummary == null) {
            missingId = quantitySummaryId;
            return missing(root, missingId);
        }

        // The root is cast only after all six lookups succeed, so a non-ConstraintLayout root that
        // holds every id fails with ClassCastException here.
        return new EditFormBinding(
            (ConstraintLayout) root,
            tvQuantityTitle,
            tvQuantitySubtitle,
            tvQuantityLabel,
            etQuantity,
            ivQuantitySuffix,
            quantitySummary
        );
    }

    @NonNull
    private static EditFormBinding missing(@NonNull View root, int missingId) {
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * The root is inflated without attaching and then added with addView, so parent must be
     * non-null when attachToParent is true. With a null parent, the root's layout_ attributes are
     * not applied.
     */
    @NonNull
    public static EditFormBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        int res = LayoutIds.editForm;
        View root = inflater.inflate(res, parent, false);
        // Attaching comes before bind, so a failed bind leaves the root already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root handed to bind, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
