/*
 * Binds the page-list layout, whose FrameLayout root holds a button, a ConstraintLayout container,
 * a RecyclerView, a LinearLayout and four text views. inflate builds the tree from
 * LayoutIds.pageList and passes its root to bind; the one-argument inflate does this without a
 * parent. bind resolves the children one by one and breaks out of a labeled block at the first
 * missing id, so the error can name it. It casts the root itself to fill the frame field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class PageListBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    private PageListBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout frame,
            @NonNull LinearLayout linearLayout,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView detailText,
            @NonNull MaterialTextView footerText
    ) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.frame = frame;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Set once in the constructor, where it refers to the same object as frame, because bind
     * passes the cast root for both arguments.
     */
    private final FrameLayout rootView;

    @NonNull
    public static PageListBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The frame is the root itself rather than a child, because findChildViewById searches
            // only below view. This cast needs no null check, but a root of another type throws
            // ClassCastException here, before the remaining lookups run.
            FrameLayout frame = (FrameLayout) view;
            id = ViewIds.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The title, subtitle and detail texts use page-specific ids. The footer uses the
            // bottomText id, which TabPagerBinding and ToolbarBinding also look up.
            id = ViewIds.pageTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.pageSubtitle;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.pageDetail;
            MaterialTextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            id = ViewIds.bottomText;
            MaterialTextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // frame is passed twice, once as the root and once as the frame field, so getRoot()
            // and frame return the same view.
            return new PageListBinding(frame, button, container, recyclerView, frame, linearLayout, titleText, subtitleText, detailText, footerText);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot derive layout params from one, and the root stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Attaching here instead of through the inflater keeps the return value of inflate as the
        // layout root, which is what bind expects. attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.pageList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
