package torlerel;

/**
 * Fields of a contract's ticks that can be subscribed to on their own.
 */
public enum TickField {
    /** The securities lending fields. */
    SLB
}
