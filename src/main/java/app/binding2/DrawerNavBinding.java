/*
 * Binds the drawer navigation layout, whose root is a DrawerLayout, to typed fields. The inflate
 * overloads create the tree from LayoutIds.drawer_nav and pass it to bind. bind checks the content
 * layout, casts the root, then looks up the seven icons, the NavigationView and four text views in
 * that order. A missing view stops bind with a NullPointerException naming its ID; otherwise every
 * field is non-null. root and drawer are the same DrawerLayout object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

public final class DrawerNavBinding implements ViewBinding {
    /**
     * Same object as drawer; bind passes the cast rootView for both.
     */
    @NonNull
    private final DrawerLayout root;

    /**
     * Bound from ViewIds.content_layout, the ID DashboardBinding uses for headerLayout.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Not looked up: this is rootView cast to DrawerLayout, so opening or closing the drawer acts
     * on the layout root.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView emailText;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private DrawerNavBinding(
            @NonNull DrawerLayout root,
            @NonNull ConstraintLayout content,
            @NonNull DrawerLayout drawer,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive,
            @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven,
            @NonNull NavigationView navigationView,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView emailText,
            @NonNull MaterialTextView footerText) {
        this.root = root;
        this.content = content;
        this.drawer = drawer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.navigationView = navigationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emailText = emailText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated DrawerLayout, not the parent, comes back for bind;
        // a non-null parent still sets its LayoutParams.
        View view = inflater.inflate(LayoutIds.drawer_nav, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DrawerNavBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup and leaves the block on null, so the
        // throw at the end reports the first missing view.
        missingId: {
            id = ViewIds.content_layout;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Cast after the content lookup: a missing content view is reported first, and a root
            // that is not a DrawerLayout then throws ClassCastException rather than the
            // missing-view message.
            DrawerLayout drawer = (DrawerLayout) rootView;

            // Icon fields map to icon IDs in order, icon_one to iconOne through icon_seven to
            // iconSeven. If icon_four is absent, id is left at icon_four and icon_five onward are
            // never searched.
            id = ViewIds.icon_one;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.icon_two;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.icon_three;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ViewIds.icon_four;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = ViewIds.icon_five;
            AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = ViewIds.icon_six;
            AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = ViewIds.icon_seven;
            AppCompatImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
            if (iconSeven == null) {
                break missingId;
            }

            id = ViewIds.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = ViewIds.drawer_title;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.drawer_subtitle;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.drawer_email;
            MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = ViewIds.drawer_footer;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // drawer fills both the root and the drawer field.
            return new DrawerNavBinding(drawer, content, drawer, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, navigationView, titleText, subtitleText, emailText, footerText);
        }
        // Resolves the numeric id to its resource name for the message, for example the name of
        // drawer_email if only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
