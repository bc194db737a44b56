/*
 * Raw Predicate over AppCompatImageView elements whose result comes entirely from the static
 * SystemsActivity.isViewVisible.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;

import com.solvebex.smart.activity.SystemsActivity;


import java.util.function.Predicate;

public final class SystemsImageViewPredicate implements Predicate {
	@Override
	public final boolean test(Object obj) {
		// A non-AppCompatImageView argument throws ClassCastException before the static check
		// runs.
		return SystemsActivity.isViewVisible((AppCompatImageView) obj);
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
