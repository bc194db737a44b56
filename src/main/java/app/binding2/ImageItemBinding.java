/*
 * Binds a list item's icon, title and arrow image to typed fields. The binding comes either from
 * inflating LayoutIds.imageItem and binding the new root, or from binding an existing view. bind
 * looks the three children up in order and throws on the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView icon;
  public final MaterialTextView title;
  public final AppCompatImageView arrow;
  private ImageItemBinding(ConstraintLayout rootView, AppCompatImageView icon,
                           MaterialTextView title, AppCompatImageView arrow) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.arrow = arrow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but attaches separately, so bind gets the item
    // root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.imageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed.
      return new ImageItemBinding((ConstraintLayout) rootView, icon, title, arrow);
    }
    // Reached only by a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
