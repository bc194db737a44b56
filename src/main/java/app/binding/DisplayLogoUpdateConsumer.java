/*
 * Raw Consumer bound to one DisplayLogoUpdateActivity that forwards each received ConfirmDialog,
 * with that activity, to the static handleDialog.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayLogoUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DisplayLogoUpdateConsumer implements Consumer {
	public final DisplayLogoUpdateActivity activity;

	public DisplayLogoUpdateConsumer(DisplayLogoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// The captured activity is passed explicitly, so the static handler acts on this instance;
		// a non-ConfirmDialog argument throws ClassCastException.
		DisplayLogoUpdateActivity.handleDialog(activity, (ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
