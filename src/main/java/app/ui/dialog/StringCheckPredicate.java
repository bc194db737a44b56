/*
 * Predicate that casts its input to String and returns AppUpdateDialog.isAcceptRangesHeader for
 * it; and, negate and or keep their default behaviour.
 */
package app.ui.dialog;


import java.util.function.Predicate;

public final class StringCheckPredicate implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-String input throws ClassCastException.
        return AppUpdateDialog.isAcceptRangesHeader((String) obj);
    }
}
