/*
 * Gives typed access to two image views and a RecyclerView inside a ConstraintLayout root. bind is
 * the class's one factory. It finds primary_icon, secondary_icon and list among the given view's
 * children in that order, then casts the root. It throws NullPointerException naming the first id
 * that is not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ImageListBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView primaryIcon;

    @NonNull
    public final AppCompatImageView secondaryIcon;

    @NonNull
    public final RecyclerView list;

    private ImageListBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatImageView primaryIcon,
        @NonNull final AppCompatImageView secondaryIcon, @NonNull final RecyclerView list)
    {
        this.root = root;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ImageListBinding bind(@NonNull final View view)
    {
        int id;
        missing_id:
        {
            // The order of lookups decides which id is reported when several are missing, since
            // the first null breaks out.
            id = ViewIds.primary_icon;
            AppCompatImageView primaryIcon = ViewBindings.findChildViewById(view, id);
            if (primaryIcon == null) break missing_id;

            id = ViewIds.secondary_icon;
            AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(view, id);
            if (secondaryIcon == null) break missing_id;

            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) break missing_id;

            // The cast throws ClassCastException if view is not a ConstraintLayout; none of the
            // lookups above check the root's type.
            return new ImageListBinding((ConstraintLayout)view, primaryIcon, secondaryIcon, list);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
