/*
 * Raw Consumer that holds one DisplayPicturesUpdateActivity and hands each ConfirmDialog it
 * receives to that activity's onConfirmDialog.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayPicturesUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DisplayPicturesUpdateConsumer implements Consumer {
	public final DisplayPicturesUpdateActivity activity;

	public DisplayPicturesUpdateConsumer(DisplayPicturesUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// The unchecked cast throws ClassCastException when the argument is not a ConfirmDialog.
		activity.onConfirmDialog((ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
