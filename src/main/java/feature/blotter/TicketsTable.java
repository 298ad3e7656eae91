package feature.blotter;

/**
 * A table of blotter tickets: its popup menu offers the ticket sorts.
 */
public interface TicketsTable {

    /** Reads the tickets again, so the table shows them as they are now. */
    void reload();
}
