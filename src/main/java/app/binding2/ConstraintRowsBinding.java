/*
 * Maps a constraint layout onto eight typed fields: a title, an icon, two nested ConstraintLayouts
 * named as rows, two labels, a value text and a second icon. Only bind is offered, so the caller
 * supplies an inflated root. bind resolves the eight ids in declaration order and stops at the
 * first absent one, throwing with its resource name; otherwise every field is set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class ConstraintRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A ConstraintLayout of its own, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout topRow;

  /**
   * Typed as AppCompatTextView, unlike title and topValue which are MaterialTextView, and the
   * lookup result is cast to this type on assignment, so the layout's view must match it.
   */
  @NonNull
  public final AppCompatTextView topLabel;

  @NonNull
  public final MaterialTextView topValue;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final ConstraintLayout bottomRow;

  @NonNull
  public final AppCompatTextView bottomLabel;

  private ConstraintRowsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout topRow,
      @NonNull AppCompatTextView topLabel, @NonNull MaterialTextView topValue,
      @NonNull AppCompatImageView bottomIcon, @NonNull ConstraintLayout bottomRow,
      @NonNull AppCompatTextView bottomLabel) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.topRow = topRow;
    this.topLabel = topLabel;
    this.topValue = topValue;
    this.bottomIcon = bottomIcon;
    this.bottomRow = bottomRow;
    this.bottomLabel = bottomLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRowsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.constraintRowsTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.constraintRowsIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Because the lookup searches the views below the root, the row is found by its own id
      // however deeply it sits.
      id = ViewIds.constraintRowsTopRow;
      ConstraintLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = ViewIds.constraintRowsTopLabel;
      AppCompatTextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = ViewIds.constraintRowsTopValue;
      MaterialTextView topValue = ViewBindings.findChildViewById(rootView, id);
      if (topValue == null) {
        break missingId;
      }

      id = ViewIds.constraintRowsBottomIcon;
      AppCompatImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = ViewIds.constraintRowsBottomRow;
      ConstraintLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Last of eight lookups, so with several views absent the earliest in this order is the one
      // named, for example topLabel before bottomLabel.
      id = ViewIds.constraintRowsBottomLabel;
      AppCompatTextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position, so swapping two views of the same
      // type, such as topRow and bottomRow, would still compile.
      return new ConstraintRowsBinding((ConstraintLayout) rootView, title, icon, topRow, topLabel,
          topValue, bottomIcon, bottomRow, bottomLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
