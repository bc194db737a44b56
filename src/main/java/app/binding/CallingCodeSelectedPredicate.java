/*
 * Raw Predicate that keeps only CallingCode entries whose isSelected flag is set, for filtering
 * calling-code lists.
 */
package app.binding;

import com.solvebex.smart.model.CallingCode;


import java.util.function.Predicate;

public final class CallingCodeSelectedPredicate implements Predicate {
	@Override
	public final boolean test(Object obj) {
		return ((CallingCode) obj).isSelected();
	}

	/**
	 * Uses the interface default, which tests this predicate first and skips the other when it
	 * fails.
	 */
	public Predicate and(Predicate predicate) {
		return Predicate.super.and(predicate);
	}

	public Predicate negate() {
		return Predicate.super.negate();
	}

	public Predicate or(Predicate predicate) {
		return Predicate.super.or(predicate);
	}
}
