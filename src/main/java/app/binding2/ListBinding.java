/*
 * Binds a list screen's header, footer, RecyclerView and empty-state views to typed fields, for a
 * root the caller has already inflated. bind checks each of the six ids in order and returns a
 * binding with the root cast to ConstraintLayout. If an id cannot be found, it throws naming the
 * first such id.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class ListBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final MaterialTextView header;
  public final MaterialTextView footer;
  /**
   * A ConstraintLayout found by id among the root's descendants. placeholder and emptyText are
   * searched from the root as well, not from this view.
   */
  public final ConstraintLayout emptyState;
  public final AppCompatImageView placeholder;
  public final RecyclerView list;
  public final MaterialTextView emptyText;
  private ListBinding(ConstraintLayout rootView, MaterialTextView header, MaterialTextView footer,
                      ConstraintLayout emptyState, AppCompatImageView placeholder,
                      RecyclerView list, MaterialTextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.emptyState = emptyState;
    this.placeholder = placeholder;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides the error. If the header exists but both footer and list are missing, the
   * exception names the footer id.
   */
  public static ListBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.footer;
      MaterialTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.emptyState;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ViewIds.placeholder;
      AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListBinding((ConstraintLayout) rootView, header, footer, emptyState, placeholder,
          list, emptyText);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
