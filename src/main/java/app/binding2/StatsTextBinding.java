/*
 * Binds the stats_text layout, a ConstraintLayout root with ten MaterialTextView labels and a
 * divider. inflate builds the layout and passes the root to bind. bind looks up label_one through
 * label_ten and then stats_divider, in that order. It throws NullPointerException with the
 * resource name of the first id that is not found. The found views are kept in final fields set
 * once.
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

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class StatsTextBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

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

    @NonNull
    public final MaterialTextView labelEight;

    @NonNull
    public final MaterialTextView labelNine;

    @NonNull
    public final MaterialTextView labelTen;

    /**
     * Found under the stats_divider id; typed as View, so any view class with that id is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Positional parameters: since all ten labels share one type, swapping two in a call would
     * still compile and mix the fields up.
     */
    private StatsTextBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialTextView label_one,
        @NonNull final MaterialTextView label_two, @NonNull final MaterialTextView label_three,
        @NonNull final MaterialTextView label_four, @NonNull final MaterialTextView label_five,
        @NonNull final MaterialTextView label_six, @NonNull final MaterialTextView label_seven,
        @NonNull final MaterialTextView label_eight, @NonNull final MaterialTextView label_nine,
        @NonNull final MaterialTextView label_ten, @NonNull final View divider)
    {
        this.root = root;
        this.labelOne = label_one;
        this.labelTwo = label_two;
        this.labelThree = label_three;
        this.labelFour = label_four;
        this.labelFive = label_five;
        this.labelSix = label_six;
        this.labelSeven = label_seven;
        this.labelEight = label_eight;
        this.labelNine = label_nine;
        this.labelTen = label_ten;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static StatsTextBinding bind(@NonNull final View view)
    {
        int id;
        // A failed lookup breaks out of this block with id holding the failing resource id. For
        // example, if label_seven is absent, labels one to six have already been found and the
        // message names label_seven.
        missing_id:
        {
            id = ViewIds.label_one;
            MaterialTextView labelOne = ViewBindings.findChildViewById(view, id);
            if (labelOne == null) break missing_id;

            id = ViewIds.label_two;
            MaterialTextView labelTwo = ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) break missing_id;

            id = ViewIds.label_three;
            MaterialTextView labelThree = ViewBindings.findChildViewById(view, id);
            if (labelThree == null) break missing_id;

            id = ViewIds.label_four;
            MaterialTextView labelFour = ViewBindings.findChildViewById(view, id);
            if (labelFour == null) break missing_id;

            id = ViewIds.label_five;
            MaterialTextView labelFive = ViewBindings.findChildViewById(view, id);
            if (labelFive == null) break missing_id;

            id = ViewIds.label_six;
            MaterialTextView labelSix = ViewBindings.findChildViewById(view, id);
            if (labelSix == null) break missing_id;

            id = ViewIds.label_seven;
            MaterialTextView labelSeven = ViewBindings.findChildViewById(view, id);
            if (labelSeven == null) break missing_id;

            id = ViewIds.label_eight;
            MaterialTextView labelEight = ViewBindings.findChildViewById(view, id);
            if (labelEight == null) break missing_id;

            id = ViewIds.label_nine;
            MaterialTextView labelNine = ViewBindings.findChildViewById(view, id);
            if (labelNine == null) break missing_id;

            id = ViewIds.label_ten;
            MaterialTextView labelTen = ViewBindings.findChildViewById(view, id);
            if (labelTen == null) break missing_id;

            // The divider is searched last, so a layout missing both a label and the divider
            // reports the label.
            id = ViewIds.stats_divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break missing_id;

            // The root cast comes after every lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view exception.
            return new StatsTextBinding((ConstraintLayout)view, labelOne, labelTwo, labelThree, labelFour, labelFive,
                labelSix, labelSeven, labelEight, labelNine, labelTen, divider);
        }
        // getResourceName yields the full package:type/name string, which is appended to the
        // message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatsTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Passing parent while not attaching gives the root layout parameters from parent and
        // returns the root itself for bind. addView then attaches it when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.stats_text, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
