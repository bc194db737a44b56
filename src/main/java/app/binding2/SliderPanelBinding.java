/*
 * Binds the slider panel layout, a ConstraintLayout root with four slider groups, to typed final
 * fields. Each group is a Slider, a ConstraintLayout container and two text views found by its
 * label and value ids. Besides these the panel has a button, two more text views and a content
 * FrameLayout. inflate builds the hierarchy from LayoutIds.sliderPanel and passes its root to
 * bind, which finds twenty children in a fixed order and throws on the first one not found. The
 * root appears both as getRoot() and as the public layout4 field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SliderPanelBinding implements ViewBinding {
    /**
     * Found by ViewIds.firstSlider, the first lookup in bind.
     */
    @NonNull
    public final Slider slider1;
    /**
     * Found by ViewIds.firstSliderContainer.
     */
    @NonNull
    public final ConstraintLayout layout1;
    /**
     * Found by ViewIds.firstSliderLabel.
     */
    @NonNull
    public final MaterialTextView textView1;
    /**
     * Found by ViewIds.firstSliderValue.
     */
    @NonNull
    public final MaterialTextView textView2;
    /**
     * Found by ViewIds.secondSlider.
     */
    @NonNull
    public final Slider slider2;
    /**
     * Found by ViewIds.secondSliderContainer.
     */
    @NonNull
    public final ConstraintLayout layout2;
    /**
     * Found by ViewIds.secondSliderLabel.
     */
    @NonNull
    public final MaterialTextView textView3;
    /**
     * Found by ViewIds.secondSliderValue.
     */
    @NonNull
    public final MaterialTextView textView4;
    /**
     * Found by ViewIds.actionButton, the same id constant FormBinding3 uses. Each bind searches
     * only below the view it is given, so the two bindings' fields refer to views in their own
     * hierarchies.
     */
    @NonNull
    public final MaterialButton button;
    /**
     * Found by ViewIds.panelText.
     */
    @NonNull
    public final MaterialTextView textView5;
    /**
     * Found by ViewIds.thirdSlider.
     */
    @NonNull
    public final Slider slider3;
    /**
     * Found by ViewIds.thirdSliderContainer.
     */
    @NonNull
    public final ConstraintLayout layout3;
    /**
     * Found by ViewIds.thirdSliderLabel.
     */
    @NonNull
    public final MaterialTextView textView6;
    /**
     * Found by ViewIds.thirdSliderValue.
     */
    @NonNull
    public final MaterialTextView textView7;
    /**
     * Not looked up by id. It is the root view itself, the same object getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout layout4;
    /**
     * Found by ViewIds.contentFrame, the first lookup after the root cast.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Found by ViewIds.secondaryText.
     */
    @NonNull
    public final MaterialTextView textView8;
    /**
     * Found by ViewIds.fourthSlider.
     */
    @NonNull
    public final Slider slider4;
    /**
     * Found by ViewIds.fourthSliderContainer.
     */
    @NonNull
    public final ConstraintLayout layout5;
    /**
     * Found by ViewIds.fourthSliderLabel.
     */
    @NonNull
    public final MaterialTextView textView9;
    /**
     * Found by ViewIds.fourthSliderValue, the last lookup in bind.
     */
    @NonNull
    public final MaterialTextView textView10;
    /**
     * The view bind received, returned by getRoot() and also stored in layout4.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so bind is the only caller and every argument has passed its null check; bind
     * passes the same object for root and layout4.
     */
    private SliderPanelBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final Slider slider1,
        @NonNull final ConstraintLayout layout1,
        @NonNull final MaterialTextView textView1,
        @NonNull final MaterialTextView textView2,
        @NonNull final Slider slider2,
        @NonNull final ConstraintLayout layout2,
        @NonNull final MaterialTextView textView3,
        @NonNull final MaterialTextView textView4,
        @NonNull final MaterialButton button,
        @NonNull final MaterialTextView textView5,
        @NonNull final Slider slider3,
        @NonNull final ConstraintLayout layout3,
        @NonNull final MaterialTextView textView6,
        @NonNull final MaterialTextView textView7,
        @NonNull final ConstraintLayout layout4,
        @NonNull final FrameLayout frameLayout,
        @NonNull final MaterialTextView textView8,
        @NonNull final Slider slider4,
        @NonNull final ConstraintLayout layout5,
        @NonNull final MaterialTextView textView9,
        @NonNull final MaterialTextView textView10
    ) {
        this.root = root;
        this.slider1 = slider1;
        this.layout1 = layout1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.slider2 = slider2;
        this.layout2 = layout2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.button = button;
        this.textView5 = textView5;
        this.slider3 = slider3;
        this.layout3 = layout3;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.layout4 = layout4;
        this.frameLayout = frameLayout;
        this.textView8 = textView8;
        this.slider4 = slider4;
        this.layout5 = layout5;
        this.textView9 = textView9;
        this.textView10 = textView10;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance as layout4.
        return this.root;
    }

    /**
     * All twenty lookups are nested inside one another's null checks, and the constructor call
     * sits at the innermost level, so a binding is built only when every child was found. id is
     * reassigned before each lookup and left unchanged on failure, so the throw at the end reports
     * the first id that returned null. For example, if the eight lookups through secondSliderValue
     * succeed but actionButton returns null, the message names ViewIds.actionButton and no later
     * id is searched.
     */
    @NonNull
    public static SliderPanelBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = ViewIds.firstSlider;
        final Slider slider1 = ViewBindings.findChildViewById(view, id);
        if (slider1 != null) {
            id = ViewIds.firstSliderContainer;
            final ConstraintLayout layout1 = ViewBindings.findChildViewById(view, id);
            if (layout1 != null) {
                id = ViewIds.firstSliderLabel;
                final MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
                if (textView1 != null) {
                    id = ViewIds.firstSliderValue;
                    final MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds.secondSlider;
                        final Slider slider2 = ViewBindings.findChildViewById(view, id);
                        if (slider2 != null) {
                            id = ViewIds.secondSliderContainer;
                            final ConstraintLayout layout2 = ViewBindings.findChildViewById(view, id);
                            if (layout2 != null) {
                                id = ViewIds.secondSliderLabel;
                                final MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = ViewIds.secondSliderValue;
                                    final MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = ViewIds.actionButton;
                                        final MaterialButton button = ViewBindings.findChildViewById(view, id);
                                        if (button != null) {
                                            id = ViewIds.panelText;
                                            final MaterialTextView textView5 = ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = ViewIds.thirdSlider;
                                                final Slider slider3 = ViewBindings.findChildViewById(view, id);
                                                if (slider3 != null) {
                                                    id = ViewIds.thirdSliderContainer;
                                                    final ConstraintLayout layout3 = ViewBindings.findChildViewById(view, id);
                                                    if (layout3 != null) {
                                                        id = ViewIds.thirdSliderLabel;
                                                        final MaterialTextView textView6 = ViewBindings.findChildViewById(view, id);
                                                        if (textView6 != null) {
                                                            id = ViewIds.thirdSliderValue;
                                                            final MaterialTextView textView7 = ViewBindings.findChildViewById(view, id);
                                                            if (textView7 != null) {
                                                                // The root view is also exposed as layout4
                                                                final ConstraintLayout layout4 = (ConstraintLayout) view;
                                                                // The root cast just above runs only after the first
                                                                // fourteen lookups succeed. A root that is not a
                                                                // ConstraintLayout therefore raises
                                                                // ClassCastException there instead of the
                                                                // missing-view error, and the remaining six ids are
                                                                // never searched.
                                                                id = ViewIds.contentFrame;
                                                                final FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                                                                if (frameLayout != null) {
                                                                    id = ViewIds.secondaryText;
                                                                    final MaterialTextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                    if (textView8 != null) {
                                                                        id = ViewIds.fourthSlider;
                                                                        final Slider slider4 = ViewBindings.findChildViewById(view, id);
                                                                        if (slider4 != null) {
                                                                            id = ViewIds.fourthSliderContainer;
                                                                            final ConstraintLayout layout5 = ViewBindings.findChildViewById(view, id);
                                                                            if (layout5 != null) {
                                                                                id = ViewIds.fourthSliderLabel;
                                                                                final MaterialTextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                                if (textView9 != null) {
                                                                                    id = ViewIds.fourthSliderValue;
                                                                                    final MaterialTextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                                    if (textView10 != null) {
                                                                                        // layout4 is passed twice, first as root and again
                                                                                        // as the public field, following the constructor's
                                                                                        // parameter order.
                                                                                        return new SliderPanelBinding(
                                                                                            layout4,
                                                                                            slider1,
                                                                                            layout1,
                                                                                            textView1,
                                                                                            textView2,
                                                                                            slider2,
                                                                                            layout2,
                                                                                            textView3,
                                                                                            textView4,
                                                                                            button,
                                                                                            textView5,
                                                                                            slider3,
                                                                                            layout3,
                                                                                            textView6,
                                                                                            textView7,
                                                                                            layout4,
                                                                                            frameLayout,
                                                                                            textView8,
                                                                                            slider4,
                                                                                            layout5,
                                                                                            textView9,
                                                                                            textView10
                                                                                        );
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name, and the exception type is NullPointerException, which is what callers
        // must catch to handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SliderPanelBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and no parent supplies layout params for
        // the root. The caller places getRoot() into a container itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
     * instead of the panel's root, and bind would search and cast the wrong view. The parent is
     * still used for the root's layout params. When attachToParent is true, parent must be
     * non-null, since addView is called on it.
     */
    @NonNull
    public static SliderPanelBinding inflate(
        @NonNull final LayoutInflater layoutInflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final int layoutId = LayoutIds.sliderPanel;
        final View view = layoutInflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if bind throws, the inflated panel remains attached to
            // parent while the exception propagates to the caller.
            parent.addView(view);
        }
        return bind(view);
    }
}
