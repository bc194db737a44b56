/*
 * Binds the nine children of the item card layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate creates the hierarchy from LayoutIds.itemCard and passes its root to bind.
 * bind looks up each child in a fixed order and either builds the binding with all of them or
 * throws, naming the first id not found. The root is cast only when the constructor is called,
 * after every lookup has succeeded.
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

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ItemCardBinding implements ViewBinding {
    /**
     * Found by ViewIds.cardIcon, the first lookup in bind.
     */
    @NonNull
    public final AppCompatImageView imageView1;
    /**
     * Found by ViewIds.cardTitle.
     */
    @NonNull
    public final MaterialTextView textView1;
    /**
     * Found by ViewIds.cardSubtitle.
     */
    @NonNull
    public final MaterialTextView textView2;
    /**
     * Found by ViewIds.cardDetail.
     */
    @NonNull
    public final MaterialTextView textView3;
    /**
     * Found by ViewIds.cardContent.
     */
    @NonNull
    public final ConstraintLayout layout1;
    /**
     * Found by ViewIds.badgeContainer.
     */
    @NonNull
    public final ConstraintLayout layout2;
    /**
     * Found by ViewIds.badgeText.
     */
    @NonNull
    public final MaterialTextView textView4;
    /**
     * Found by ViewIds.actionContainer.
     */
    @NonNull
    public final ConstraintLayout layout3;
    /**
     * Found by ViewIds.actionIcon, the last lookup in bind.
     */
    @NonNull
    public final AppCompatImageView imageView2;
    /**
     * The view bind received, returned by getRoot() as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so only bind creates instances, and only after every argument has passed its null
     * check.
     */
    private ItemCardBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatImageView imageView1,
        @NonNull final MaterialTextView textView1,
        @NonNull final MaterialTextView textView2,
        @NonNull final MaterialTextView textView3,
        @NonNull final ConstraintLayout layout1,
        @NonNull final ConstraintLayout layout2,
        @NonNull final MaterialTextView textView4,
        @NonNull final ConstraintLayout layout3,
        @NonNull final AppCompatImageView imageView2
    ) {
        this.root = root;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.textView4 = textView4;
        this.layout3 = layout3;
        this.imageView2 = imageView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The nine lookups are nested so the constructor runs only when all of them return non-null.
     * id is reassigned before each lookup, so after a failure it holds the id that was not found.
     * For example, if the six lookups before badgeText succeed and that one returns null, the
     * message names ViewIds.badgeText.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = ViewIds.cardIcon;
        final AppCompatImageView imageView1 = ViewBindings.findChildViewById(view, id);
        if (imageView1 != null) {
            id = ViewIds.cardTitle;
            final MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
            if (textView1 != null) {
                id = ViewIds.cardSubtitle;
                final MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ViewIds.cardDetail;
                    final MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ViewIds.cardContent;
                        final ConstraintLayout layout1 = ViewBindings.findChildViewById(view, id);
                        if (layout1 != null) {
                            id = ViewIds.badgeContainer;
                            final ConstraintLayout layout2 = ViewBindings.findChildViewById(view, id);
                            if (layout2 != null) {
                                id = ViewIds.badgeText;
                                final MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = ViewIds.actionContainer;
                                    final ConstraintLayout layout3 = ViewBindings.findChildViewById(view, id);
                                    if (layout3 != null) {
                                        id = ViewIds.actionIcon;
                                        final AppCompatImageView imageView2 = ViewBindings.findChildViewById(view, id);
                                        if (imageView2 != null) {
                                            // The root cast happens here, after all lookups. A
                                            // root that is not a ConstraintLayout is therefore
                                            // reported as ClassCastException only once every child
                                            // has been found.
                                            return new ItemCardBinding(
                                                (ConstraintLayout) view,
                                                imageView1,
                                                textView1,
                                                textView2,
                                                textView3,
                                                layout1,
                                                layout2,
                                                textView4,
                                                layout3,
                                                imageView2
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException carrying the resource name of the first id not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToRoot is always false so the inflater returns the card's own root for bind.
     * Attaching, when requested, is done by addView on parent, which must then be non-null. The
     * view is added before bind, so it stays attached even if bind throws.
     */
    @NonNull
    public static ItemCardBinding inflate(
        @NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final int layoutId = LayoutIds.itemCard;
        final View view = layoutInflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
