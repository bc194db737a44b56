/*
 * Binds the form layout (LayoutIds.form) to typed fields. inflate creates the view tree and hands
 * its root to bind, which looks up twenty-one descendants by ID one after another and passes them,
 * with the root, to the private constructor. The root must be a LinearLayout and fills two slots:
 * the private rootView behind getRoot and the public container field. A failed lookup ends bind
 * through missing, which throws a NullPointerException naming that ID, so a partly filled
 * FormBinding is never built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
    /**
     * Same object as container; both come from the root view that bind casts to LinearLayout.
     */
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final TextView sectionValue;

    /**
     * Not looked up by ID: bind fills it with the root view itself.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView sectionIcon;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView rowLabel;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final TextView footerValue;

    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * Filled from the constructor parameter named Icon, which bind looks up under
     * ViewIds.frameIcon.
     */
    @NonNull
    public final ImageView frameIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final EditText secondInputField;

    /**
     * Parameter order differs from field declaration order, and a caller must match this list;
     * several neighbouring parameters share a type (TextView, ImageView, LinearLayout), so a swap
     * would still compile.
     */
    private FormBinding(@NonNull LinearLayout rootView,
                        @NonNull LinearLayout container,
                        @NonNull ImageView iconView,
                        @NonNull TextView labelView,
                        @NonNull TextView valueView,
                        @NonNull TextView hintView,
                        @NonNull EditText inputField,
                        @NonNull LinearLayout rowLayout,
                        @NonNull TextView rowLabel,
                        @NonNull FrameLayout frame,
                        @NonNull ImageView Icon,
                        @NonNull LinearLayout sectionLayout,
                        @NonNull TextView sectionTitle,
                        @NonNull ImageView sectionIcon,
                        @NonNull TextView sectionValue,
                        @NonNull ImageView actionIcon,
                        @NonNull TextView actionLabel,
                        @NonNull EditText secondInputField,
                        @NonNull LinearLayout footerLayout,
                        @NonNull LinearLayout innerLayout,
                        @NonNull ImageView footerIcon,
                        @NonNull TextView footerLabel,
                        @NonNull TextView footerValue) {
        this.rootView = rootView;
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.inputField = inputField;
        this.rowLayout = rowLayout;
        this.rowLabel = rowLabel;
        this.frame = frame;
        // The only field whose parameter name differs from its own; Icon here is the view found
        // under ViewIds.frameIcon.
        this.frameIcon = Icon;
        this.sectionLayout = sectionLayout;
        this.sectionTitle = sectionTitle;
        this.sectionIcon = sectionIcon;
        this.sectionValue = sectionValue;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.secondInputField = secondInputField;
        this.footerLayout = footerLayout;
        this.innerLayout = innerLayout;
        this.footerIcon = footerIcon;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach, so the root carries no parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching here gives the root that parent's layout
        // parameters, and attaching is done separately so the same path works with or without a
        // parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a LinearLayout that has every ID below among its descendants.
     * The cast on the next line runs before any lookup, so a root of another type throws
     * ClassCastException even when all the views exist.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        LinearLayout container = (LinearLayout) rootView;

        id = ViewIds.iconView;
        // The lookup searches below the root only and casts to ImageView on assignment; a view
        // with this ID but of another class throws ClassCastException, not the missing-view
        // exception.
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            return missing(rootView, id);
        }

        id = ViewIds.labelView;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView == null) {
            return missing(rootView, id);
        }

        id = ViewIds.valueView;
        TextView valueView = ViewBindings.findChildViewById(rootView, id);
        if (valueView == null) {
            return missing(rootView, id);
        }

        id = ViewIds.hintView;
        TextView hintView = ViewBindings.findChildViewById(rootView, id);
        if (hintView == null) {
            return missing(rootView, id);
        }

        // Two EditText fields exist: this one comes from ViewIds.inputField and the other from
        // ViewIds.secondInputField further down. Swapping those IDs would still compile.
        id = ViewIds.inputField;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            return missing(rootView, id);
        }

        id = ViewIds.rowLayout;
        LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
        if (rowLayout == null) {
            return missing(rootView, id);
        }

        id = ViewIds.rowLabel;
        TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rowLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.frame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame == null) {
            return missing(rootView, id);
        }
 
        // The local keeps the name Icon and is stored as frameIcon.
        id = ViewIds.frameIcon;
        ImageView Icon = ViewBindings.findChildViewById(rootView, id);
        if (Icon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.sectionLayout;
        LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
        if (sectionLayout == null) {
            return missing(rootView, id);
        }
 
        id = ViewIds.sectionTitle;
        TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
        if (sectionTitle == null) {
            return missing(rootView, id);
        }

        id = ViewIds.sectionIcon;
        ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
        if (sectionIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.sectionValue;
        TextView sectionValue = ViewBindings.findChildViewById(rootView, id);
        if (sectionValue == null) {
            return missing(rootView, id);
        }
 
        id = ViewIds.actionIcon;
        ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.actionLabel;
        TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
        if (actionLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.secondInputField;
        EditText secondInputField = ViewBindings.findChildViewById(rootView, id);
        if (secondInputField == null) {
            return missing(rootView, id);
        }

        id = ViewIds.footerLayout;
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            return missing(rootView, id);
        }

        id = ViewIds.innerLayout;
        LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
        if (innerLayout == null) {
            return missing(rootView, id);
        }
 
        id = ViewIds.footerIcon;
        ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
        if (footerIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.footerLabel;
        TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
        if (footerLabel == null) {
            return missing(rootView, id);
        }

        id = ViewIds.footerValue;
        TextView footerValue = ViewBindings.findChildViewById(rootView, id);
        if (footerValue == null) {
            return missing(rootView, id);
        }

        // The root is cast again for the first argument, so container and rootView end up as the
        // same object; the remaining arguments follow the constructor's order, not the field
        // order.
        return new FormBinding(
            (LinearLayout) rootView,
            container,
            iconView,
            labelView,
            valueView,
            hintView,
            inputField, 
            rowLayout, 
            rowLabel, 
            frame,
            Icon, 
            sectionLayout,
            sectionTitle, 
            sectionIcon,
            sectionValue,
            actionIcon,
            actionLabel,
            secondInputField,
            footerLayout,
            innerLayout,
            footerIcon,
            footerLabel,
            footerValue
        );
    }

    @NonNull
    private static FormBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
