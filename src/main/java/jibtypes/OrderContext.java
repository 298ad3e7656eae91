package jibtypes;

/**
 * Whether an order's attributes are being set for a new order or for a change to a sent one.
 */
public enum OrderContext
{
	ENTRY,
	MODIFY
}
