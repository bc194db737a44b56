/*
 * Gives typed access to the button_panel layout: a LinearLayout root with an action button, a
 * message text and a nested status card. inflate builds the layout and hands the root to bind.
 * bind resolves action_button, status_item and message in that order. It wraps status_item in a
 * StatusCardBinding and throws NullPointerException naming the first id not found.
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

public final class ButtonPanelBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final StatusCardBinding item;

    /**
     * Holds the root view cast to LinearLayout, the same object getRoot() returns; no id is
     * searched for it.
     */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final MaterialTextView message;

    private ButtonPanelBinding(@NonNull final LinearLayout root, @NonNull final MaterialButton actionButton,
        @NonNull final StatusCardBinding item, @NonNull final LinearLayout panel,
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
    public static ButtonPanelBinding bind(@NonNull final View view)
    {
        int id;
        // id always holds the id of the current lookup, so when a check breaks out, the exception
        // below can name exactly the view that was missing. For example, with only message absent,
        // it names the message resource.
        missing_id:
        {
            id = ViewIds.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break missing_id;

            id = ViewIds.status_item;
            View item = ViewBindings.findChildViewById(view, id);
            if (item == null) break missing_id;
            // StatusCardBinding.bind runs as soon as status_item is found, before message is
            // searched, so any exception it throws surfaces ahead of a missing message.
            final StatusCardBinding statusCardBinding = StatusCardBinding.bind(item);

            final LinearLayout panel = (LinearLayout)view;
            id = ViewIds.message;
            MaterialTextView message = ViewBindings.findChildViewById(view, id);
            if (message == null) break missing_id;

            return new ButtonPanelBinding((LinearLayout)view, actionButton, statusCardBinding, panel, message);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Shortcut with a null parent and no attaching; the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        View root = inflater.inflate(LayoutIds.button_panel, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
