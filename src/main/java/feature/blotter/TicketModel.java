package feature.blotter;

/**
 * The model of a ticket table, sorted by one TicketSortType.
 */
public interface TicketModel {
    TicketSortType getSortType();

    void setSortType(TicketSortType sortType);
}
