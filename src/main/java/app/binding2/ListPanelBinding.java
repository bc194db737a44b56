/*
 * Binds an already inflated panel root to its two icon views and its RecyclerView; there is no
 * inflate here, so callers must hand bind a view tree built elsewhere. bind checks leftIcon,
 * rightIcon and recyclerView in that order, throws through missing on the first one absent, and
 * casts the root to ConstraintLayout only after all three are found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView rightIcon;

    private ListPanelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView leftIcon,
                             @NonNull AppCompatImageView rightIcon,
                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.leftIcon;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.rightIcon;
        AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }

        return new ListPanelBinding((ConstraintLayout) rootView, leftIcon, rightIcon, recyclerView);
    }

    @NonNull
    private static ListPanelBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
