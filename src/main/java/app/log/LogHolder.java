/*
 * A Component implementation whose only member is a class-named static logger.
 */
package app.log;

import base.Component;

import java.util.logging.Logger;

public final class LogHolder implements Component {
    private static final Logger LOG = Logger.getLogger(LogHolder.class.getName());
}
