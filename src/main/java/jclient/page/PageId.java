package jclient.page;

/**
 * Pages that the menus open by id.
 */
public enum PageId {
    DEFAULT_PAGE,
    LINKED_PAGE,
    NETWORK_STATISTICS,
    TRANSACTION_TIMES
}
