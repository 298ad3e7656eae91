package ia.jalvatra;

/**
 * The kind of amount that a portfolio hands the risk client beside its positions.
 */
public enum JalvaTraType {
	/** A cash balance in one currency. */
	CASH
}
