package app.binding;

import com.solvebex.smart.activity.NoticeListActivity;

import app.ui.dialog.ConfirmDialog;


import java.util.function.Consumer;

/**
 * Stateless consumer. The static handler receives only the dialog and no activity instance.
 */
public final class NoticeListConsumer implements Consumer {
	@Override
	public final void accept(Object obj) {
		NoticeListActivity.onDialogIgnored((ConfirmDialog) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
