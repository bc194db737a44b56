package base;

/**
 * Marker type of the holders in app.log.
 */
public interface Component {
}
