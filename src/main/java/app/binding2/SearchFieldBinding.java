/*
 * Binds the search field layout, inflated from LayoutIds.searchField, to its EditText and hint
 * text. inflate builds the tree and passes the root to bind, which looks up both children, throws
 * through missing if either is absent, and then casts the root to LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Set once by bind from ViewIds.searchInputField; it is never null on a constructed binding,
     * because bind throws first.
     */
    public final EditText inputField;
    public final MaterialTextView hintText;

    private SearchFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField, @NonNull MaterialTextView hintText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.searchInputField;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            return missing(rootView, id);
        }

        id = ViewIds.searchHintText;
        MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            return missing(rootView, id);
        }

        return new SearchFieldBinding((LinearLayout) rootView, inputField, hintText);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.searchField;
        View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    private static SearchFieldBinding missing(@NonNull View rootView, int id) {
        // Throws with the package:type/entry name of the first ID bind could not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
