package app.events;

import app.source.ActionSource;

/**
 * Callback for the primary action raised by an action source.
 */
public interface OnPrimaryAction
{
    void invokePrimary(ActionSource event);
}
