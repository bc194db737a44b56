/*
 * Binds a frame layout with a title text and a radar view of type DeviceSearchRadarView to typed
 * fields. Only bind is offered, so the caller provides an inflated root. bind checks title and
 * then radar, throwing with the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.solvebex.smart.view.DeviceSearchRadarView;

import res.ViewIds;

public final class DeviceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final DeviceSearchRadarView radar;

  private DeviceSearchBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView title,
      @NonNull DeviceSearchRadarView radar) {
    this.rootView = rootView;
    this.title = title;
    this.radar = radar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.deviceSearchTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.deviceSearchRadar;
      // The generic lookup is cast to DeviceSearchRadarView on assignment, so a view with this id
      // but of another class fails with ClassCastException rather than yielding null.
      DeviceSearchRadarView radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout for the cast to succeed.
      return new DeviceSearchBinding((FrameLayout) rootView, title, radar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
