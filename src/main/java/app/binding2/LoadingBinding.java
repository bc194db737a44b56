/*
 * Binds a loading card's SpinKitView spinner and its label to typed fields, for a root the caller
 * has already inflated. bind finds both by id, casts the root to MaterialCardView, and throws
 * naming the first id it cannot find.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class LoadingBinding implements ViewBinding {
  private final MaterialCardView rootView;
  public final SpinKitView loader;
  public final MaterialTextView label;
  private LoadingBinding(MaterialCardView rootView, SpinKitView loader, MaterialTextView label) {
    this.rootView = rootView;
    this.loader = loader;
    this.label = label;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LoadingBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.loader;
      SpinKitView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The label is looked up with ViewIds.titleText, the same id that other bindings here use
      // for title views.
      id = ViewIds.titleText;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LoadingBinding((MaterialCardView) rootView, loader, label);
    }
    // Reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
