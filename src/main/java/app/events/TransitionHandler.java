package app.events;

import app.source.ActionSource;
import app.state.ActionState;

/**
 * Receives the event together with the state being left and the state being entered.
 */
public interface TransitionHandler
{
    void transition(ActionSource event, ActionState current, ActionState next);
}
