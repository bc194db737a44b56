/*
 * Wraps a card layout whose root is a ConstraintLayout, giving typed access to two buttons, two
 * cards, two icons, a content row and three text views. Only bind is offered, so the view tree
 * must already exist. bind resolves ten IDs in a fixed order and throws through missing at the
 * first one that is absent; only after all ten succeed does it cast the root and call the
 * constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrimaryCardBinding implements ViewBinding {
    /**
     * Reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * The buttons, cards and icons come in same-typed pairs, so passing them in the wrong order
     * would compile and silently swap first and second.
     */
    private PrimaryCardBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialButton firstButton,
                               @NonNull MaterialButton secondButton,
                               @NonNull MaterialCardView firstCard,
                               @NonNull MaterialCardView secondCard,
                               @NonNull AppCompatImageView firstIcon,
                               @NonNull AppCompatImageView secondIcon,
                               @NonNull LinearLayout contentLayout,
                               @NonNull MaterialTextView titleText,
                               @NonNull MaterialTextView subtitleText,
                               @NonNull MaterialTextView valueText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryCardBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.firstButton;
        // A view with this ID that is not a MaterialButton fails here with ClassCastException when
        // the generic result is assigned.
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
            return missing(rootView, id);
        }

        id = ViewIds.secondButton;
        MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
            return missing(rootView, id);
        }

        id = ViewIds.firstCard;
        MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
        if (firstCard == null) {
            return missing(rootView, id);
        }

        id = ViewIds.secondCard;
        MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
        if (secondCard == null) {
            return missing(rootView, id);
        }

        // These IDs are written fully qualified, but they resolve to the same res.ViewIds class
        // imported above.
        id = res.ViewIds.firstIcon;
        AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            return missing(rootView, id);
        }

        id = res.ViewIds.secondIcon;
        AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            return missing(rootView, id);
        }

        id = res.ViewIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            return missing(rootView, id);
        }

        id = res.ViewIds.titleText;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }

        id = res.ViewIds.subtitleText;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            return missing(rootView, id);
        }

        id = res.ViewIds.valueText;
        MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            return missing(rootView, id);
        }

        // The cast comes last, so a root that is not a ConstraintLayout is reported only after
        // every child lookup has passed.
        return new PrimaryCardBinding((ConstraintLayout) rootView, firstButton, secondButton, firstCard, secondCard, firstIcon,
                secondIcon, contentLayout, titleText, subtitleText, valueText);
    }

    @NonNull
    private static PrimaryCardBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
