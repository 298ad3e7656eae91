package jibtypes;

/**
 * The order type a panel starts with, by id: DEFAULT (the default order type), MARKET or LIMIT.
 */
public enum OrderTypeId
{
	DEFAULT( OrderType.DEFAULT),
	MARKET( OrderType.MARKET),
	LIMIT( OrderType.LIMIT);

	private final OrderType orderType;

	OrderTypeId( OrderType orderType)
	{
		this.orderType = orderType;
	}

	public OrderType getOrderType() { return orderType; }
}
