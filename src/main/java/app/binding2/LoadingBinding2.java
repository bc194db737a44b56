/*
 * Binds the loading layout, a LinearLayout holding a SpinKit spinner and a message text. bind
 * works on a view tree the caller already has, and inflate builds a new tree and then calls bind.
 * The lookups stop at the first missing id, which the thrown error names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class LoadingBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final SpinKitView spinner;

    private LoadingBinding2(
            @NonNull LinearLayout rootView,
            @NonNull SpinKitView spinner,
            @NonNull MaterialTextView messageText
    ) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            // The spinner is checked first, so if both children are missing the error names the
            // spinner id.
            id = ViewIds.spinner;
            SpinKitView spinner = ViewBindings.findChildViewById(view, id);
            if (spinner == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingBinding2((LinearLayout) view, spinner, messageText);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static LoadingBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflating with attachToRoot false still uses parent to build matching layout params.
        // Attaching the view by hand below means bind always receives the layout's own root rather
        // than the parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
