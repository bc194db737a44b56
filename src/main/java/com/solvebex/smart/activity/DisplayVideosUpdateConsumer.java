/*
 * Raw Consumer that casts each accepted object to ConfirmDialog and passes it, with the stored
 * callback, to the static handleReselect.
 */
package com.solvebex.smart.activity;

import app.ui.dialog.ConfirmDialog;

import java.util.function.Consumer;

public final class DisplayVideosUpdateConsumer implements Consumer {
	public final VideoPickResultCallback owner;

	public DisplayVideosUpdateConsumer(VideoPickResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		VideoPickResultCallback.handleReselect(this.owner, (ConfirmDialog) object);
	}
}
