/*
 * Binds a swipeable list row to typed fields: a card with divider and shadow, four icons, title
 * and subtitle, a content frame, a SwipeLayout and five value text views. inflate builds the row
 * from LayoutIds.swipeItem and gives its root to bind. bind looks up seventeen children in a fixed
 * order and either returns a binding or throws naming the first id it could not find. Every field
 * is final and set only once, by the constructor that bind calls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SwipeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Typed as plain View, so the lookup accepts any view class under this id; the same holds for
   * shadow.
   */
  public final View divider;
  public final Barrier barrier;
  public final MaterialCardView card;
  public final View shadow;
  public final AppCompatImageView icon1;
  public final AppCompatImageView icon2;
  public final AppCompatImageView icon3;
  public final AppCompatImageView icon4;
  public final MaterialTextView titleView;
  public final MaterialTextView subtitleView;
  public final FrameLayout contentLayout;
  /**
   * Looked up from the row root like every other child, not from inside card or contentLayout.
   */
  public final SwipeLayout swipeLayout;
  /**
   * Filled from ViewIds.titleText rather than from an id named after the field, unlike valueView2
   * to valueView5.
   */
  public final MaterialTextView valueView1;
  public final MaterialTextView valueView2;
  public final MaterialTextView valueView3;
  public final MaterialTextView valueView4;
  public final MaterialTextView valueView5;
  private SwipeItemBinding(ConstraintLayout rootView, View divider, Barrier barrier,
                           MaterialCardView card, View shadow, AppCompatImageView icon1,
                           AppCompatImageView icon2, AppCompatImageView icon3,
                           AppCompatImageView icon4, MaterialTextView titleView,
                           MaterialTextView subtitleView, FrameLayout contentLayout,
                           SwipeLayout swipeLayout, MaterialTextView valueView1,
                           MaterialTextView valueView2, MaterialTextView valueView3,
                           MaterialTextView valueView4, MaterialTextView valueView5) {
    this.rootView = rootView;
    this.divider = divider;
    this.barrier = barrier;
    this.card = card;
    this.shadow = shadow;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.valueView1 = valueView1;
    this.valueView2 = valueView2;
    this.valueView3 = valueView3;
    this.valueView4 = valueView4;
    this.valueView5 = valueView5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwipeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so bind receives the row's own
    // root. With attachToRoot true, inflate would return parent instead.
    View root = inflater.inflate(LayoutIds.swipeItem, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seventeen lookups must succeed before any binding exists. For example, a layout lacking
   * only valueView5 still runs the sixteen earlier lookups and then throws naming the id of
   * valueView5.
   */
  public static SwipeItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.icon3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ViewIds.icon4;
      AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // titleText is searched from the root, so if several descendants share it, the first match
      // found is returned.
      id = ViewIds.titleText;
      MaterialTextView valueView1 = ViewBindings.findChildViewById(rootView, id);
      if (valueView1 == null) {
        break missingId;
      }

      id = ViewIds.valueView2;
      MaterialTextView valueView2 = ViewBindings.findChildViewById(rootView, id);
      if (valueView2 == null) {
        break missingId;
      }

      id = ViewIds.valueView3;
      MaterialTextView valueView3 = ViewBindings.findChildViewById(rootView, id);
      if (valueView3 == null) {
        break missingId;
      }

      id = ViewIds.valueView4;
      MaterialTextView valueView4 = ViewBindings.findChildViewById(rootView, id);
      if (valueView4 == null) {
        break missingId;
      }

      id = ViewIds.valueView5;
      MaterialTextView valueView5 = ViewBindings.findChildViewById(rootView, id);
      if (valueView5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after every child was found.
      return new SwipeItemBinding((ConstraintLayout) rootView, divider, barrier, card, shadow,
          icon1, icon2, icon3, icon4, titleView, subtitleView, contentLayout, swipeLayout,
          valueView1, valueView2, valueView3, valueView4, valueView5);
    }
    // Reached only by breaking out of the block; id still holds the id assigned just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
