/*
 * Binds the camera screen layout to typed fields. bind looks up each of thirty-eight required
 * views below a root view by the ids in ViewIds, stops at the first one it cannot find, and passes
 * them all to the private constructor together with the root cast to ConstraintLayout. inflate
 * builds the root from LayoutIds.cameraScreen, optionally adds it to a parent, then hands it to
 * bind, so both entry points end in the same checks. A view that cannot be found is reported
 * through missing, which turns the id into its resource name and throws. Once built, the binding
 * only holds references and never looks views up again.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.solvebex.smart.view.CameraPictureAreaView;

import res.LayoutIds;
import res.ViewIds;

/**
 * Instances exist only through bind or inflate, because the constructor is private. That means
 * every non-root field holds a view that bind actually found. The fields are final and public, so
 * callers read views directly instead of calling findViewById themselves.
 */
public final class CameraScreenBinding implements ViewBinding {
    /**
     * This is the same object bind received as root, kept with its ConstraintLayout type; getRoot
     * returns it unchanged.
     */
    private final ConstraintLayout rootView;

    @NonNull public final MaterialTextView tvExampleFormat;
    @NonNull public final LinearLayout llExampleHeader;
    /**
     * Typed as plain View, so any view class under ViewIds.accentBar passes and only its presence
     * is checked. The same holds for row1Divider, row2Divider, row3Divider, statusDivider and
     * row6Divider.
     */
    @NonNull public final View accentBar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final ConstraintLayout mainContent;
    @NonNull public final FrameLayout cameraContainer;
    /**
     * Typed as the project's CameraPictureAreaView, so the view under ViewIds.cameraPreview must
     * be that class or a subclass. Any other type under that id fails with ClassCastException in
     * bind instead of being reported as missing.
     */
    @NonNull public final CameraPictureAreaView cameraPreview;
    @NonNull public final MaterialTextView placeholderTitle;
    @NonNull public final MaterialTextView placeholderSubtitle;
    @NonNull public final ConstraintLayout infoContainer;
    @NonNull public final MaterialTextView placeholder1;
    @NonNull public final MaterialTextView placeholderTL;
    @NonNull public final MaterialTextView placeholderTR;
    @NonNull public final MaterialTextView placeholderML;
    @NonNull public final MaterialTextView placeholderMR;
    @NonNull public final MaterialTextView placeholderBL;
    @NonNull public final MaterialTextView placeholderBC;
    @NonNull public final MaterialTextView placeholderBR;
    @NonNull public final LinearLayout detailsRow;
    @NonNull public final View row1Divider;
    @NonNull public final MaterialTextView row2Label;
    @NonNull public final LinearLayout detailsRow2;
    @NonNull public final View row2Divider;
    @NonNull public final MaterialTextView row2Value;
    @NonNull public final LinearLayout decorativeRow;
    @NonNull public final View row3Divider;
    @NonNull public final MaterialTextView row3Label;
    @NonNull public final LinearLayout detailsRow4;
    @NonNull public final AppCompatImageView row4Icon;
    @NonNull public final MaterialTextView row4Value;
    @NonNull public final MaterialTextView row4Info;
    @NonNull public final LinearLayout statusRow;
    @NonNull public final View statusDivider;
    @NonNull public final MaterialTextView statusRightValue;
    @NonNull public final LinearLayout detailsRow6;
    @NonNull public final AppCompatImageView row6Icon;
    @NonNull public final MaterialTextView row6Value;
    @NonNull public final View row6Divider;

