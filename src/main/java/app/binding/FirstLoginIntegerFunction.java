package app.binding;

import com.solvebex.smart.activity.FirstLoginActivity;

import app.lookup.IntegerLookup;


import java.util.function.Function;

/**
 * Function from Integer to a result resolved against the captured IntegerLookup by the first-login
 * activity.
 */
public final class FirstLoginIntegerFunction implements Function {
	public final IntegerLookup source;

	public FirstLoginIntegerFunction(IntegerLookup source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object obj) {
		// A non-Integer input throws ClassCastException. A null input is passed to resolveIndex as
		// is.
		return FirstLoginActivity.resolveIndex(source, (Integer) obj);
	}

	public Function andThen(Function function) {
		return Function.super.andThen(function);
	}

	public Function compose(Function function) {
		return Function.super.compose(function);
	}
}
