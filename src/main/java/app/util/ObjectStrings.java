/*
 * Converts any object to its string form and passes null through unchanged.
 */
package app.util;

public abstract class ObjectStrings {
    public static String toStringOrNull(Object obj) {
        return obj == null ? null : obj.toString();
    }
}
