/*
 * Raw Consumer that dismisses each ConfirmDialog it receives.
 */
package app.binding;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

public final class DialogDismissConsumer implements Consumer {
	@Override
	public final void accept(Object obj) {
		((ConfirmDialog) obj).dismiss();
	}

	/**
	 * The default runs this dismissal first, then the given consumer; a null consumer throws
	 * NullPointerException.
	 */
	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
