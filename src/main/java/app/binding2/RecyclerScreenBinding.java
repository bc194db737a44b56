/*
 * Binds the recycler_screen layout to typed fields. bind looks up the one required RecyclerView
 * under a LinearLayout root and wraps both views, while inflate creates the layout first and then
 * hands it to bind. A missing list view stops binding with a NullPointerException that names its
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull final View rootView) {

        int i = ViewIds.recycler_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        // A null result means the layout has no view with this id, so the id's resource name is
        // put into the exception message instead of returning a half-filled binding.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed as both rootView and container, so those two fields hold the same
        // object. A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout container = (LinearLayout) rootView;
        return new RecyclerScreenBinding(container, recyclerView, container);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {

        // The parent is passed only so the inflater can build layout params for it, and attaching
        // is done by hand below. So parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final LinearLayout container;

    private RecyclerScreenBinding(@NonNull final LinearLayout rootView, @NonNull final RecyclerView recyclerView,
                                  @NonNull final LinearLayout container) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
