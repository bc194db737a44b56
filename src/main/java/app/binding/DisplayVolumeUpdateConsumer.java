/*
 * Raw Consumer bound to one DisplayVolumeUpdateActivity that passes each received ConfirmDialog,
 * with that activity, to the static handleRetry.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayVolumeUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DisplayVolumeUpdateConsumer implements Consumer {
	/**
	 * Holding this reference keeps the activity reachable for as long as the consumer itself is
	 * held.
	 */
	public final DisplayVolumeUpdateActivity activity;

	public DisplayVolumeUpdateConsumer(DisplayVolumeUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		DisplayVolumeUpdateActivity.handleRetry(activity, (ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
