/*
 * Binds the toolbar layout, a LinearLayout root holding a button, an included panel and a caption
 * text. bind builds a RecyclerListBinding over the view of the included panel, and it stores the
 * root twice, as rootView and as container. Both inflate overloads build the tree from
 * LayoutIds.toolbar and end by calling bind.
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

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView captionText;

    /**
     * Built by RecyclerListBinding.bind from the view found under ViewIds.includedPanel in this
     * tree.
     */
    @NonNull
    public final RecyclerListBinding includedPanel;

    @NonNull
    private final LinearLayout rootView;

    private ToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton button,
            @NonNull RecyclerListBinding includedPanel,
            @NonNull LinearLayout container,
            @NonNull MaterialTextView captionText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
        this.includedPanel = includedPanel;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.includedPanel;
            View includedPanel = ViewBindings.findChildViewById(view, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Whatever RecyclerListBinding.bind throws is not caught here and leaves this method
            // unchanged, before the caption is looked up.
            RecyclerListBinding binding = RecyclerListBinding.bind(includedPanel);

            // The root cast sits between the lookups. A wrong root type is therefore reported only
            // after the button and panel are found, and ahead of a missing caption.
            LinearLayout container = (LinearLayout) view;
            id = ViewIds.bottomText;
            MaterialTextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            // view is cast again for the root argument, so the root and container refer to the
            // same object.
            return new ToolbarBinding((LinearLayout) view, button, binding, container, captionText);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
