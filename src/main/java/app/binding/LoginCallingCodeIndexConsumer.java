/*
 * Raw Consumer that pairs an index fixed at construction with each received CallingCode and passes
 * both to LoginActivity.updateCallingCodeSelection.
 */
package app.binding;

import com.solvebex.smart.activity.LoginActivity;
import com.solvebex.smart.model.CallingCode;


import java.util.function.Consumer;

public final class LoginCallingCodeIndexConsumer implements Consumer {
	public final LoginActivity activity;
	/**
	 * This same index accompanies every CallingCode, so one instance serves a single position.
	 */
	public final int index;

	public LoginCallingCodeIndexConsumer(LoginActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void accept(Object obj) {
		activity.updateCallingCodeSelection(index, (CallingCode) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
