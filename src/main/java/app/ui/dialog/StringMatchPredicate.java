/*
 * Predicate that holds a fixed string and tests each input against it with
 * AppUpdateDialog.equalsIgnoreCaseStrings, passing the stored value first; the combinators keep
 * their default behaviour.
 */
package app.ui.dialog;


import java.util.function.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final String value;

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

    public StringMatchPredicate(String str) {
        this.value = str;
    }

    @Override
    public final boolean test(Object obj) {
        // Casting a non-String input throws ClassCastException.
        return AppUpdateDialog.equalsIgnoreCaseStrings(this.value, (String) obj);
    }
}
