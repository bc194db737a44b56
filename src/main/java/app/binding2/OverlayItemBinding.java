/*
 * Binds the layout LayoutIds.overlayItem. bind finds five required views below the root by their
 * ViewIds, stops with an exception from missing at the first one absent, and then builds the
 * binding around the root cast to ConstraintLayout. inflate loads the layout, optionally attaches
 * it, and calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class OverlayItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull public final FrameLayout flOverlay;
    /**
     * Both image fields are typed as AppCompatImageView, so a plain ImageView under either id
     * fails with ClassCastException during bind.
     */
    @NonNull public final AppCompatImageView imgPrimary;
    @NonNull public final AppCompatImageView imgSecondary;
    @NonNull public final MaterialTextView txtTitle;
    @NonNull public final MaterialTextView txtDetails;

    private OverlayItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout flOverlay,
        @NonNull AppCompatImageView imgPrimary,
        @NonNull AppCompatImageView imgSecondary,
        @NonNull MaterialTextView txtTitle,
        @NonNull MaterialTextView txtDetails
    ) {
        this.rootView = rootView;
        this.flOverlay = flOverlay;
        this.imgPrimary = imgPrimary;
        this.imgSecondary = imgSecondary;
        this.txtTitle = txtTitle;
        this.txtDetails = txtDetails;
    }

    @NonNull
    public static OverlayItemBinding bind(@NonNull View root) {
        int missingId;

        int flOverlayId = ViewIds.flOverlay;
        FrameLayout flOverlay =
                ViewBindings.findChildViewById(root, flOverlayId);
        if (flOverlay == null) {
            missingId = flOverlayId;
            return missing(root, missingId);
        }

        int imgPrimaryId = ViewIds.imgPrimary;
        AppCompatImageView imgPrimary =
                ViewBindings.findChildViewById(root, imgPrimaryId);
        if (imgPrimary == null) {
            missingId = imgPrimaryId;
            return missing(root, missingId);
        }

        int imgSecondaryId = ViewIds.imgSecondary;
        AppCompatImageView imgSecondary =
                ViewBindings.findChildViewById(root, imgSecondaryId);
        if (imgSecondary == null) {
            missingId = imgSecondaryId;
            return missing(root, missingId);
        }

        int txtTitleId = ViewIds.txtTitle;
        MaterialTextView txtTitle =
                ViewBindings.findChildViewById(root, txtTitleId);
        if (txtTitle == null) {
            missingId = txtTitleId;
            return missing(root, missingId);
        }

        int txtDetailsId = ViewIds.txtDetails;
        MaterialTextView txtDetails =
                ViewBindings.findChildViewById(root, txtDetailsId);
        if (txtDetails == null) {
            missingId = txtDetailsId;
            return missing(root, missingId);
        }

        // The ConstraintLayout cast runs only after every lookup has succeeded.
        return new OverlayItemBinding(
            (ConstraintLayout) root,
            flOverlay,
            imgPrimary,
            imgSecondary,
            txtTitle,
            txtDetails
        );
    }

    @NonNull
    private static OverlayItemBinding missing(@NonNull View root, int missingId) {
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise. Inflating with parent but not attaching lets the root get layout parameters for
     * that parent.
     */
    @NonNull
    public static OverlayItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        int res = LayoutIds.overlayItem;
        View root = inflater.inflate(res, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root handed to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
