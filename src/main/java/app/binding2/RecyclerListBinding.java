/*
 * Binds six required views of a list screen to typed fields. It offers bind only, so the root must
 * be inflated elsewhere and passed in. bind finds each view below the root by its ViewIds, throws
 * through missing at the first one absent, and then wraps the root cast to ConstraintLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull public final MaterialTextView tvActionTitle;
    @NonNull public final MaterialTextView tvActionSubtitle;
    @NonNull public final ConstraintLayout layoutActions;
    @NonNull public final AppCompatImageView ivPrimary;
    /**
     * Typed as RecyclerView from androidx, so the layout must use that class or a subclass under
     * ViewIds.rvActionList, or the cast in bind fails.
     */
    @NonNull public final RecyclerView rvActionList;
    @NonNull public final MaterialTextView tvActionFooter;

    private RecyclerListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView tvActionTitle,
        @NonNull MaterialTextView tvActionSubtitle,
        @NonNull ConstraintLayout layoutActions,
        @NonNull AppCompatImageView ivPrimary,
        @NonNull RecyclerView rvActionList,
        @NonNull MaterialTextView tvActionFooter
    ) {
        this.rootView = rootView;
        this.tvActionTitle = tvActionTitle;
        this.tvActionSubtitle = tvActionSubtitle;
        this.layoutActions = layoutActions;
        this.ivPrimary = ivPrimary;
        this.rvActionList = rvActionList;
        this.tvActionFooter = tvActionFooter;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View root) {
        int missingId;

        int tvActionTitleId = ViewIds.tvActionTitle;
        MaterialTextView tvActionTitle =
                ViewBindings.findChildViewById(root, tvActionTitleId);
        if (tvActionTitle == null) {
            missingId = tvActionTitleId;
            return missing(root, missingId);
        }

        // tvActionSubtitle is looked up by ViewIds.subtitleText, the same id DialogInputBinding
        // reads for dialogMessage, so changing that id affects both bindings.
        int tvActionSubtitleId = ViewIds.subtitleText;
        MaterialTextView tvActionSubtitle =
                ViewBindings.findChildViewById(root, tvActionSubtitleId);
        if (tvActionSubtitle == null) {
            missingId = tvActionSubtitleId;
            return missing(root, missingId);
        }

        int layoutActionsId = ViewIds.layoutActions;
        // layoutActions is a ConstraintLayout found below root, separate from the root
        // ConstraintLayout itself.
        ConstraintLayout layoutActions =
                ViewBindings.findChildViewById(root, layoutActionsId);
        if (layoutActions == null) {
            missingId = layoutActionsId;
            return missing(root, missingId);
        }

        int ivPrimaryId = ViewIds.ivPrimary;
        AppCompatImageView ivPrimary =
                ViewBindings.findChildViewById(root, ivPrimaryId);
        if (ivPrimary == null) {
            missingId = ivPrimaryId;
            return missing(root, missingId);
        }

        int rvActionListId = ViewIds.rvActionList;
        RecyclerView rvActionList =
                ViewBindings.findChildViewById(root, rvActionListId);
        if (rvActionList == null) {
            missingId = rvActionListId;
            return missing(root, missingId);
        }

        int tvActionFooterId = ViewIds.tvActionFooter;
        MaterialTextView tvActionFooter =
                ViewBindings.findChildViewById(root, tvActionFooterId);
        if (tvActionFooter == null) {
            missingId = tvActionFooterId;
            return missing(root, missingId);
        }

        // Root is cast only after all six lookups pass, so a root of another ViewGroup type fails
        // with ClassCastException here rather than with the missing-view message.
        return new RecyclerListBinding(
            (ConstraintLayout) root,
            tvActionTitle,
            tvActionSubtitle,
            layoutActions,
            ivPrimary,
            rvActionList,
            tvActionFooter
        );
    }

    @NonNull
    private static RecyclerListBinding missing(@NonNull View root, int missingId) {
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
