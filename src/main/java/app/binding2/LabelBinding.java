/*
 * Wraps the label layout: a LinearLayout root holding one MaterialTextView with id label_text.
 * inflate builds the layout and passes its root to bind. bind finds the text view and throws
 * NullPointerException with the resource name of label_text if it is absent.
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

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class LabelBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialTextView text;

    private LabelBinding(@NonNull final LinearLayout root, @NonNull final MaterialTextView text)
    {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static LabelBinding bind(@NonNull final View view)
    {
        int id;
        missing_id:
        {
            id = ViewIds.label_text;
            MaterialTextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) break missing_id;

            return new LabelBinding((LinearLayout)view, text);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabelBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Passing parent with attach false lets the inflater use parent for the root's layout
        // parameters while returning the root itself, which bind needs. The later addView does the
        // attaching.
        View root = inflater.inflate(LayoutIds.label, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
