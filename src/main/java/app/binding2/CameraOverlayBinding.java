/*
 * Ties a camera overlay layout to typed references. inflate turns LayoutIds.cameraOverlay into a
 * view tree, bind looks up nine child views by ID under that root, and the private constructor
 * stores them in final public fields. Any lookup that finds nothing ends in missing, which throws
 * a NullPointerException naming the absent ID, so a binding object exists only when every lookup
 * succeeds. The root must be a ConstraintLayout, and it is stored both as the root and as
 * cameraContainer.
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

import com.google.android.material.textview.MaterialTextView;
import com.solvebex.smart.view.CameraPictureAreaView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraOverlayBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same object as cameraContainer,
     * because bind passes the cast root for both constructor arguments.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final ConstraintLayout cameraContainer;

    @NonNull
    public final CameraPictureAreaView pictureArea;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialTextView countText;

    private CameraOverlayBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MaterialTextView titleText,
                                 @NonNull MaterialTextView subtitleText,
                                 @NonNull ConstraintLayout cameraContainer,
                                 @NonNull CameraPictureAreaView pictureArea,
                                 @NonNull MaterialTextView hintText,
                                 @NonNull MaterialTextView statusText,
                                 @NonNull MaterialTextView countText,
                                 @NonNull AppCompatImageView closeIcon,
                                 @NonNull MaterialTextView captionText,
                                 @NonNull FrameLayout bottomFrame) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cameraContainer = cameraContainer;
        this.pictureArea = pictureArea;
        this.hintText = hintText;
        this.statusText = statusText;
        this.countText = countText;
        this.closeIcon = closeIcon;
        this.captionText = captionText;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order and stop at the first absent view, so when several IDs are
     * missing the message names only the earliest; for example, with both subtitle and hint gone
     * it reports cameraSubtitleText.
     */
    @NonNull
    public static CameraOverlayBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.cameraTitleText;
        // findChildViewById searches the descendants of rootView, not rootView itself, and its
        // result is cast to the variable's type, so a view with the right ID but another class
        // fails with ClassCastException rather than going to missing.
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.cameraSubtitleText;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            return missing(rootView, id);
        }

        // The root itself serves as the container, so this cast throws ClassCastException if the
        // root is not a ConstraintLayout; it runs only after the title and subtitle lookups have
        // passed.
        ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

        id = ViewIds.pictureArea;
        CameraPictureAreaView pictureArea = ViewBindings.findChildViewById(rootView, id);
        if (pictureArea == null) {
            return missing(rootView, id);
        }

        id = ViewIds.cameraHintText;
        MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.cameraStatusText;
        MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.cameraCountText;
        MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            return missing(rootView, id);
        }

        id = ViewIds.closeIcon;
        AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            return missing(rootView, id);
        }

        id = ViewIds.captionText;
        MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            return missing(rootView, id);
        }
        id = ViewIds.bottomFrame;
        FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
        if (bottomFrame == null) {
            return missing(rootView, id);
        }

        // rootView appears twice here because cameraContainer is the cast root; the first argument
        // fills the private root field and the fourth fills the public cameraContainer field.
        return new CameraOverlayBinding(
                cameraContainer,
                titleText,
                subtitleText,
                cameraContainer,
                pictureArea,
                hintText,
                statusText,
                countText,
                closeIcon,
                captionText,
                bottomFrame
        );
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is left
     * unattached.
     */
    @NonNull
    public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent while giving false for attach lets the inflater build layout parameters
        // for the root from that parent, and any attaching is then done by hand right after;
        // attachToParent true therefore needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.cameraOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static CameraOverlayBinding missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
