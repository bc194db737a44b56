/*
 * Binds the tabbed_screen layout to typed fields. bind looks up thirty required child views under
 * a FrameLayout root, one after another, and returns them together in one object. inflate is a
 * shortcut to inflateWithParent with no parent, so both end in the same bind call. The root is
 * stored twice, as the private rootView and as the public frameSecond. The first absent child
 * stops binding with a NullPointerException that carries its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedScreenBinding implements ViewBinding {

    @NonNull
    public static TabbedScreenBinding bind(@NonNull final View rootView) {

        // Each required child is looked up in turn; the first missing one aborts binding.
        int i = ViewIds.barrier;
        // Every failed check breaks out of this block with i still set to the id just tried, so
        // the throw after the block reports exactly that view. For example, if tab_icon_third is
        // absent, lookups stop there with i equal to ViewIds.tab_icon_third. No later view is
        // looked up.
        missingId: {
            // The Barrier is a ConstraintLayout helper, not a drawn widget, but it is still
            // required like any other child.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
            if (barrier == null) {
                break missingId;
            }

            // The two buttons come before the inputs only in lookup order. The order decides which
            // id is reported when several are missing, not which field a view lands in.
            i = ViewIds.confirm_button;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (confirmButton == null) {
                break missingId;
            }

            i = ViewIds.cancel_button;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (cancelButton == null) {
                break missingId;
            }

            i = ViewIds.check_box;
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, i);
            if (checkBox == null) {
                break missingId;
            }

            // content_layout is an id shared with ViewPagerScreenBinding, which also binds it as
            // contentLayout.
            i = ViewIds.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (contentLayout == null) {
                break missingId;
            }

            // The four text inputs are resolved in sequence. A failure on any one of them leaves
            // the later lookups unrun, so only the first missing id is ever reported.
            i = ViewIds.first_input;
            AppCompatEditText firstInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
            if (firstInput == null) {
                break missingId;
            }

            i = ViewIds.second_input;
            AppCompatEditText secondInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
            if (secondInput == null) {
                break missingId;
            }

            i = ViewIds.third_input;
            AppCompatEditText thirdInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
            if (thirdInput == null) {
                break missingId;
            }

            i = ViewIds.fourth_input;
            AppCompatEditText fourthInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
            if (fourthInput == null) {
                break missingId;
            }

            // Eight icon views follow, each checked on its own. If tab_icon_first and
            // tab_icon_fifth were both absent, only tab_icon_first would appear in the message.
            i = ViewIds.tab_icon_first;
            AppCompatImageView iconFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconFirst == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_second;
            AppCompatImageView iconSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconSecond == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_third;
            AppCompatImageView iconThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconThird == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_fourth;
            AppCompatImageView iconFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconFourth == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_fifth;
            AppCompatImageView iconFifth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconFifth == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_sixth;
            AppCompatImageView iconSixth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconSixth == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_seventh;
            AppCompatImageView iconSeventh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconSeventh == null) {
                break missingId;
            }

            i = ViewIds.tab_icon_eighth;
            AppCompatImageView iconEighth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconEighth == null) {
                break missingId;
            }

            // Five row layouts are looked up in all, but panel_layout comes between the second and
            // third rows. Keep i updated in the same step as each lookup if this order changes.
            i = ViewIds.row_first;
            LinearLayout rowFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (rowFirst == null) {
                break missingId;
            }

            i = ViewIds.row_second;
            LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (rowSecond == null) {
                break missingId;
            }

            i = ViewIds.panel_layout;
            ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (panelLayout == null) {
                break missingId;
            }

            i = ViewIds.row_third;
            LinearLayout rowThird = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (rowThird == null) {
                break missingId;
            }

            i = ViewIds.row_fourth;
            LinearLayout rowFourth = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (rowFourth == null) {
                break missingId;
            }

            i = ViewIds.row_fifth;
            LinearLayout rowFifth = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (rowFifth == null) {
                break missingId;
            }

            // frameFirst is a real child found by id. It is a different view from frameSecond,
            // which is the root itself.
            i = ViewIds.frame_first;
            FrameLayout frameFirst = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameFirst == null) {
                break missingId;
            }

            // No lookup here: frameSecond is the root cast to FrameLayout, and i is left
            // unchanged. A root of another type throws ClassCastException at this point, after the
            // twenty-four earlier lookups have already succeeded.
            FrameLayout frameSecond = (FrameLayout) rootView;

            // The TabLayout is checked after the root cast, so a root of the wrong type fails
            // before this lookup runs.
            i = ViewIds.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, i);
            if (tabLayout == null) {
                break missingId;
            }

            // The five tab labels close the sequence. A view missing here is reported only when
            // every earlier view was found.
            i = ViewIds.tab_label_first;
            MaterialTextView labelFirst = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFirst == null) {
                break missingId;
            }

            i = ViewIds.tab_label_second;
            MaterialTextView labelSecond = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelSecond == null) {
                break missingId;
            }

            i = ViewIds.tab_label_third;
            MaterialTextView labelThird = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelThird == null) {
                break missingId;
            }

            i = ViewIds.tab_label_fourth;
            MaterialTextView labelFourth = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFourth == null) {
                break missingId;
            }

            i = ViewIds.tab_label_fifth;
            MaterialTextView labelFifth = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFifth == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. Many parameters
            // share a type, so a swap would compile but fill the wrong fields. frameSecond appears
            // twice, as the first argument and the twenty-sixth, so getRoot and the public field
            // return the same object.
            return new TabbedScreenBinding(frameSecond, barrier, confirmButton, cancelButton, checkBox,
                    contentLayout, firstInput, secondInput, thirdInput, fourthInput, iconFirst, iconSecond,
                    iconThird, iconFourth, iconFifth, iconSixth, iconSeventh, iconEighth, rowFirst, rowSecond,
                    panelLayout, rowThird, rowFourth, rowFifth, frameFirst, frameSecond, tabLayout, labelFirst,
                    labelSecond, labelThird, labelFourth, labelFifth);
        }
        // Reached only through a break. getResourceName turns the numeric id left in i into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TabbedScreenBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is passed only so the inflater can generate matching layout params, and
        // attaching is done by hand below. So parent must be non-null whenever attachToParent is
        // true, or addView fails on null.
        View root = inflater.inflate(LayoutIds.tabbed_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView. If a required child is missing, the exception is thrown
        // while the new root stays attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same object as frameSecond, because bind passes the root for both.
        return this.rootView;
    }

    /**
     * The root is kept private and exposed through getRoot, which the ViewBinding interface
     * requires.
     */
    private final FrameLayout rootView;

    /**
     * These public final fields are assigned once in the constructor. Each refers to the view bind
     * found under the matching id, and none of them is null.
     */
    public final Barrier barrier;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public final MaterialCheckBox checkBox;

    public final ConstraintLayout contentLayout;

    public final AppCompatEditText firstInput;

    public final AppCompatEditText secondInput;

    public final AppCompatEditText thirdInput;

    public final AppCompatEditText fourthInput;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatImageView iconFourth;

    public final AppCompatImageView iconFifth;

    public final AppCompatImageView iconSixth;

    public final AppCompatImageView iconSeventh;

    public final AppCompatImageView iconEighth;

    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final ConstraintLayout panelLayout;

    public final LinearLayout rowThird;

    public final LinearLayout rowFourth;

    public final LinearLayout rowFifth;

    public final FrameLayout frameFirst;

    /**
     * This field is not found by id. bind stores the root here, so frameSecond and getRoot() are
     * one and the same view.
     */
    public final FrameLayout frameSecond;

    public final TabLayout tabLayout;

    public final MaterialTextView labelFirst;

    public final MaterialTextView labelSecond;

    public final MaterialTextView labelThird;

    public final MaterialTextView labelFourth;

    public final MaterialTextView labelFifth;

    /**
     * Private, so the only instances come from bind, which has already checked every argument for
     * null. The parameters follow the field declarations, with rootView first.
     */
    private TabbedScreenBinding(@NonNull final FrameLayout rootView,
                               @NonNull final Barrier barrier,
                               @NonNull final MaterialButton confirmButton,
                               @NonNull final MaterialButton cancelButton,
                               @NonNull final MaterialCheckBox checkBox,
                               @NonNull final ConstraintLayout contentLayout,
                               @NonNull final AppCompatEditText firstInput,
                               @NonNull final AppCompatEditText secondInput,
                               @NonNull final AppCompatEditText thirdInput,
                               @NonNull final AppCompatEditText fourthInput,
                               @NonNull final AppCompatImageView iconFirst,
                               @NonNull final AppCompatImageView iconSecond,
                               @NonNull final AppCompatImageView iconThird,
                               @NonNull final AppCompatImageView iconFourth,
                               @NonNull final AppCompatImageView iconFifth,
                               @NonNull final AppCompatImageView iconSixth,
                               @NonNull final AppCompatImageView iconSeventh,
                               @NonNull final AppCompatImageView iconEighth,
                               @NonNull final LinearLayout rowFirst,
                               @NonNull final LinearLayout rowSecond,
                               @NonNull final ConstraintLayout panelLayout,
                               @NonNull final LinearLayout rowThird,
                               @NonNull final LinearLayout rowFourth,
                               @NonNull final LinearLayout rowFifth,
                               @NonNull final FrameLayout frameFirst,
                               @NonNull final FrameLayout frameSecond,
                               @NonNull final TabLayout tabLayout,
                               @NonNull final MaterialTextView labelFirst,
                               @NonNull final MaterialTextView labelSecond,
                               @NonNull final MaterialTextView labelThird,
                               @NonNull final MaterialTextView labelFourth,
                               @NonNull final MaterialTextView labelFifth) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.panelLayout = panelLayout;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.tabLayout = tabLayout;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
    }
}
