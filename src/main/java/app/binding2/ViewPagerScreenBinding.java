/*
 * Binds the view_pager_screen layout to typed fields. bind looks up twenty-two required children
 * under a ConstraintLayout root in a fixed order and returns them as final fields, and inflate or
 * inflateWithParent build the layout before calling bind. The root is exposed twice, privately as
 * rootView through getRoot and publicly as panelLayout. The first absent child ends binding with a
 * NullPointerException that names its resource, and later lookups never run.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerScreenBinding implements ViewBinding {

    @NonNull
    public static ViewPagerScreenBinding bind(@NonNull final View rootView) {

        // Each required child is looked up in turn; the first missing one aborts binding.
        int i = ViewIds.button;
        // A failed check breaks out of this block with i still holding the id just tried, so the
        // throw after it names that view. For example, if pager_overlay_second is absent, the
        // break fires with i equal to ViewIds.pager_overlay_second, and pager_overlay_third onward
        // is never checked.
        missingId: {
            // button is an id shared with SearchScreenBinding, which binds it to a field of the
            // same name.
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (button == null) {
                break missingId;
            }

            // content_layout is also bound by TabbedScreenBinding. Here it is required under this
            // root in the same way.
            i = ViewIds.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (contentLayout == null) {
                break missingId;
            }

            // The dividers are typed as plain View, so no cast can fail for them. Only their
            // absence stops binding.
            i = ViewIds.pager_divider_first;
            View dividerFirst = ViewBindings.findChildViewById(rootView, i);
            if (dividerFirst == null) {
                break missingId;
            }

            i = ViewIds.pager_divider_second;
            View dividerSecond = ViewBindings.findChildViewById(rootView, i);
            if (dividerSecond == null) {
                break missingId;
            }

            // The four icons are checked in sequence. When several are missing, the lowest in this
            // order is the one reported.
            i = ViewIds.pager_icon_first;
            AppCompatImageView iconFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconFirst == null) {
                break missingId;
            }

            i = ViewIds.pager_icon_second;
            AppCompatImageView iconSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconSecond == null) {
                break missingId;
            }

            i = ViewIds.pager_icon_third;
            AppCompatImageView iconThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconThird == null) {
                break missingId;
            }

            i = ViewIds.pager_icon_fourth;
            AppCompatImageView iconFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconFourth == null) {
                break missingId;
            }

            // The first three labels come before the root cast, and the remaining four come after
            // it. This order affects only which failure surfaces first.
            i = ViewIds.pager_label_first;
            MaterialTextView labelFirst = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFirst == null) {
                break missingId;
            }

            i = ViewIds.pager_label_second;
            MaterialTextView labelSecond = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelSecond == null) {
                break missingId;
            }

            i = ViewIds.pager_label_third;
            MaterialTextView labelThird = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelThird == null) {
                break missingId;
            }

            // No lookup here: panelLayout is the root cast to ConstraintLayout, and i is left
            // unchanged. A root of another type throws ClassCastException at this point, after the
            // first eleven lookups succeed and before labelFourth is looked up.
            ConstraintLayout panelLayout = (ConstraintLayout) rootView;

            i = ViewIds.pager_label_fourth;
            MaterialTextView labelFourth = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFourth == null) {
                break missingId;
            }

            i = ViewIds.pager_label_fifth;
            MaterialTextView labelFifth = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelFifth == null) {
                break missingId;
            }

            i = ViewIds.pager_label_sixth;
            MaterialTextView labelSixth = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelSixth == null) {
                break missingId;
            }

            // caption_label is the same id that SearchScreenBinding binds as labelFirst. In this
            // class it fills labelSeventh.
            i = ViewIds.caption_label;
            MaterialTextView labelSeventh = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (labelSeventh == null) {
                break missingId;
            }

            // The ViewPager2 is required like the other children. It is located here only, and
            // nothing in this class configures it.
            i = ViewIds.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
            if (pager == null) {
                break missingId;
            }

            // The six overlays are plain View lookups with no cast, checked in order from first to
            // sixth.
            i = ViewIds.pager_overlay_first;
            View overlayFirst = ViewBindings.findChildViewById(rootView, i);
            if (overlayFirst == null) {
                break missingId;
            }

            i = ViewIds.pager_overlay_second;
            View overlaySecond = ViewBindings.findChildViewById(rootView, i);
            if (overlaySecond == null) {
                break missingId;
            }

            i = ViewIds.pager_overlay_third;
            View overlayThird = ViewBindings.findChildViewById(rootView, i);
            if (overlayThird == null) {
                break missingId;
            }

            i = ViewIds.pager_overlay_fourth;
            View overlayFourth = ViewBindings.findChildViewById(rootView, i);
            if (overlayFourth == null) {
                break missingId;
            }

            i = ViewIds.pager_overlay_fifth;
            View overlayFifth = ViewBindings.findChildViewById(rootView, i);
            if (overlayFifth == null) {
                break missingId;
            }

            i = ViewIds.pager_overlay_sixth;
            View overlaySixth = ViewBindings.findChildViewById(rootView, i);
            if (overlaySixth == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list, because many
            // parameters share a type and a swap would compile silently. panelLayout is passed
            // twice, as the first argument and the thirteenth, so getRoot and the public
            // panelLayout field refer to one view.
            return new ViewPagerScreenBinding(panelLayout, button, contentLayout, dividerFirst, dividerSecond,
                    iconFirst, iconSecond, iconThird, iconFourth, labelFirst, labelSecond, labelThird, panelLayout,
                    labelFourth, labelFifth, labelSixth, labelSeventh, pager, overlayFirst, overlaySecond,
                    overlayThird, overlayFourth, overlayFifth, overlaySixth);
        }
        // Reached only through a break. getResourceName converts the id left in i into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. Without a parent, the root element's
        // layout_ attributes do not produce layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ViewPagerScreenBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent is given to the inflater only for layout params, and attaching is done by
        // hand below. So parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.view_pager_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView. A missing child therefore throws while the new root is
        // already attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as the public panelLayout field.
        return this.rootView;
    }

    private final ConstraintLayout rootView;

    /**
     * These public final fields are set once in the constructor. Each holds the non-null view bind
     * found under its id.
     */
    public final MaterialButton button;

    public final ConstraintLayout contentLayout;

    public final View dividerFirst;

    public final View dividerSecond;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatImageView iconFourth;

    public final MaterialTextView labelFirst;

    public final MaterialTextView labelSecond;

    public final MaterialTextView labelThird;

    /**
     * This field is not looked up by id. bind stores the root here, so panelLayout == getRoot().
     */
    public final ConstraintLayout panelLayout;

    public final MaterialTextView labelFourth;

    public final MaterialTextView labelFifth;

    public final MaterialTextView labelSixth;

    public final MaterialTextView labelSeventh;

    public final ViewPager2 pager;

    public final View overlayFirst;

    public final View overlaySecond;

    public final View overlayThird;

    public final View overlayFourth;

    public final View overlayFifth;

    public final View overlaySixth;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameters follow the field declarations, with rootView first.
     */
    private ViewPagerScreenBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton button,
                                  @NonNull final ConstraintLayout contentLayout,
                                  @NonNull final View dividerFirst,
                                  @NonNull final View dividerSecond,
                                  @NonNull final AppCompatImageView iconFirst,
                                  @NonNull final AppCompatImageView iconSecond,
                                  @NonNull final AppCompatImageView iconThird,
                                  @NonNull final AppCompatImageView iconFourth,
                                  @NonNull final MaterialTextView labelFirst,
                                  @NonNull final MaterialTextView labelSecond,
                                  @NonNull final MaterialTextView labelThird,
                                  @NonNull final ConstraintLayout panelLayout,
                                  @NonNull final MaterialTextView labelFourth,
                                  @NonNull final MaterialTextView labelFifth,
                                  @NonNull final MaterialTextView labelSixth,
                                  @NonNull final MaterialTextView labelSeventh,
                                  @NonNull final ViewPager2 pager,
                                  @NonNull final View overlayFirst,
                                  @NonNull final View overlaySecond,
                                  @NonNull final View overlayThird,
                                  @NonNull final View overlayFourth,
                                  @NonNull final View overlayFifth,
                                  @NonNull final View overlaySixth) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.panelLayout = panelLayout;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.pager = pager;
        this.overlayFirst = overlayFirst;
        this.overlaySecond = overlaySecond;
        this.overlayThird = overlayThird;
        this.overlayFourth = overlayFourth;
        this.overlayFifth = overlayFifth;
        this.overlaySixth = overlaySixth;
    }
}
