package feature.blotter;

/**
 * A table of blotter tickets: its popup menu offers the ticket sorts.
 */
public interface TicketsTable {
}
