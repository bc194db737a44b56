/*
 * Raw Consumer that casts each accepted object to ConfirmDialog and hands it to the stored
 * handler's launchPicker.
 */
package com.solvebex.smart.activity;

import app.ui.dialog.ConfirmDialog;

import java.util.function.Consumer;

public final class DisplayPicturesUpdateConsumer implements Consumer {
	public final PickResultHandler owner;

	public DisplayPicturesUpdateConsumer(PickResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		this.owner.launchPicker((ConfirmDialog) object);
	}
}
