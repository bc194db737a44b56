/*
 * Wraps the root ConstraintLayout of the container layout so callers can reach it through the
 * ViewBinding interface. inflate builds the view tree and hands its root to bind, which only
 * checks for null and casts, since this layout exposes no child views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View view) {
        // Without this check a null view would cast without error and leave getRoot returning
        // null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerBinding((ConstraintLayout) view);
    }

    @NonNull
    public static ContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
