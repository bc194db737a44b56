/*
 * Binds the search_screen layout to typed fields. bind looks up eleven required children under a
 * ConstraintLayout root in a fixed order and stops at the first one that is absent, while inflate
 * creates the layout and hands it to bind. The result only holds references. Every field is set
 * once in the private constructor and never reassigned afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding implements ViewBinding {

    @NonNull
    public static SearchScreenBinding bind(@NonNull final View rootView) {

        // Each required child is looked up in turn; the first missing one aborts binding.
        int i = ViewIds.button;
        // A failed lookup breaks out of this block with i still holding the id that was just
        // tried, and control falls through to the throw below. For example, if search_input is
        // absent, i equals ViewIds.search_input when the break fires, and the message names that
        // resource.
        missingId: {
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (button == null) {
                break missingId;
            }

            // Reassigning i before each lookup is what lets the error path report the right id. A
            // lookup added without updating i would be reported under the previous id.
            i = ViewIds.search_header;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (headerLayout == null) {
                break missingId;
            }

            i = ViewIds.search_input;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (searchInput == null) {
                break missingId;
            }

            i = ViewIds.search_results;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView == null) {
                break missingId;
            }

            i = ViewIds.search_footer;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (footerLayout == null) {
                break missingId;
            }

            i = ViewIds.search_frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frame == null) {
                break missingId;
            }

            i = ViewIds.search_title;
            MaterialTextView titleLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (titleLabel == null) {
                break missingId;
            }

            i = ViewIds.search_divider_first;
            // The dividers are kept as plain View with no cast, so any view type carrying these
            // ids is accepted.
            View dividerFirst = ViewBindings.findChildViewById(rootView, i);
            if (dividerFirst == null) {
                break missingId;
            }

            i = ViewIds.search_divider_second;
            View dividerSecond = ViewBindings.findChildViewById(rootView, i);
            if (dividerSecond == null) {
                break missingId;
            }

            // caption_label is an id shared with ViewPagerScreenBinding, which binds it as
            // labelSeventh. Here it fills labelFirst.
            i = ViewIds.caption_label;
            MaterialTextView labelFirst = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFirst == null) {
                break missingId;
            }

            i = ViewIds.search_label_second;
            MaterialTextView labelSecond = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelSecond == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. If the root is not a
            // ConstraintLayout, this cast throws ClassCastException rather than the missing-view
            // error.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new SearchScreenBinding(root, button, headerLayout, searchInput, recyclerView, footerLayout, frame, titleLabel, dividerFirst, dividerSecond, labelFirst, labelSecond);
        }
        // Reached only through a break, so i names the first view that was missing, even when
        // later ids are absent too.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {

        // The parent only supplies layout params during inflation, and attaching is done by hand
        // below. So parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.search_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView. A missing child therefore throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * These public fields are assigned once by the constructor. Each one points to the view bind
     * found under its id.
     */
    public final MaterialButton button;

    public final LinearLayout headerLayout;

    public final EditText searchInput;

    public final RecyclerView recyclerView;

    public final LinearLayout footerLayout;

    public final FrameLayout frame;

    public final MaterialTextView titleLabel;

    public final View dividerFirst;

    public final View dividerSecond;

    public final MaterialTextView labelFirst;

    public final MaterialTextView labelSecond;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * arguments is null.
     */
    private SearchScreenBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialButton button,
                               @NonNull final LinearLayout headerLayout,
                               @NonNull final EditText searchInput,
                               @NonNull final RecyclerView recyclerView,
                               @NonNull final LinearLayout footerLayout,
                               @NonNull final FrameLayout frame,
                               @NonNull final MaterialTextView titleLabel,
                               @NonNull final View dividerFirst,
                               @NonNull final View dividerSecond,
                               @NonNull final MaterialTextView labelFirst,
                               @NonNull final MaterialTextView labelSecond) {
        this.root = root;
        this.button = button;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.frame = frame;
        this.titleLabel = titleLabel;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }
}
