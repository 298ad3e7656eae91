package trader.permticket;

import jfix.FixOrderState;

/**
 * The states an order must be in for the ticket to take it in one way: inactive (never sent or
 * deactivated), or active (working at the server).
 */
public enum PersistentOrderTicketWindowFactory$OrderStateRequirements {
    INACTIVE,
    ACTIVE;

    /** Whether the state meets the requirement; a null state (an order not sent yet) counts as inactive when unsentInactive. */
    public boolean matches(FixOrderState state, boolean unsentInactive) {
        if (state == null || state == FixOrderState.UNTRANSMITTED) {
            return this == INACTIVE && unsentInactive;
        }
        return this == INACTIVE ? state.isInactive() : state.isActive();
    }
}
