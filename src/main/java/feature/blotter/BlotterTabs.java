package feature.blotter;

/**
 * The tabs of a blotter over one tickets table; a task run for the tabs reloads that table.
 */
class BlotterTabs {
    TicketsTable table;
}
