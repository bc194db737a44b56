/*
 * Creates or wraps the settings panel layout, whose root is a FrameLayout, and exposes an action
 * button, an inner ConstraintLayout, 18 icons, 3 dividers and 11 labels as final public fields.
 * Two inflate overloads build the view tree, and both end in bind, which can also wrap a view
 * inflated elsewhere. bind resolves 34 ids in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. contentFrame is not looked up at all: it is the
 * root view itself, so it and getRoot return the same FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SettingsPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Found by id beneath the root, so it is a separate view from rootLayout even though both are
   * layouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * The three dividers are declared as plain View, so whatever view class carries their ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconNine;

  @NonNull
  public final AppCompatImageView iconTen;

  @NonNull
  public final AppCompatImageView iconEleven;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView iconTwelve;

  @NonNull
  public final AppCompatImageView iconThirteen;

  @NonNull
  public final AppCompatImageView iconFourteen;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatImageView iconFifteen;

  @NonNull
  public final AppCompatImageView iconSixteen;

  @NonNull
  public final AppCompatImageView iconSeventeen;

  @NonNull
  public final AppCompatImageView iconEighteen;

  @NonNull
  public final MaterialTextView labelOne;

  @NonNull
  public final MaterialTextView labelTwo;

  @NonNull
  public final MaterialTextView labelThree;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot refer
   * to the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialTextView labelFour;

  @NonNull
  public final MaterialTextView labelFive;

  @NonNull
  public final MaterialTextView labelSix;

  @NonNull
  public final MaterialTextView labelSeven;

  @NonNull
  public final MaterialTextView labelEight;

  @NonNull
  public final MaterialTextView labelNine;

  @NonNull
  public final MaterialTextView labelTen;

  @NonNull
  public final MaterialTextView labelEleven;

  /**
   * Only bind calls this, after all 34 lookups have returned non-null and the root has been cast,
   * so every field is set once and never null.
   */
  private SettingsPanelBinding(@NonNull FrameLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull View divider1, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
      @NonNull AppCompatImageView iconSix, @NonNull AppCompatImageView iconSeven,
      @NonNull AppCompatImageView iconEight, @NonNull AppCompatImageView iconNine,
      @NonNull AppCompatImageView iconTen, @NonNull AppCompatImageView iconEleven,
      @NonNull View divider2, @NonNull AppCompatImageView iconTwelve,
      @NonNull AppCompatImageView iconThirteen, @NonNull AppCompatImageView iconFourteen,
      @NonNull View divider3, @NonNull AppCompatImageView iconFifteen,
      @NonNull AppCompatImageView iconSixteen, @NonNull AppCompatImageView iconSeventeen,
      @NonNull AppCompatImageView iconEighteen, @NonNull MaterialTextView labelOne,
      @NonNull MaterialTextView labelTwo, @NonNull MaterialTextView labelThree,
      @NonNull FrameLayout contentFrame, @NonNull MaterialTextView labelFour,
      @NonNull MaterialTextView labelFive, @NonNull MaterialTextView labelSix,
      @NonNull MaterialTextView labelSeven, @NonNull MaterialTextView labelEight,
      @NonNull MaterialTextView labelNine, @NonNull MaterialTextView labelTen,
      @NonNull MaterialTextView labelEleven) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.constraintLayout = constraintLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.divider1 = divider1;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    this.divider2 = divider2;
    this.iconTwelve = iconTwelve;
    this.iconThirteen = iconThirteen;
    this.iconFourteen = iconFourteen;
    this.divider3 = divider3;
    this.iconFifteen = iconFifteen;
    this.iconSixteen = iconSixteen;
    this.iconSeventeen = iconSeventeen;
    this.iconEighteen = iconEighteen;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.contentFrame = contentFrame;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience overload that passes no parent and no attach. The inflated root therefore gets no
   * layout params generated from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because attaching calls
   * parent.addView on it directly.
   */
  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is passed only so LayoutInflater can derive layout
    // params. Attaching happens separately so that the layout's own root, not parent, is what bind
    // receives.
    View root = inflater.inflate(LayoutIds.settingsPanelLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws while the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout. It is cast twice, once partway through the
   * lookups for contentFrame and again when the binding is built.
   */
  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks past the return to the throw below, and id keeps
    // the failing id so the message names the first missing view.
    missingId: {
      id = ViewIds.actionButtonId;
      // findChildViewById is generic, and its result is cast to the declared local type; a view of
      // another class under this id throws ClassCastException rather than giving null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.constraintLayoutId;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.iconOneId;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.iconTwoId;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are absent; with all of them
      // present the order does not change the result.
      id = ViewIds.divider1Id;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.iconThreeId;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.iconFourId;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds.iconFiveId;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds.iconSixId;
      AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = ViewIds.iconSevenId;
      AppCompatImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = ViewIds.iconEightId;
      AppCompatImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = ViewIds.iconNineId;
      AppCompatImageView iconNine = ViewBindings.findChildViewById(rootView, id);
      if (iconNine == null) {
        break missingId;
      }

      id = ViewIds.iconTenId;
      AppCompatImageView iconTen = ViewBindings.findChildViewById(rootView, id);
      if (iconTen == null) {
        break missingId;
      }

      id = ViewIds.iconElevenId;
      AppCompatImageView iconEleven = ViewBindings.findChildViewById(rootView, id);
      if (iconEleven == null) {
        break missingId;
      }

      id = ViewIds.divider2Id;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.iconTwelveId;
      AppCompatImageView iconTwelve = ViewBindings.findChildViewById(rootView, id);
      if (iconTwelve == null) {
        break missingId;
      }

      id = ViewIds.iconThirteenId;
      AppCompatImageView iconThirteen = ViewBindings.findChildViewById(rootView, id);
      if (iconThirteen == null) {
        break missingId;
      }

      id = ViewIds.iconFourteenId;
      AppCompatImageView iconFourteen = ViewBindings.findChildViewById(rootView, id);
      if (iconFourteen == null) {
        break missingId;
      }

      id = ViewIds.divider3Id;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.iconFifteenId;
      AppCompatImageView iconFifteen = ViewBindings.findChildViewById(rootView, id);
      if (iconFifteen == null) {
        break missingId;
      }

      id = ViewIds.iconSixteenId;
      AppCompatImageView iconSixteen = ViewBindings.findChildViewById(rootView, id);
      if (iconSixteen == null) {
        break missingId;
      }

      id = ViewIds.iconSeventeenId;
      AppCompatImageView iconSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventeen == null) {
        break missingId;
      }

      id = ViewIds.iconEighteenId;
      AppCompatImageView iconEighteen = ViewBindings.findChildViewById(rootView, id);
      if (iconEighteen == null) {
        break missingId;
      }

      id = ViewIds.labelOneId;
      MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwoId;
      MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.labelThreeId;
      MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it never breaks to the throw. If rootView is not a
      // FrameLayout, this line raises ClassCastException before labelFour onward are checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.labelFourId;
      MaterialTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.labelFiveId;
      MaterialTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.labelSixId;
      MaterialTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = ViewIds.labelSevenId;
      MaterialTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = ViewIds.labelEightId;
      MaterialTextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = ViewIds.labelNineId;
      MaterialTextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = ViewIds.labelTenId;
      MaterialTextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      // labelEleven is resolved with ViewIds.titleTextId, the same id CardButtonGroupBinding uses
      // for its titleText, so renaming or removing that id affects both bindings.
      id = ViewIds.titleTextId;
      MaterialTextView labelEleven = ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two AppCompatImageView or
      // MaterialTextView arguments still compiles and silently binds those fields to each other's
      // views.
      return new SettingsPanelBinding((FrameLayout) rootView, actionButton, constraintLayout,
          iconOne, iconTwo, divider1, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight,
          iconNine, iconTen, iconEleven, divider2, iconTwelve, iconThirteen, iconFourteen, divider3,
          iconFifteen, iconSixteen, iconSeventeen, iconEighteen, labelOne, labelTwo, labelThree,
          contentFrame, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen,
          labelEleven);
    }
    // Worked example: if iconOne through iconNine are found but iconTen is missing, the break
    // leaves id at ViewIds.iconTenId, and the thrown message ends with that id's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
