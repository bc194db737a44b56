/*
 * Binds a LinearLayout root holding a ViewPager2 found under ViewIds.view_pager. inflate builds
 * the tree from LayoutIds.pager_layout, and bind casts the root, then checks the pager, throwing a
 * NullPointerException with the ID name if it is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import res.LayoutIds;
import res.ViewIds;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ViewPager2 pager;

    private PagerLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull ViewPager2 pager) {
        this.root = root;
        this.content = content;
        this.pager = pager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView below.
        View view = inflater.inflate(LayoutIds.pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerLayoutBinding bind(@NonNull View rootView) {
        // Cast comes before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the pager is searched.
        LinearLayout content = (LinearLayout) rootView;

        int id = ViewIds.view_pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // content is the root itself, stored in both root and content.
        return new PagerLayoutBinding(content, content, pager);
    }
}
