/*
 * Holds typed references to the views of a card with a title, message, image and two buttons,
 * found once under a given root so callers need no repeated id lookups. bind looks up each
 * required child in a fixed order, casts the root to MaterialCardView and returns a binding whose
 * fields never change afterwards, or throws as soon as a child is absent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class CardButtonsBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot.
   */
  private final MaterialCardView rootView;
  public final Barrier barrier;
  public final MaterialButton positiveButton;
  public final MaterialButton negativeButton;
  public final AppCompatImageView image;
  public final MaterialTextView title;
  public final MaterialTextView message;
  private CardButtonsBinding(MaterialCardView rootView, Barrier barrier,
                             MaterialButton positiveButton, MaterialButton negativeButton,
                             AppCompatImageView image, MaterialTextView title,
                             MaterialTextView message) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.image = image;
    this.title = title;
    this.message = message;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Every one of the six ids must resolve among rootView's descendants. If both the negative
   * button and the image are missing, the message names only the negative button, because lookups
   * stop at the first null.
   */
  public static CardButtonsBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a MaterialCardView
      // fails with ClassCastException rather than the missing-view message.
      return new CardButtonsBinding((MaterialCardView) rootView, barrier, positiveButton,
          negativeButton, image, title, message);
    }
    // Reached only through a break, since the success path returns inside the block; id still
    // holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
