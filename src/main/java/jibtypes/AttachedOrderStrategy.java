package jibtypes;

/**
 * The orders a bracket attaches to its parent: a limit that takes the profit, a stop that limits
 * the loss.
 */
public enum AttachedOrderStrategy
{
	PROFIT_TAKER,
	STOP_LOSS;

	/** The strategy an attached order was made by: a stop or trailing stop limits the loss, any other order takes the profit. */
	public static AttachedOrderStrategy getStrategy(jclient.OpenOrder order)
	{
		OrderKind kind = order.getOrderType() == null ? null : order.getOrderType().kind();
		return kind == OrderKind.STOP || kind == OrderKind.STOP_LIMIT || kind == OrderKind.TRAILING_STOP ? STOP_LOSS : PROFIT_TAKER;
	}

	/** Makes the order a hedge of its parent: a delta hedge. */
	public static void applyHedgingStrategy(jclient.OpenOrder order)
	{
		order.getAttributes().find(norrivio.attribs.hedging.HedgingType.class).setHedgingType(norrivio.attribs.hedging.HedgingTypeEnum.DELTA);
	}
}
