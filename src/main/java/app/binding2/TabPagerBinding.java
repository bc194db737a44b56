/*
 * Binds the tab-pager layout, whose ConstraintLayout root holds a button, two text views, a
 * ViewPager2 and a TabLayout. bind casts the root and stores it both as the root and as container.
 * It looks up the children in a fixed order, and the first missing id ends the lookups with an
 * error naming it. Both inflate overloads build the tree from LayoutIds.tabPager and pass its root
 * to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    /**
     * Refers to the same object as the root, so getRoot() and container return the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    private final ConstraintLayout rootView;

    private TabPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout container,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs
    ) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            // findChildViewById cannot return the root itself, which is why the root is cast
            // directly here. The cast comes after the button lookup, so a missing button is
            // reported ahead of a wrong root type.
            ConstraintLayout container = (ConstraintLayout) view;
            id = ViewIds.tabTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The field named subtitleText is bound to the bottomText id, the same id that
            // PageListBinding and ToolbarBinding use for their footer and caption.
            id = ViewIds.bottomText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The pager and the tabs are only located here; this class does not connect the
            // TabLayout to the ViewPager2.
            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            id = ViewIds.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) {
                break missingId;
            }

            return new TabPagerBinding(container, button, container, titleText, subtitleText, pager, tabs);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
