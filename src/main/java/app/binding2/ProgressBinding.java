/*
 * Binds the progress layout, a FrameLayout root with a single SpinKit spinner. inflate creates the
 * tree from LayoutIds.progress and passes it to bind, which throws an error naming the spinner id
 * if that child is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import res.LayoutIds;
import res.ViewIds;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SpinKitView spinner;

    private ProgressBinding(@NonNull FrameLayout rootView, @NonNull SpinKitView spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.spinner;
            SpinKitView spinner = ViewBindings.findChildViewById(view, id);
            if (spinner == null) {
                break missingId;
            }

            // The root cast happens only after the spinner is found, so a missing spinner is
            // reported ahead of a wrong root type.
            return new ProgressBinding((FrameLayout) view, spinner);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static ProgressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Calling with attachToParent true and a null parent makes the addView call below throw a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
