/*
 * Binds a row layout with a ConstraintLayout root holding a button, a LinearLayout, a
 * MaterialSwitch, a FrameLayout, a divider and two text views. inflate builds the tree from
 * LayoutIds.switch_row, and bind looks up the seven children in order, casting the root only after
 * all are found. The first absent child ends bind with a NullPointerException naming its ID;
 * otherwise every field is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialSwitch toggle;

    /**
     * A FrameLayout found as a child under ViewIds.frame_layout, unlike DashboardBinding, where
     * the FrameLayout field is the root.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    private SwitchRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull LinearLayout container,
            @NonNull MaterialSwitch toggle,
            @NonNull FrameLayout frame,
            @NonNull View divider,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.container = container;
        this.toggle = toggle;
        this.frame = frame;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument overload exists; callers without a parent pass null and false. A
     * null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup and leaves the block on null, so the throw names the
        // first absent view. For example, with no toggle_switch, id is toggle_switch, and
        // frame_layout and the later IDs are not searched.
        missingId: {
            id = ViewIds.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.container_layout;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.toggle_switch;
            MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = ViewIds.frame_layout;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.row_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so any missing child is reported
            // by name before a wrong root type can throw ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new SwitchRowBinding(root, actionButton, container, toggle, frame, divider, titleText, subtitleText);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
