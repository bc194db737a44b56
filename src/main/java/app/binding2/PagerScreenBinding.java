/*
 * Binds the pager_screen layout. Its ConstraintLayout root holds a title block, an icon and
 * caption, six included item rows, a footer, a frame, a divider and a ViewPager2. Either inflate
 * method builds the layout and calls bind. bind resolves every child id in a fixed order and wraps
 * each of the six item views in its own ItemHeaderBinding. It stops at the first missing id with a
 * NullPointerException naming it. All fields are final and set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class PagerScreenBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final MaterialTextView subtitle;

    /**
     * Not a child lookup: bind stores the root view itself here, so container and getRoot() return
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView caption;

    /**
     * Each of the six item fields is a nested binding built from its own included view, so the
     * views inside an item are reached through these objects.
     */
    @NonNull
    public final ItemHeaderBinding firstItem;

    @NonNull
    public final ItemHeaderBinding secondItem;

    @NonNull
    public final ItemHeaderBinding thirdItem;

    @NonNull
    public final ItemHeaderBinding fourthItem;

    @NonNull
    public final ItemHeaderBinding fifthItem;

    @NonNull
    public final ItemHeaderBinding sixthItem;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final FrameLayout frame;

    /**
     * Typed as plain View, so bind accepts any view class carrying the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Private, so instances come from bind, which has checked every looked-up argument for null
     * before calling it.
     */
    private PagerScreenBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialTextView title,
        @NonNull final LinearLayout header, @NonNull final MaterialTextView subtitle,
        @NonNull final ConstraintLayout container, @NonNull final AppCompatImageView icon,
        @NonNull final MaterialTextView caption, @NonNull final ItemHeaderBinding firstItem,
        @NonNull final ItemHeaderBinding secondItem, @NonNull final ItemHeaderBinding thirdItem,
        @NonNull final ItemHeaderBinding fourthItem, @NonNull final ItemHeaderBinding fifthItem,
        @NonNull final ItemHeaderBinding sixthItem, @NonNull final LinearLayout footer,
        @NonNull final FrameLayout frame, @NonNull final View divider, @NonNull final ViewPager2 pager)
    {
        this.root = root;
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
        this.container = container;
        this.icon = icon;
        this.caption = caption;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.footer = footer;
        this.frame = frame;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull final View view)
    {
        int id;
        // The labelled block lets any failed lookup break out with id still holding the resource
        // id that failed. For example, if footer is missing, id equals ViewIds.footer and the
        // message names that resource.
        missing_id:
        {
            id = ViewIds.title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missing_id;

            id = ViewIds.header;
            LinearLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) break missing_id;

            id = ViewIds.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) break missing_id;

            // The root is cast here without a lookup. A root that is not a ConstraintLayout throws
            // ClassCastException at this line, before icon is searched.
            final ConstraintLayout container = (ConstraintLayout)view;
            id = ViewIds.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missing_id;

            id = ViewIds.caption;
            MaterialTextView caption = ViewBindings.findChildViewById(view, id);
            if (caption == null) break missing_id;

            id = ViewIds.first_item;
            View firstItemView = ViewBindings.findChildViewById(view, id);
            if (firstItemView == null) break missing_id;
            // The child binding is created right after its view is found and before the next id is
            // searched, so any exception from ItemHeaderBinding.bind surfaces ahead of later
            // lookups.
            ItemHeaderBinding firstItem = ItemHeaderBinding.bind(firstItemView);

            id = ViewIds.second_item;
            View secondItemView = ViewBindings.findChildViewById(view, id);
            if (secondItemView == null) break missing_id;
            ItemHeaderBinding secondItem = ItemHeaderBinding.bind(secondItemView);

            id = ViewIds.third_item;
            View thirdItemView = ViewBindings.findChildViewById(view, id);
            if (thirdItemView == null) break missing_id;
            ItemHeaderBinding thirdItem = ItemHeaderBinding.bind(thirdItemView);

            id = ViewIds.fourth_item;
            View fourthItemView = ViewBindings.findChildViewById(view, id);
            if (fourthItemView == null) break missing_id;
            ItemHeaderBinding fourthItem = ItemHeaderBinding.bind(fourthItemView);

            id = ViewIds.fifth_item;
            View fifthItemView = ViewBindings.findChildViewById(view, id);
            if (fifthItemView == null) break missing_id;
            ItemHeaderBinding fifthItem = ItemHeaderBinding.bind(fifthItemView);

            id = ViewIds.sixth_item;
            View sixthItemView = ViewBindings.findChildViewById(view, id);
            if (sixthItemView == null) break missing_id;
            ItemHeaderBinding sixthItem = ItemHeaderBinding.bind(sixthItemView);

            id = ViewIds.footer;
            LinearLayout footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) break missing_id;

            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) break missing_id;

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break missing_id;

            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break missing_id;

            // Argument order must match the constructor's parameter list; the first argument and
            // container are the same object.
            return new PagerScreenBinding((ConstraintLayout)view, title, header, subtitle, container, icon, caption,
                firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, footer, frame, divider,
                pager);
        }
        // Reached only by a break; getResourceName turns the numeric id into its package:type/name
        // string for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Inflates without a parent, so nothing is attached and no parent is available to build
        // the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Always inflates detached and attaches afterwards, so bind receives the new root rather
        // than parent. attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.pager_screen, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
