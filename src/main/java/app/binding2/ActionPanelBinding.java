/*
 * Holds typed references to the views of the action_panel layout, whose root is a LinearLayout.
 * The inflate methods build that layout and pass its root to bind. bind finds each required child
 * by id and wraps the list_item view in a ListBinding. It throws NullPointerException if any id is
 * absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ActionPanelBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ListBinding item;

    /**
     * Not a child lookup: bind casts the root view into this field as well, so panel and getRoot()
     * are the same object.
     */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final MaterialTextView message;

    private ActionPanelBinding(@NonNull final LinearLayout root, @NonNull final MaterialButton actionButton,
        @NonNull final ListBinding item, @NonNull final LinearLayout panel,
        @NonNull final MaterialTextView message)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.item = item;
        this.panel = panel;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull final View view)
    {
        int id;
        // Each lookup first stores its id in id, so a break out of this labelled block leaves
        // behind the id of the view that was not found, for the message below. Reaching the return
        // means every lookup succeeded.
        missing_id:
        {
            id = ViewIds.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break missing_id;

            id = ViewIds.list_item;
            View item = ViewBindings.findChildViewById(view, id);
            if (item == null) break missing_id;
            final ListBinding listBinding = ListBinding.bind(item);

            final LinearLayout panel = (LinearLayout)view;
            id = ViewIds.message;
            MaterialTextView message = ViewBindings.findChildViewById(view, id);
            if (message == null) break missing_id;

            return new ActionPanelBinding((LinearLayout)view, actionButton, listBinding, panel, message);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Inflates without attaching and then adds the root by hand, so bind receives the inflated
        // root itself rather than parent. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.action_panel, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
