package app.binding;

import com.solvebex.smart.activity.LoginActivity;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;


import java.util.function.Function;

/**
 * Function from Integer to a result resolved against the captured PhoneNumberUtil by the login
 * activity.
 */
public final class LoginIntegerFunction implements Function {
	public final PhoneNumberUtil source;

	public LoginIntegerFunction(PhoneNumberUtil source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object obj) {
		// A non-Integer input throws ClassCastException. A null input is passed to resolveIndex
		// unchanged.
		return LoginActivity.createCallingCode(source, (Integer) obj);
	}

	public Function andThen(Function function) {
		return Function.super.andThen(function);
	}

	public Function compose(Function function) {
		return Function.super.compose(function);
	}
}
