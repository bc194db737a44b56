/*
 * Raw Predicate over User.System elements whose result comes entirely from the static
 * SystemsActivity.isAs1000System.
 */
package app.binding;

import com.solvebex.smart.activity.SystemsActivity;
import com.solvebex.smart.model.User;


import java.util.function.Predicate;

public final class SystemsUserPredicate implements Predicate {
	@Override
	public final boolean test(Object obj) {
		// A non-User.System argument throws ClassCastException before the static check runs.
		return SystemsActivity.isAs1000System((User.System) obj);
	}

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
