/*
 * Function adapter that casts its input to String and returns what the wrapped StringResolver
 * resolves it to; andThen and compose keep their default behaviour.
 */
package app.ui.dialog;


import java.util.function.Function;

import app.lookup.StringResolver;

public final class DelegatingStringFunction implements Function {
    public final StringResolver delegate;

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public DelegatingStringFunction(StringResolver delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-String input throws ClassCastException.
        return this.delegate.resolve((String) obj);
    }
}
