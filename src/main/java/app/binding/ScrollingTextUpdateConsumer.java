/*
 * Raw Consumer that holds one DisplayScrollingTextUpdateActivity and a string, and passes that
 * string with each received ConfirmDialog to onConfirmDialog.
 */
package app.binding;

import com.solvebex.smart.activity.DisplayScrollingTextUpdateActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class ScrollingTextUpdateConsumer implements Consumer {
	public final DisplayScrollingTextUpdateActivity activity;
	/**
	 * Fixed at construction, so every dialog handled by this instance is paired with the same
	 * text.
	 */
	public final String text;

	public ScrollingTextUpdateConsumer(DisplayScrollingTextUpdateActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void accept(Object obj) {
		activity.onConfirmDialog(text, (ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
