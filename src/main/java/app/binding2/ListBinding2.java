/*
 * Wraps the list2 layout: a ConstraintLayout root holding one RecyclerView, found by
 * ViewIds.itemList. inflate builds the hierarchy and passes its root to bind, which checks the
 * single lookup, so any binding it returns holds a non-null RecyclerView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ListBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout root;

    private ListBinding2(
        @NonNull final ConstraintLayout root,
        @NonNull final RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ListBinding2 bind(@NonNull final View view) {
        // With only one lookup, id never changes, so a failure always reports ViewIds.itemList.
        final int id = ViewIds.itemList;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The cast throws ClassCastException if view is not a ConstraintLayout.
            return new ListBinding2((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListBinding2 inflate(
        @NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // attachToRoot stays false so the returned view is the layout root that bind expects.
        // parent must be non-null when attachToParent is true.
        final int layoutId = LayoutIds.list2;
        final View view = layoutInflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
