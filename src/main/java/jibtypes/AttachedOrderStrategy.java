package jibtypes;

/**
 * The orders a bracket attaches to its parent: a limit that takes the profit, a stop that limits
 * the loss.
 */
public enum AttachedOrderStrategy
{
	PROFIT_TAKER,
	STOP_LOSS
}
