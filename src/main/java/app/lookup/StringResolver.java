package app.lookup;

/**
 * Looks a value up by its text key.
 */
public interface StringResolver {
    /**
     * Single method, so the resolver can be given as a lambda.
     */
    Object resolve(String key);
}
