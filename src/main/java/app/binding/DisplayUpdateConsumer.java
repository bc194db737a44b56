/*
 * Raw Consumer that holds one DisplayUpdateActivity and routes each received ConfirmDialog to the
 * static onDialogConfirm, with the captured activity first.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DisplayUpdateConsumer implements Consumer {
	/**
	 * Set once in the constructor; every dialog passed in is handled against this same activity.
	 */
	public final DisplayUpdateActivity activity;

	public DisplayUpdateConsumer(DisplayUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		DisplayUpdateActivity.onDialogConfirm(activity, (ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
