package app.ui.dialog;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate form of AppUpdateDialog.isAcceptRanges.
 */
public final class StringCheckPredicate implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-String argument throws ClassCastException; null is passed on unchanged.
        return AppUpdateDialog.isAcceptRanges((String) obj);
    }
}
