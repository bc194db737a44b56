/*
 * Gives typed access to a status card's views. bind takes an already inflated root, resolves nine
 * IDs in order, and builds the binding only once every one is found. A missing view ends bind
 * through missing, which throws a NullPointerException carrying the full resource name. The
 * ConstraintLayout cast of the root happens only after all the lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final MaterialTextView countText;

    /**
     * Looked up under ViewIds.statusFooterLayout; it is a ConstraintLayout nested below the root,
     * distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AppCompatImageView footerIcon;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView detailText;

    private StatusCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialTextView titleText,
                              @NonNull MaterialTextView subtitleText,
                              @NonNull MaterialTextView detailText,
                              @NonNull FrameLayout badgeFrame,
                              @NonNull AppCompatImageView badgeIcon,
                              @NonNull MaterialTextView statusText,
                              @NonNull MaterialTextView countText,
                              @NonNull ConstraintLayout footerLayout,
                              @NonNull AppCompatImageView footerIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.badgeFrame = badgeFrame;
        this.badgeIcon = badgeIcon;
        this.statusText = statusText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusCardBinding bind(@NonNull View rootView) {
        int id;

        // Several IDs here carry a status prefix while the fields do not; the field names come
        // from the locals, not the IDs.
        id = ViewIds.statusTitleText;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.statusSubtitleText;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.detailText;
        MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.badgeFrame;
        FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
        if (badgeFrame == null) {
            return missing(rootView, id);
        }

        id = ViewIds.badgeIcon;
        AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
        if (badgeIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.statusText;
        MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            return missing(rootView, id);
        }

        // countText is read from ViewIds.statusCountText and statusText from ViewIds.statusText;
        // both are MaterialTextView, so mixing up the two IDs would compile.
        id = ViewIds.statusCountText;
        MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            return missing(rootView, id);
        }
        id = ViewIds.statusFooterLayout;
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            return missing(rootView, id);
        }

        id = ViewIds.statusFooterIcon;
        AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
        if (footerIcon == null) {
            return missing(rootView, id);
        }

        // Arguments must follow the constructor order; many share the MaterialTextView type, so a
        // swap would compile and bind the wrong view to a field.
        return new StatusCardBinding(
                (ConstraintLayout) rootView,
                titleText,
                subtitleText,
                detailText,
                badgeFrame,
                badgeIcon,
                statusText,
                countText,                
                footerLayout,
                footerIcon
        );
    }

    @NonNull
    private static StatusCardBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
