package jfix;

/**
 * Which pending items a pending page lists: orders, transfers or both.
 */
public enum PendingType
{
	ORDERS,
	TRANSFERS,
	ALL
}
