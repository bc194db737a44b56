/*
 * Raw Consumer that hands each CallingCode it receives to the captured FirstLoginActivity's
 * selectCallingCode.
 */
package app.binding;

import com.solvebex.smart.activity.FirstLoginActivity;
import com.solvebex.smart.model.CallingCode;


import java.util.function.Consumer;

public final class FirstLoginCallingCodeConsumer implements Consumer {
	public final FirstLoginActivity activity;

	public FirstLoginCallingCodeConsumer(FirstLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// The unchecked cast throws ClassCastException when the element is not a CallingCode.
		activity.selectCallingCode((CallingCode) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
