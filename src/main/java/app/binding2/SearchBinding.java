/*
 * Binds a search screen to typed fields: title, icon, input with clear button, two panels, profile
 * views and a footer container. inflate creates the layout from LayoutIds.search and passes its
 * root to bind. bind resolves eleven children in a fixed order and either returns the binding or
 * throws on the first missing one. The one-argument inflate leaves the root detached for the
 * caller to attach.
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

public final class SearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Always the same view as rootView, since bind sets both from one cast.
   */
  public final ConstraintLayout contentLayout;
  public final MaterialTextView titleView;
  public final AppCompatImageView iconView;
  public final MaterialTextView subtitleView;
  public final AppCompatEditText searchInput;
  public final AppCompatImageView clearButton;
  public final LinearLayout leftPanel;
  public final LinearLayout rightPanel;
  public final AppCompatImageView avatarView;
  public final MaterialTextView nameView;
  public final MaterialTextView detailView;
  public final FrameLayout footerLayout;
  private SearchBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                        MaterialTextView titleView, AppCompatImageView iconView,
                        MaterialTextView subtitleView, AppCompatEditText searchInput,
                        AppCompatImageView clearButton, LinearLayout leftPanel,
                        LinearLayout rightPanel, AppCompatImageView avatarView,
                        MaterialTextView nameView, MaterialTextView detailView,
                        FrameLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.detailView = detailView;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no layout params from a container and is not
   * attached.
   */
  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only for layout params. Attaching here would make inflate return parent, and
    // bind would then search the wrong root.
    View root = inflater.inflate(LayoutIds.search, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches all descendants of rootView, so an id nested deeper, for example inside a
   * panel, is still found from the root.
   */
  public static SearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and never reaches the missing-view message. The root is cast rather
      // than searched because findChildViewById looks only below rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.searchTitle;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.searchIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.searchSubtitle;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.detailView;
      MaterialTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // Shares the footerContainer id with the container field of FormBinding2.
      id = ViewIds.footerContainer;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new SearchBinding((ConstraintLayout) rootView, contentLayout, titleView, iconView,
          subtitleView, searchInput, clearButton, leftPanel, rightPanel, avatarView, nameView,
          detailView, footerLayout);
    }
    // Reached only through a break; id holds the last id assigned. For example, it holds
    // ViewIds.clearButton when the input exists but the clear button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
