/*
 * Binds a dashboard layout to typed fields so callers reach its views without repeated ID lookups.
 * Either inflate overload creates the view tree from LayoutIds.dashboard and hands it to bind.
 * bind looks up each required child by ViewIds in a fixed order and builds the binding only when
 * all of them exist. The first absent view aborts bind with a NullPointerException naming that ID,
 * so a binding never holds a null field. The root FrameLayout is stored twice: as the private root
 * returned by getRoot and as the public footer field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DashboardBinding implements ViewBinding {
    /**
     * Holds the same FrameLayout object as footer, since bind passes rootView for both; changes
     * made through either reference affect one view.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final MaterialCardView cardThree;

    @NonNull
    public final MaterialCardView cardFour;

    @NonNull
    public final MaterialCardView cardFive;

    /**
     * Looked up under ViewIds.content_layout, the same ID that DrawerNavBinding binds as its
     * content field.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final View divider;

    /**
     * Filled from ViewIds.icon_two. The icon fields do not follow ID numbers: iconTwo comes from
     * icon_eight and iconThree from icon_nine, so match by ID rather than field name when editing
     * the layout.
     */
    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final MaterialTextView textOne;

    @NonNull
    public final MaterialTextView textTwo;

    @NonNull
    public final MaterialTextView textThree;

    @NonNull
    public final MaterialTextView textFour;

    @NonNull
    public final MaterialTextView textFive;

    @NonNull
    public final MaterialTextView textSix;

    /**
     * Not a child lookup: bind casts rootView itself to FrameLayout, so this is the root view
     * under another name.
     */
    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelTwo;

    @NonNull
    public final MaterialTextView labelThree;

    @NonNull
    public final MaterialTextView labelFour;

    @NonNull
    public final MaterialTextView labelFive;

    @NonNull
    public final MaterialTextView labelSix;

    @NonNull
    public final MaterialTextView labelSeven;

    /**
     * Filled from ViewIds.title_text rather than a label_ ID; RecyclerScreenBinding2 and
     * SwitchRowBinding look up the same ID.
     */
    @NonNull
    public final MaterialTextView labelEight;

    private DashboardBinding(
            @NonNull FrameLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo,
            @NonNull MaterialCardView cardThree,
            @NonNull MaterialCardView cardFour,
            @NonNull MaterialCardView cardFive,
            @NonNull ConstraintLayout headerLayout,
            @NonNull View divider,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull MaterialTextView textOne,
            @NonNull MaterialTextView textTwo,
            @NonNull MaterialTextView textThree,
            @NonNull MaterialTextView textFour,
            @NonNull MaterialTextView textFive,
            @NonNull MaterialTextView textSix,
            @NonNull FrameLayout footer,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MaterialTextView labelOne,
            @NonNull MaterialTextView labelTwo,
            @NonNull MaterialTextView labelThree,
            @NonNull MaterialTextView labelFour,
            @NonNull MaterialTextView labelFive,
            @NonNull MaterialTextView labelSix,
            @NonNull MaterialTextView labelSeven,
            @NonNull MaterialTextView labelEight) {
        this.root = root;
        this.actionButton = actionButton;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    /**
     * Returns the view that was given to bind; for inflate callers that is the freshly inflated
     * tree, whether or not it was attached to a parent.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from, and the caller must add the returned root to a container.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false: a given parent only supplies LayoutParams, and
        // the call returns the layout root itself rather than the parent, which bind needs in
        // order to find the children.
        View view = inflater.inflate(LayoutIds.dashboard, parent, false);
        // Attaching is done here by hand; passing true with a null parent throws a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // Declared before the block so the throw after it can still read the ID of the lookup that
        // failed.
        int id;
        // Each lookup sets id first, then breaks out of this block on null; the success path
        // returns inside it, so the throw below runs only for a missing view.
        missingId: {
            id = ViewIds.action_button;
            // findChildViewById searches beneath rootView. Example: if card_two is absent, id
            // still holds ViewIds.card_two when the block is left, no later lookup runs, and the
            // exception names card_two.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = ViewIds.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = ViewIds.card_three;
            MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
            if (cardThree == null) {
                break missingId;
            }

            id = ViewIds.card_four;
            MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
            if (cardFour == null) {
                break missingId;
            }

            id = ViewIds.card_five;
            MaterialCardView cardFive = ViewBindings.findChildViewById(rootView, id);
            if (cardFive == null) {
                break missingId;
            }

            id = ViewIds.content_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.dashboard_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.icon_two;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.icon_eight;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.icon_nine;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ViewIds.text_one;
            MaterialTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.text_two;
            MaterialTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = ViewIds.text_three;
            MaterialTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = ViewIds.text_four;
            MaterialTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = ViewIds.text_five;
            MaterialTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = ViewIds.text_six;
            MaterialTextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            // Cast without a check, placed after the text lookups: a missing earlier view is
            // reported first, and a root that is not a FrameLayout then fails with
            // ClassCastException instead of the missing-view message.
            FrameLayout footer = (FrameLayout) rootView;

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.label_one;
            MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.label_two;
            MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.label_three;
            MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.label_four;
            MaterialTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.label_five;
            MaterialTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ViewIds.label_six;
            MaterialTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = ViewIds.label_seven;
            MaterialTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            MaterialTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            // footer appears twice, once as root and once as the footer field.
            return new DashboardBinding(footer, actionButton, cardOne, cardTwo, cardThree, cardFour, cardFive, headerLayout, divider, iconOne, iconTwo, iconThree, textOne, textTwo, textThree, textFour, textFive, textSix, footer, recyclerView, refreshLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight);
        }
        // getResourceName yields the full package:type/entry name, so the message points at the
        // exact layout ID that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
