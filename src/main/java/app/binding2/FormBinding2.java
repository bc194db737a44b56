/*
 * Binds a form layout to typed fields: four text inputs with their labels, a row, two images and a
 * footer container. inflate builds the layout from LayoutIds.form2 and hands the new root to bind.
 * bind resolves each child by id in a fixed order and either returns a binding or throws on the
 * first absent view. The one-argument inflate leaves the root detached, so the caller attaches
 * getRoot() itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class FormBinding2 implements ViewBinding {
  /**
   * After bind succeeds this is the same object as contentRoot, because both come from casting the
   * root view.
   */
  private final ConstraintLayout rootView;
  public final MaterialTextView titleView;
  public final AppCompatEditText firstInput;
  public final MaterialTextView labelView;
  public final LinearLayout row;
  public final AppCompatEditText secondInput;
  public final MaterialTextView valueView;
  public final AppCompatImageView thumb;
  public final MaterialTextView caption;
  public final AppCompatEditText thirdInput;
  public final MaterialTextView hint;
  public final AppCompatEditText fourthInput;
  public final MaterialTextView note;
  /**
   * This field is not looked up by id but set to the root itself, so it always refers to the same
   * view as getRoot().
   */
  public final ConstraintLayout contentRoot;
  public final AppCompatImageView badge;
  public final MaterialTextView footer;
  public final FrameLayout container;
  private FormBinding2(ConstraintLayout rootView, MaterialTextView titleView,
                       AppCompatEditText firstInput, MaterialTextView labelView, LinearLayout row,
                       AppCompatEditText secondInput, MaterialTextView valueView,
                       AppCompatImageView thumb, MaterialTextView caption,
                       AppCompatEditText thirdInput, MaterialTextView hint,
                       AppCompatEditText fourthInput, MaterialTextView note,
                       ConstraintLayout contentRoot, AppCompatImageView badge,
                       MaterialTextView footer, FrameLayout container) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstInput = firstInput;
    this.labelView = labelView;
    this.row = row;
    this.secondInput = secondInput;
    this.valueView = valueView;
    this.thumb = thumb;
    this.caption = caption;
    this.thirdInput = thirdInput;
    this.hint = hint;
    this.fourthInput = fourthInput;
    this.note = note;
    this.contentRoot = contentRoot;
    this.badge = badge;
    this.footer = footer;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller adds getRoot() where it is needed.
   */
  public static FormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for layout params but does not attach here; attaching happens below. This way
    // bind always receives the inflated layout's own root rather than parent, which inflate would
    // return if attachToRoot were true.
    View root = inflater.inflate(LayoutIds.form2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fifteen child ids and stops at the first that is missing. The thrown message names that
   * id through getResourceName.
   */
  public static FormBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.formTitle;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.firstInput;
      AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.labelView;
      MaterialTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = ViewIds.secondInput;
      AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.valueView;
      MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.thumb;
      AppCompatImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = ViewIds.caption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.thirdInput;
      AppCompatEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.hint;
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.fourthInput;
      AppCompatEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ViewIds.note;
      MaterialTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The cast sits between the note and badge lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only after the first twelve children were found. The root is
      // taken by cast rather than looked up because findChildViewById searches only below
      // rootView.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = ViewIds.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.formFooter;
      MaterialTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // footerContainer is also the id SearchBinding uses for its footer layout.
      id = ViewIds.footerContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FormBinding2((ConstraintLayout) rootView, titleView, firstInput, labelView, row,
          secondInput, valueView, thumb, caption, thirdInput, hint, fourthInput, note, contentRoot,
          badge, footer, container);
    }
    // Reached only through a break; id holds the value set just before the failed lookup. For
    // example, it holds ViewIds.row when the row is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
