package bus;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One posted event: what happened and its payload.
 */
@Data
@AllArgsConstructor
public class BusEvent {
    private BusEventType type;
    private Object data;
}
