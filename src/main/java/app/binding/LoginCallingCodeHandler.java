/*
 * Raw Consumer that hands each CallingCode it receives to the captured LoginActivity's
 * onCallingCodeSelected.
 */
package app.binding;

import com.solvebex.smart.activity.LoginActivity;
import com.solvebex.smart.model.CallingCode;


import java.util.function.Consumer;

public final class LoginCallingCodeHandler implements Consumer {
	public final LoginActivity activity;

	public LoginCallingCodeHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// The unchecked cast throws ClassCastException when the element is not a CallingCode.
		activity.onCallingCodeSelected((CallingCode) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
