/*
 * Binds the search_form layout. Its ConstraintLayout root holds an edit field, clear and search
 * icons, a hint, a filters row, five chip text views, a tags row, a counter, a footer and a
 * divider. inflate builds the layout and hands its root to bind. bind resolves the fourteen child
 * ids in declaration order and throws NullPointerException naming the first that is not found. All
 * fields are final and set once, so the binding keeps the views found at bind time.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SearchFormBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final MaterialTextView hint;

    @NonNull
    public final LinearLayout filters;

    @NonNull
    public final MaterialTextView chipOne;

    @NonNull
    public final MaterialTextView chipTwo;

    @NonNull
    public final MaterialTextView chipThree;

    @NonNull
    public final MaterialTextView chipFour;

    @NonNull
    public final MaterialTextView chipFive;

    @NonNull
    public final LinearLayout tagsRow;

    @NonNull
    public final MaterialTextView counter;

    /**
     * Resolved from the search_footer id, not footer, so the field name and the layout id differ.
     */
    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final View divider;

    /**
     * Parameters use underscored chip names while the fields are camel case. The body maps
     * chip_one to chipOne and so on, in the same order.
     */
    private SearchFormBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatEditText input,
        @NonNull final AppCompatImageView clearIcon, @NonNull final AppCompatImageView searchIcon,
        @NonNull final MaterialTextView hint, @NonNull final LinearLayout filters,
        @NonNull final MaterialTextView chip_one, @NonNull final MaterialTextView chip_two,
        @NonNull final MaterialTextView chip_three, @NonNull final MaterialTextView chip_four,
        @NonNull final MaterialTextView chip_five, @NonNull final LinearLayout tagsRow,
        @NonNull final MaterialTextView counter, @NonNull final LinearLayout footer, @NonNull final View divider)
    {
        this.root = root;
        this.input = input;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.hint = hint;
        this.filters = filters;
        this.chipOne = chip_one;
        this.chipTwo = chip_two;
        this.chipThree = chip_three;
        this.chipFour = chip_four;
        this.chipFive = chip_five;
        this.tagsRow = tagsRow;
        this.counter = counter;
        this.footer = footer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static SearchFormBinding bind(@NonNull final View view)
    {
        int id;
        // id is reassigned before each lookup so that, on a break, it still holds the id that was
        // not found. For example, with every view present except counter, the block exits at that
        // check and the error names the counter resource.
        missing_id:
        {
            id = ViewIds.input;
            AppCompatEditText input = ViewBindings.findChildViewById(view, id);
            if (input == null) break missing_id;

            id = ViewIds.clear_icon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(view, id);
            if (clearIcon == null) break missing_id;

            id = ViewIds.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(view, id);
            if (searchIcon == null) break missing_id;

            id = ViewIds.hint;
            MaterialTextView hint = ViewBindings.findChildViewById(view, id);
            if (hint == null) break missing_id;

            // Every lookup, including the chips, is searched from the root view, so a chip is
            // found wherever it sits below the root, inside filters or not.
            id = ViewIds.filters;
            LinearLayout filters = ViewBindings.findChildViewById(view, id);
            if (filters == null) break missing_id;

            id = ViewIds.chip_one;
            MaterialTextView chipOne = ViewBindings.findChildViewById(view, id);
            if (chipOne == null) break missing_id;

            id = ViewIds.chip_two;
            MaterialTextView chipTwo = ViewBindings.findChildViewById(view, id);
            if (chipTwo == null) break missing_id;

            id = ViewIds.chip_three;
            MaterialTextView chipThree = ViewBindings.findChildViewById(view, id);
            if (chipThree == null) break missing_id;

            id = ViewIds.chip_four;
            MaterialTextView chipFour = ViewBindings.findChildViewById(view, id);
            if (chipFour == null) break missing_id;

            id = ViewIds.chip_five;
            MaterialTextView chipFive = ViewBindings.findChildViewById(view, id);
            if (chipFive == null) break missing_id;

            id = ViewIds.tags_row;
            LinearLayout tagsRow = ViewBindings.findChildViewById(view, id);
            if (tagsRow == null) break missing_id;

            id = ViewIds.counter;
            MaterialTextView counter = ViewBindings.findChildViewById(view, id);
            if (counter == null) break missing_id;

            id = ViewIds.search_footer;
            LinearLayout footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) break missing_id;

            // The divider accepts any View subclass, so its layout element can change type without
            // touching this code.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break missing_id;

            // The root is cast here, after all lookups, so a root of the wrong type fails only
            // once every child has been found.
            return new SearchFormBinding((ConstraintLayout)view, input, clearIcon, searchIcon, hint, filters, chipOne,
                chipTwo, chipThree, chipFour, chipFive, tagsRow, counter, footer, divider);
        }
        // Reached after a break; the message is built from the resource name of the id left in id.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // The root is inflated against parent but not attached, so bind gets the root itself. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.search_form, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
