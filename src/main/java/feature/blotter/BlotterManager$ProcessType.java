package feature.blotter;

/**
 * What the blotter manager processes for a ticket.
 */
public enum BlotterManager$ProcessType {
    /** The ticket was rejected. */
    TICKET_REJECT
}
