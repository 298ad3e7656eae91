package feature.subscription;

/**
 * How much market depth a subscription gives: none, the top of the book, or the full book.
 */
public enum SubscriptionLevel {
	NONE,
	TOP,
	DEEP
}
