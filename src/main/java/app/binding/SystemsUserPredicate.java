package app.binding;

import com.solvebex.smart.activity.SystemsActivity;
import com.solvebex.smart.model.User;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless predicate over User.System elements that defers entirely to
 * SystemsActivity.filterSystem.
 */
public final class SystemsUserPredicate implements Predicate {
	@Override
	public final boolean test(Object obj) {
		// Elements must be User.System. Any other type throws ClassCastException instead of being
		// filtered out.
		return SystemsActivity.filterSystem((User.System) obj);
	}

	public Predicate and(Predicate predicate) {
		return Predicate$_CC.$default$and(this, predicate);
	}

	public Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}

	public Predicate or(Predicate predicate) {
		return Predicate$_CC.$default$or(this, predicate);
	}
}
