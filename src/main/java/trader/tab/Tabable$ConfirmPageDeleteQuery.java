package trader.tab;

/**
 * The answer to closing a tab whose page may be deleted: keep it, delete the page alone, delete it
 * with its orders, or hand the page on to another tab.
 */
public enum Tabable$ConfirmPageDeleteQuery {
	DO_NOT_DELETE,
	DELETE_PAGE_ONLY,
	DELETE_PAGE_WITH_ORDERS,
	TRANSFER_PAGE
}
