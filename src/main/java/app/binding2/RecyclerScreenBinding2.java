/*
 * Binds a screen layout whose ConstraintLayout root holds a button, an image, a
 * SwipeMenuRecyclerView, a SmartRefreshLayout, a divider and a title. inflate builds the tree from
 * LayoutIds.recycler_screen2, and bind looks up each child by ID in order. bind casts the root
 * between the image and list lookups. The first missing child ends bind with a
 * NullPointerException naming its ID, so a returned binding has no null field. root and container
 * are the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerScreenBinding2 implements ViewBinding {
    /**
     * Same ConstraintLayout as container; both come from the cast rootView.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Looked up under ViewIds.swipe_recycler_view, not recycler_view as in DashboardBinding, and
     * typed as SwipeMenuRecyclerView.
     */
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView titleView;

    private RecyclerScreenBinding2(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull AppCompatImageView imageView,
            @NonNull ConstraintLayout container,
            @NonNull SwipeMenuRecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View divider,
            @NonNull MaterialTextView titleView) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root is returned for bind; addView below
        // attaches it, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.recycler_screen2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching and breaks on null; only a full run returns.
        // The throw is therefore reached with id naming the first absent view, e.g. list_divider
        // if only the divider is missing.
        missingId: {
            id = ViewIds.action_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Unchecked cast between lookups: if the button or image is missing, that is reported
            // first. If they exist and the root is not a ConstraintLayout, ClassCastException is
            // thrown before the list is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.swipe_recycler_view;
            SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // container is passed as both root and container.
            return new RecyclerScreenBinding2(container, button, imageView, container, recyclerView, refreshLayout, divider, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
