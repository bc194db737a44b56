/*
 * Wraps an already-inflated card view and resolves its nine required child views once, keeping
 * them in final fields so callers need no further lookups. bind is the only way to build an
 * instance. It looks each id up in a fixed order, then either passes every view to the private
 * constructor or throws, naming the first id it could not find. No inflate method is offered here,
 * so the caller must supply a view whose root is a MaterialCardView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class CardButtonGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonFour;

  @NonNull
  public final MaterialButton buttonFive;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * assigned exactly once and is never null.
   */
  private CardButtonGroupBinding(@NonNull MaterialCardView rootCard, @NonNull Barrier barrier,
      @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonTwo,
      @NonNull MaterialButton buttonThree, @NonNull MaterialButton buttonFour,
      @NonNull MaterialButton buttonFive, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull AppCompatImageView iconView, @NonNull MaterialTextView titleText) {
    this.rootCard = rootCard;
    this.barrier = barrier;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.toggleGroup = toggleGroup;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  /**
   * Precondition: rootView must itself be a MaterialCardView, because it is cast at the end; any
   * other type fails with ClassCastException even when all children are present.
   */
  @NonNull
  public static CardButtonGroupBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks past the return to the throw below, and id still
    // holds the id that failed, so the message names the first missing view.
    missingId: {
      id = ViewIds.barrierId;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this id raises ClassCastException instead of yielding null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.buttonOneId;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ViewIds.buttonTwoId;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.buttonThreeId;
      MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ViewIds.buttonFourId;
      MaterialButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = ViewIds.buttonFiveId;
      MaterialButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = ViewIds.toggleGroupId;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = ViewIds.iconViewId;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardButtonGroupBinding((MaterialCardView) rootView, barrier, buttonOne, buttonTwo,
          buttonThree, buttonFour, buttonFive, toggleGroup, iconView, titleText);
    }
    // Worked example: if barrier, buttonOne and buttonTwo resolve but buttonThree does not, id
    // equals ViewIds.buttonThreeId here, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
