/*
 * Wraps an inflated row layout with its two required children, an image and a label, so callers
 * reach them without repeated lookups. bind checks each child by id in a fixed order and fails on
 * the first one that is absent. inflate builds the row from its layout and then hands it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * Binds a list row of an icon and a label, as the language list shows it.
 */
public final class ItemIconBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView labelText;

    private ItemIconBinding(@NonNull final LinearLayout root, @NonNull final AppCompatImageView iconView,
        @NonNull final TextView labelText)
    {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull final View view)
    {
        int id;
        // Each lookup first stores its id in id, so breaking out of this labelled block leaves the
        // id of the missing view for the error message below.
        missing_id:
        {
            id = ViewIds.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) break missing_id;

            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) break missing_id;

            return new ItemIconBinding((LinearLayout)view, iconView, labelText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Inflating with attach false always returns the row itself, not the parent, so bind
        // receives the right root. When attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(LayoutIds.item_language, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
