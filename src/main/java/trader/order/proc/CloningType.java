package trader.order.proc;

/** How an order is copied: DUPLICATE makes a new order (no id, no parent) with the same entries. */
public enum CloningType {
	DUPLICATE
}
