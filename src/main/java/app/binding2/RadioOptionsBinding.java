/*
 * Binds the radio-options layout: a ConstraintLayout root holding a header row with an icon, a
 * frame, a title, a RadioGroup with two MaterialRadioButtons, ten numbered labels, an arrow icon
 * and a divider. inflate builds the tree from LayoutIds.radioOptions and passes its root to bind.
 * bind resolves all nineteen children in a fixed order before it casts the root. The first lookup
 * that fails breaks out of a labeled block with its id kept, the error message names that
 * resource, and the views found before it are dropped.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * Typed as plain View, so a widget of any class can carry the divider id. bind looks it up
     * under ViewIds.divider, unlike IconRowBinding, which uses iconRowDivider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * The label fields are declared in string order, so label10 sits between label1 and label2.
     * The constructor and bind use numeric order, and that order is the one that matters for the
     * positional arguments.
     */
    @NonNull
    public final MaterialTextView label1;

    @NonNull
    public final MaterialTextView label10;

    @NonNull
    public final MaterialTextView label2;

    @NonNull
    public final MaterialTextView label3;

    @NonNull
    public final MaterialTextView label4;

    @NonNull
    public final MaterialTextView label5;

    @NonNull
    public final MaterialTextView label6;

    @NonNull
    public final MaterialTextView label7;

    @NonNull
    public final MaterialTextView label8;

    @NonNull
    public final MaterialTextView label9;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final MaterialRadioButton optionOne;

    @NonNull
    public final MaterialRadioButton optionTwo;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Takes the root plus nineteen children by position. Many parameters share a type: eleven
     * MaterialTextViews, two radio buttons and two image views. A call with reordered arguments
     * therefore compiles but assigns the wrong views to the fields.
     */
    private RadioOptionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull AppCompatImageView iconView,
            @NonNull FrameLayout frame,
            @NonNull MaterialTextView titleText,
            @NonNull RadioGroup optionGroup,
            @NonNull MaterialRadioButton optionOne,
            @NonNull MaterialRadioButton optionTwo,
            @NonNull MaterialTextView label1,
            @NonNull MaterialTextView label2,
            @NonNull MaterialTextView label3,
            @NonNull MaterialTextView label4,
            @NonNull MaterialTextView label5,
            @NonNull MaterialTextView label6,
            @NonNull MaterialTextView label7,
            @NonNull MaterialTextView label8,
            @NonNull MaterialTextView label9,
            @NonNull MaterialTextView label10,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.frame = frame;
        this.titleText = titleText;
        this.optionGroup = optionGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.arrowIcon = arrowIcon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioOptionsBinding bind(@NonNull View view) {
        // Holds the id of the current lookup so the error after the block can name whichever view
        // was missing.
        int id;
        missingId:
        {
            id = ViewIds.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            // This frame is a child found by ViewIds.frame, not the root. In PageListBinding, by
            // contrast, the frame field is the root itself.
            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.radioTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.optionGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
            if (optionGroup == null) {
                break missingId;
            }

            // The two radio buttons are looked up from view, not from optionGroup. bind therefore
            // needs them only somewhere below the root and does not check that they sit inside the
            // RadioGroup.
            id = ViewIds.optionOne;
            MaterialRadioButton optionOne = ViewBindings.findChildViewById(view, id);
            if (optionOne == null) {
                break missingId;
            }

            id = ViewIds.optionTwo;
            MaterialRadioButton optionTwo = ViewBindings.findChildViewById(view, id);
            if (optionTwo == null) {
                break missingId;
            }

            // For example, if label7 is absent, labels one to six are found, the break leaves id
            // at ViewIds.label7, and the exception names that resource. label8 to label10 are
            // never searched.
            id = ViewIds.label1;
            MaterialTextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.label2;
            MaterialTextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.label3;
            MaterialTextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.label4;
            MaterialTextView label4 = ViewBindings.findChildViewById(view, id);
            if (label4 == null) {
                break missingId;
            }

            id = ViewIds.label5;
            MaterialTextView label5 = ViewBindings.findChildViewById(view, id);
            if (label5 == null) {
                break missingId;
            }

            id = ViewIds.label6;
            MaterialTextView label6 = ViewBindings.findChildViewById(view, id);
            if (label6 == null) {
                break missingId;
            }

            id = ViewIds.label7;
            MaterialTextView label7 = ViewBindings.findChildViewById(view, id);
            if (label7 == null) {
                break missingId;
            }

            id = ViewIds.label8;
            MaterialTextView label8 = ViewBindings.findChildViewById(view, id);
            if (label8 == null) {
                break missingId;
            }

            id = ViewIds.label9;
            MaterialTextView label9 = ViewBindings.findChildViewById(view, id);
            if (label9 == null) {
                break missingId;
            }

            id = ViewIds.label10;
            MaterialTextView label10 = ViewBindings.findChildViewById(view, id);
            if (label10 == null) {
                break missingId;
            }

            id = ViewIds.arrowIcon;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast last. A layout whose root is not a ConstraintLayout passes every
            // child lookup and then fails here with a ClassCastException instead of the
            // missing-view error.
            return new RadioOptionsBinding((ConstraintLayout) view, headerLayout, iconView, frame, titleText, optionGroup, optionOne, optionTwo, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, arrowIcon, divider);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static RadioOptionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The tree is inflated detached and then attached by hand, so the value passed to bind is
        // always the layout's root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.radioOptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
