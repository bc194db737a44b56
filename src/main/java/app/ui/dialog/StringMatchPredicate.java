package app.ui.dialog;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final String value;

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

    public StringMatchPredicate(String str) {
        this.value = str;
    }

    @Override
    public final boolean test(Object obj) {
        return AppUpdateDialog.isSameIgnoreCase(this.value, (String) obj);
    }
}
