package belvalio;

/**
 * Which orders a ticker page shows: all orders, only the page's own, or the page's own with active
 * orders moved to the pending page.
 */
public enum ShowOrderType {
	SHOW_ALL_ORDERS,
	SHOW_PAGE_ORDERS,
	MOVE_ACTIVE_TO_PENDING_PAGE
}
