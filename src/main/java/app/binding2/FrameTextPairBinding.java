/*
 * Binds a frame layout holding two text views, title and subtitle, to typed fields. Only bind is
 * offered. It looks up title before subtitle and throws with the resource name of whichever is
 * found missing first, so a returned binding has both set.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import res.ViewIds;

public final class FrameTextPairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  private FrameTextPairBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextPairBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.frameTextPairTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once the title exists, so a failure here always reports the subtitle id.
      id = ViewIds.frameTextPairSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FrameTextPairBinding((FrameLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
