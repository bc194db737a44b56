package app.events;

import app.source.ActionSource;

/**
 * Callback for the secondary action raised by an action source.
 */
public interface OnSecondaryAction
{
    void invokeSecondary(ActionSource event);
}
