/*
 * Adapts a dialog callback into a raw Consumer: accept casts its argument to ConfirmDialog and
 * passes it, with the stored handler, to the static dispatchPick.
 */
package com.solvebex.smart.activity;

import app.ui.dialog.ConfirmDialog;

import java.util.function.Consumer;

public final class DisplayLogoUpdateConsumer implements Consumer {
	public final DisplayLogoUpdateActivity.ImagePickResultHandler owner;

	public DisplayLogoUpdateConsumer(DisplayLogoUpdateActivity.ImagePickResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		DisplayLogoUpdateActivity.ImagePickResultHandler.dispatchPick(this.owner, (ConfirmDialog) object);
	}
}
