/*
 * Wraps a card layout so callers reach its five child views through typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up each child by id in a fixed order, then
 * either returns a binding with every field set or throws naming the first id it did not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class CardInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as a card view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView value;

  private CardInfoBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView status, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.status = status;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without adding the view, so adding happens only under the flag below.
    View root = inflater.inflate(LayoutIds.layoutCardInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.cardInfoIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.cardInfoStatus;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.cardInfoTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.cardInfoSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.cardInfoValue;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new CardInfoBinding((MaterialCardView) rootView, icon, status, title, subtitle, value);
    }
    // Here id holds the lookup that failed, for example the status id when the icon was found but
    // the status was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
