package app.listener;

import com.solvebex.smart.model.Elevator;

/**
 * The elevator picked, or null when the choice is cleared.
 */
public interface ElevatorSelectListener {
    /**
     * Implementations must accept null, which means the choice was cleared.
     */
    void onElevatorSelected(Elevator elevator);
}
