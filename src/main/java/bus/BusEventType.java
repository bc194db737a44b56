/*
 * Lists the kinds of bus events; it holds one.
 */
package bus;

public enum BusEventType {
    METEOR_DATA_CHANGED
}