    /**
     * Only stores references. The argument order must match the call at the end of bind exactly.
     * Many parameters share a type, such as the MaterialTextView ones, so swapping two of them
     * would still compile but would bind the wrong views to the fields.
     */
    private CameraScreenBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView tvExampleFormat,
        @NonNull LinearLayout llExampleHeader,
        @NonNull View accentBar,
        @NonNull ScrollView scrollView,
        @NonNull ConstraintLayout mainContent,
        @NonNull FrameLayout cameraContainer,
        @NonNull CameraPictureAreaView cameraPreview,
        @NonNull MaterialTextView placeholderTitle,
        @NonNull MaterialTextView placeholderSubtitle,
        @NonNull ConstraintLayout infoContainer,
        @NonNull MaterialTextView placeholder1,
        @NonNull MaterialTextView placeholderTL,
        @NonNull MaterialTextView placeholderTR,
        @NonNull MaterialTextView placeholderML,
        @NonNull MaterialTextView placeholderMR,
        @NonNull MaterialTextView placeholderBL,
        @NonNull MaterialTextView placeholderBC,
        @NonNull MaterialTextView placeholderBR,
        @NonNull LinearLayout detailsRow,
        @NonNull View row1Divider,
        @NonNull MaterialTextView row2Label,
        @NonNull LinearLayout detailsRow2,
        @NonNull View row2Divider,
        @NonNull MaterialTextView row2Value,
        @NonNull LinearLayout decorativeRow,
        @NonNull View row3Divider,
        @NonNull MaterialTextView row3Label,
        @NonNull LinearLayout detailsRow4,
        @NonNull AppCompatImageView row4Icon,
        @NonNull MaterialTextView row4Value,
        @NonNull MaterialTextView row4Info,
        @NonNull LinearLayout statusRow,
        @NonNull View statusDivider,
        @NonNull MaterialTextView statusRightValue,
        @NonNull LinearLayout detailsRow6,
        @NonNull AppCompatImageView row6Icon,
        @NonNull MaterialTextView row6Value,
        @NonNull View row6Divider
    ) {
        // Each field is assigned once here and never changed, so a binding stays tied to one view
        // tree; a freshly inflated layout needs a new binding.
        this.rootView = rootView;
        this.tvExampleFormat = tvExampleFormat;
        this.llExampleHeader = llExampleHeader;
        this.accentBar = accentBar;
        this.scrollView = scrollView;
        this.mainContent = mainContent;
        this.cameraContainer = cameraContainer;
        this.cameraPreview = cameraPreview;
        this.placeholderTitle = placeholderTitle;
        this.placeholderSubtitle = placeholderSubtitle;
        this.infoContainer = infoContainer;
        this.placeholder1 = placeholder1;
        this.placeholderTL = placeholderTL;
        this.placeholderTR = placeholderTR;
        this.placeholderML = placeholderML;
        this.placeholderMR = placeholderMR;
        this.placeholderBL = placeholderBL;
        this.placeholderBC = placeholderBC;
        this.placeholderBR = placeholderBR;
        this.detailsRow = detailsRow;
        this.row1Divider = row1Divider;
        this.row2Label = row2Label;
        this.detailsRow2 = detailsRow2;
        this.row2Divider = row2Divider;
        this.row2Value = row2Value;
        this.decorativeRow = decorativeRow;
        this.row3Divider = row3Divider;
        this.row3Label = row3Label;
        this.detailsRow4 = detailsRow4;
        this.row4Icon = row4Icon;
        this.row4Value = row4Value;
        this.row4Info = row4Info;
        this.statusRow = statusRow;
        this.statusDivider = statusDivider;
        this.statusRightValue = statusRightValue;
        this.detailsRow6 = detailsRow6;
        this.row6Icon = row6Icon;
        this.row6Value = row6Value;
        this.row6Divider = row6Divider;
    }

    /**
     * Looks up views in the same order as the fields are declared. Each lookup uses
     * ViewBindings.findChildViewById, which searches the root's children and their descendants but
     * never matches root itself. It returns null when root is not a ViewGroup, so a plain View
     * root fails at the first lookup. Nesting depth does not matter: row4Icon is found wherever it
     * sits below root.
     */
    @NonNull
    public static CameraScreenBinding bind(@NonNull View root) {
        // Holds the id of the first view not found. It is only read on the failure path, just
        // before missing throws.
        int missingId;

        // The generic result of findChildViewById is cast to the declared local type. A view of
        // the wrong class under this id therefore throws ClassCastException on this assignment
        // rather than reaching missing.
        int tvExampleFormatId = ViewIds.tvExampleFormat;
        MaterialTextView tvExampleFormat =
                ViewBindings.findChildViewById(root, tvExampleFormatId);
        // A null result means no descendant carries this id. The value from missing is never used
        // because missing always throws; writing the call as a return lets the compiler treat this
        // branch as ending the method.
        if (tvExampleFormat == null) {
            missingId = tvExampleFormatId;
            return missing(root, missingId);
        }

        int llExampleHeaderId = ViewIds.llExampleHeader;
        LinearLayout llExampleHeader =
                ViewBindings.findChildViewById(root, llExampleHeaderId);
        if (llExampleHeader == null) {
            missingId = llExampleHeaderId;
            return missing(root, missingId);
        }

        int accentBarId = ViewIds.accentBar;
        View accentBar =
                ViewBindings.findChildViewById(root, accentBarId);
        if (accentBar == null) {
            missingId = accentBarId;
            return missing(root, missingId);
        }

        int scrollViewId = ViewIds.scrollView;
        ScrollView scrollView =
                ViewBindings.findChildViewById(root, scrollViewId);
        if (scrollView == null) {
            missingId = scrollViewId;
            return missing(root, missingId);
        }

        int mainContentId = ViewIds.mainContent;
        ConstraintLayout mainContent =
                ViewBindings.findChildViewById(root, mainContentId);
        if (mainContent == null) {
            missingId = mainContentId;
            return missing(root, missingId);
        }

        int cameraContainerId = ViewIds.cameraContainer;
        FrameLayout cameraContainer =
                ViewBindings.findChildViewById(root, cameraContainerId);
        if (cameraContainer == null) {
            missingId = cameraContainerId;
            return missing(root, missingId);
        }

        // The assignment casts to CameraPictureAreaView, so this is the step where a view of a
        // different class under this id is rejected.
        int cameraPreviewId = ViewIds.cameraPreview;
        CameraPictureAreaView cameraPreview =
                ViewBindings.findChildViewById(root, cameraPreviewId);
        if (cameraPreview == null) {
            missingId = cameraPreviewId;
            return missing(root, missingId);
        }

        int placeholderTitleId = ViewIds.placeholderTitle;
        MaterialTextView placeholderTitle =
                ViewBindings.findChildViewById(root, placeholderTitleId);
        if (placeholderTitle == null) {
            missingId = placeholderTitleId;
            return missing(root, missingId);
        }

        int placeholderSubtitleId = ViewIds.placeholderSubtitle;
        MaterialTextView placeholderSubtitle =
                ViewBindings.findChildViewById(root, placeholderSubtitleId);
        if (placeholderSubtitle == null) {
            missingId = placeholderSubtitleId;
            return missing(root, missingId);
        }

        int infoContainerId = ViewIds.infoContainer;
        ConstraintLayout infoContainer =
                ViewBindings.findChildViewById(root, infoContainerId);
        if (infoContainer == null) {
            missingId = infoContainerId;
            return missing(root, missingId);
        }

        int placeholder1Id = ViewIds.placeholder1;
        MaterialTextView placeholder1 =
                ViewBindings.findChildViewById(root, placeholder1Id);
        if (placeholder1 == null) {
            missingId = placeholder1Id;
            return missing(root, missingId);
        }

        int placeholderTLId = ViewIds.placeholderTL;
        MaterialTextView placeholderTL =
                ViewBindings.findChildViewById(root, placeholderTLId);
        // Checks run strictly in field order and stop at the first miss, so only one id is
        // reported per failure. For example, if placeholderTL and row6Icon were both absent, the
        // exception names placeholderTL, and row6Icon is never looked up.
        if (placeholderTL == null) {
            missingId = placeholderTLId;
            return missing(root, missingId);
        }

        int placeholderTRId = ViewIds.placeholderTR;
        MaterialTextView placeholderTR =
                ViewBindings.findChildViewById(root, placeholderTRId);
        if (placeholderTR == null) {
            missingId = placeholderTRId;
            return missing(root, missingId);
        }

        int placeholderMLId = ViewIds.placeholderML;
        MaterialTextView placeholderML =
                ViewBindings.findChildViewById(root, placeholderMLId);
        if (placeholderML == null) {
            missingId = placeholderMLId;
            return missing(root, missingId);
        }

        int placeholderMRId = ViewIds.placeholderMR;
        MaterialTextView placeholderMR =
                ViewBindings.findChildViewById(root, placeholderMRId);
        if (placeholderMR == null) {
            missingId = placeholderMRId;
            return missing(root, missingId);
        }

        int placeholderBLId = ViewIds.placeholderBL;
        MaterialTextView placeholderBL =
                ViewBindings.findChildViewById(root, placeholderBLId);
        if (placeholderBL == null) {
            missingId = placeholderBLId;
            return missing(root, missingId);
        }

        int placeholderBCId = ViewIds.placeholderBC;
        MaterialTextView placeholderBC =
                ViewBindings.findChildViewById(root, placeholderBCId);
        if (placeholderBC == null) {
            missingId = placeholderBCId;
            return missing(root, missingId);
        }

        int placeholderBRId = ViewIds.placeholderBR;
        MaterialTextView placeholderBR =
                ViewBindings.findChildViewById(root, placeholderBRId);
        if (placeholderBR == null) {
            missingId = placeholderBRId;
            return missing(root, missingId);
        }

        // Each lookup starts again at root and walks its children in order, so bind does a full
        // search for every field. Calling it once per inflated root and keeping the binding avoids
        // repeating that work.
        int detailsRowId = ViewIds.detailsRow;
        LinearLayout detailsRow =
                ViewBindings.findChildViewById(root, detailsRowId);
        if (detailsRow == null) {
            missingId = detailsRowId;
            return missing(root, missingId);
        }

        int row1DividerId = ViewIds.row1Divider;
        View row1Divider =
                ViewBindings.findChildViewById(root, row1DividerId);
        if (row1Divider == null) {
            missingId = row1DividerId;
            return missing(root, missingId);
        }

        // If two views in the tree share an id, findChildViewById returns the one inside the
        // earliest root child that contains a match, and the other is never bound.
        int row2LabelId = ViewIds.row2Label;
        MaterialTextView row2Label =
                ViewBindings.findChildViewById(root, row2LabelId);
        if (row2Label == null) {
            missingId = row2LabelId;
            return missing(root, missingId);
        }

        int detailsRow2Id = ViewIds.detailsRow2;
        LinearLayout detailsRow2 =
                ViewBindings.findChildViewById(root, detailsRow2Id);
        if (detailsRow2 == null) {
            missingId = detailsRow2Id;
            return missing(root, missingId);
        }

        int row2DividerId = ViewIds.row2Divider;
        View row2Divider =
                ViewBindings.findChildViewById(root, row2DividerId);
        if (row2Divider == null) {
            missingId = row2DividerId;
            return missing(root, missingId);
        }

        int row2ValueId = ViewIds.row2Value;
        MaterialTextView row2Value =
                ViewBindings.findChildViewById(root, row2ValueId);
        if (row2Value == null) {
            missingId = row2ValueId;
            return missing(root, missingId);
        }

        int decorativeRowId = ViewIds.decorativeRow;
        LinearLayout decorativeRow =
                ViewBindings.findChildViewById(root, decorativeRowId);
        if (decorativeRow == null) {
            missingId = decorativeRowId;
            return missing(root, missingId);
        }

        int row3DividerId = ViewIds.row3Divider;
        View row3Divider =
                ViewBindings.findChildViewById(root, row3DividerId);
        if (row3Divider == null) {
            missingId = row3DividerId;
            return missing(root, missingId);
        }

        int row3LabelId = ViewIds.row3Label;
        MaterialTextView row3Label =
                ViewBindings.findChildViewById(root, row3LabelId);
        if (row3Label == null) {
            missingId = row3LabelId;
            return missing(root, missingId);
        }

        int detailsRow4Id = ViewIds.detailsRow4;
        LinearLayout detailsRow4 =
                ViewBindings.findChildViewById(root, detailsRow4Id);
        if (detailsRow4 == null) {
            missingId = detailsRow4Id;
            return missing(root, missingId);
        }

        // Typed as AppCompatImageView, so a plain ImageView under ViewIds.row4Icon fails the cast
        // here; row6Icon below has the same requirement.
        int row4IconId = ViewIds.row4Icon;
        AppCompatImageView row4Icon =
                ViewBindings.findChildViewById(root, row4IconId);
        if (row4Icon == null) {
            missingId = row4IconId;
            return missing(root, missingId);
        }

        int row4ValueId = ViewIds.row4Value;
        MaterialTextView row4Value =
                ViewBindings.findChildViewById(root, row4ValueId);
        if (row4Value == null) {
            missingId = row4ValueId;
            return missing(root, missingId);
        }

        int row4InfoId = ViewIds.row4Info;
        MaterialTextView row4Info =
                ViewBindings.findChildViewById(root, row4InfoId);
        if (row4Info == null) {
            missingId = row4InfoId;
            return missing(root, missingId);
        }

        int statusRowId = ViewIds.statusRow;
        LinearLayout statusRow =
                ViewBindings.findChildViewById(root, statusRowId);
        if (statusRow == null) {
            missingId = statusRowId;
            return missing(root, missingId);
        }

        int statusDividerId = ViewIds.statusDivider;
        View statusDivider =
                ViewBindings.findChildViewById(root, statusDividerId);
        if (statusDivider == null) {
            missingId = statusDividerId;
            return missing(root, missingId);
        }

        int statusRightValueId = ViewIds.statusRightValue;
        MaterialTextView statusRightValue =
                ViewBindings.findChildViewById(root, statusRightValueId);
        if (statusRightValue == null) {
            missingId = statusRightValueId;
            return missing(root, missingId);
        }

        int detailsRow6Id = ViewIds.detailsRow6;
        LinearLayout detailsRow6 =
                ViewBindings.findChildViewById(root, detailsRow6Id);
        if (detailsRow6 == null) {
            missingId = detailsRow6Id;
            return missing(root, missingId);
        }

        int row6IconId = ViewIds.row6Icon;
        AppCompatImageView row6Icon =
                ViewBindings.findChildViewById(root, row6IconId);
        if (row6Icon == null) {
            missingId = row6IconId;
            return missing(root, missingId);
        }

        int row6ValueId = ViewIds.row6Value;
        MaterialTextView row6Value =
                ViewBindings.findChildViewById(root, row6ValueId);
        if (row6Value == null) {
            missingId = row6ValueId;
            return missing(root, missingId);
        }

        // This is the last required lookup. Reaching the constructor call below means all
        // thirty-eight views were found.
        int row6DividerId = ViewIds.row6Divider;
        View row6Divider =
                ViewBindings.findChildViewById(root, row6DividerId);
        if (row6Divider == null) {
            missingId = row6DividerId;
            return missing(root, missingId);
        }

        // Root is cast to ConstraintLayout only after every lookup has succeeded. A layout whose
        // root is some other ViewGroup but which contains all ids still fails, with
        // ClassCastException instead of the missing-view message.
        return new CameraScreenBinding(
            (ConstraintLayout) root,
            tvExampleFormat,
            llExampleHeader,
            accentBar,
            scrollView,
            mainContent,
            cameraContainer,
            cameraPreview,
            placeholderTitle,
            placeholderSubtitle,
            infoContainer,
            placeholder1,
            placeholderTL,
            placeholderTR,
            placeholderML,
            placeholderMR,
            placeholderBL,
            placeholderBC,
            placeholderBR,
            detailsRow,
            row1Divider,
            row2Label,
            detailsRow2,
            row2Divider,
            row2Value,
            decorativeRow,
            row3Divider,
            row3Label,
            detailsRow4,
            row4Icon,
            row4Value,
            row4Info,
            statusRow,
            statusDivider,
            statusRightValue,
            detailsRow6,
            row6Icon,
            row6Value,
            row6Divider
        );
    }

    /**
     * Always throws and never returns; the return type exists only so bind can write return
     * missing(...). getResourceName turns the id into its package:type/entry form for the message.
     * If root's resources do not know the id, getResourceName itself throws
     * Resources.NotFoundException, and that exception is thrown instead of the
     * NullPointerException.
     */
    @NonNull
    private static CameraScreenBinding missing(@NonNull View root, int missingId) {
        String missingName = root.getResources().getResourceName(missingId);
        // The message carries the readable resource name instead of the raw integer id.
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * Inflates without attaching even when attachToParent is true, and does the attach below with
     * addView. parent may be null only when attachToParent is false, because addView is otherwise
     * called on it.
     */
    @NonNull
    public static CameraScreenBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        int res = LayoutIds.cameraScreen;
        // Passing parent lets LayoutInflater turn the root's layout_ attributes into layout
        // parameters for that parent. With a null parent, those attributes are ignored.
        View root = inflater.inflate(res, parent, false);
        // Attaching happens before bind, so if bind throws for a missing view, the root is already
        // a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same checks as it does for a root inflated elsewhere, so a layout lacking
        // any required id fails here.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding. The covariant ConstraintLayout return type lets callers use
     * layout-specific methods without casting. It returns the root handed to bind, not the result
     * of a lookup.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
