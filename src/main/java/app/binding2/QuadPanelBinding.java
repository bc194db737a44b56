/*
 * Combines four nested bindings into one. bind finds each panel's root by id under the FrameLayout
 * root and hands it to that panel's own bind, so the nested bindings work on views inside this
 * tree. Panels are resolved in order from first to fourth, and an exception from a nested bind
 * propagates out before any later panel is looked up.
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

import res.LayoutIds;
import res.ViewIds;

public final class QuadPanelBinding implements ViewBinding {
    @NonNull
    public final FrameTextPairBinding fourthPanel;

    @NonNull
    public final ListScreenBinding firstPanel;

    @NonNull
    public final ConstraintRowsBinding thirdPanel;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DeviceSearchBinding secondPanel;

    private QuadPanelBinding(
            @NonNull FrameLayout rootView,
            @NonNull ListScreenBinding firstPanel,
            @NonNull DeviceSearchBinding secondPanel,
            @NonNull ConstraintRowsBinding thirdPanel,
            @NonNull FrameTextPairBinding fourthPanel
    ) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuadPanelBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.firstPanel;
            View firstPanel = ViewBindings.findChildViewById(view, id);
            if (firstPanel == null) {
                break missingId;
            }
            // Whatever ListScreenBinding.bind throws is not caught here and leaves this method
            // unchanged. Only a missing panel root reaches the error after the block.
            ListScreenBinding firstBinding = ListScreenBinding.bind(firstPanel);

            id = ViewIds.secondPanel;
            View second = ViewBindings.findChildViewById(view, id);
            if (second == null) {
                break missingId;
            }
            DeviceSearchBinding secondPanel = DeviceSearchBinding.bind(second);

            id = ViewIds.thirdPanel;
            View third = ViewBindings.findChildViewById(view, id);
            if (third == null) {
                break missingId;
            }
            ConstraintRowsBinding thirdPanel = ConstraintRowsBinding.bind(third);

            id = ViewIds.fourthPanel;
            View fourth = ViewBindings.findChildViewById(view, id);
            if (fourth == null) {
                break missingId;
            }
            FrameTextPairBinding fourthPanel = FrameTextPairBinding.bind(fourth);

            return new QuadPanelBinding((FrameLayout) view, firstBinding, secondPanel, thirdPanel, fourthPanel);
        }
        // Reached only when one of the four panel roots is missing. id then holds that panel's id,
        // for example ViewIds.thirdPanel if the first two panels were found.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static QuadPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // parent must be non-null when attachToParent is true, or the addView call below throws.
        View root = inflater.inflate(LayoutIds.quadPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
