package feature.blotter;

import java.util.EnumMap;
import java.util.Map;

import feature.destination.Destination;

import talrenex.ExecRequest;

/**
 * Says how the blotter processes an event of a ticket: each process type has its mode, a popup
 * that the trader answers unless another mode was set for it.
 */
public class BlotterManager {

    private final Map<BlotterManager$ProcessType, BlotterManager$ProcessMode> modes =
            new EnumMap<>(BlotterManager$ProcessType.class);

    public void setMode(BlotterManager$ProcessType type, BlotterManager$ProcessMode mode) {
        modes.put(type, mode);
    }

    /**
     * The mode the ticket's event is processed in, for the destination the ticket came from.
     */
    public BlotterManager$ProcessMode process(ExecRequest ticket, Destination destination,
            BlotterManager$ProcessType type) {
        return modes.getOrDefault(type, BlotterManager$ProcessMode.POPUP);
    }
}
