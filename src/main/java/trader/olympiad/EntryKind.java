package trader.olympiad;

/**
 * How a flagged entry of a price book came about: a regular entry, or a deleted one kept for display.
 */
public enum EntryKind {
    REGULAR,
    DELETED
}
