/*
 * Raw Consumer bound to one DisplayVideosUpdateActivity that passes each received ConfirmDialog,
 * with that activity, to the static handleRetry.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayVideosUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DisplayVideosUpdateConsumer implements Consumer {
	/**
	 * Holding this reference keeps the activity reachable for as long as the consumer itself is
	 * held.
	 */
	public final DisplayVideosUpdateActivity activity;

	public DisplayVideosUpdateConsumer(DisplayVideosUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		DisplayVideosUpdateActivity.handleRetry(activity, (ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
