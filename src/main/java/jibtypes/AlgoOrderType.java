package jibtypes;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.Order;

/**
 * The order types an algo order may take: none, limit, market, relative or midpoint. The
 * supported types of an order, where the server sent them, are kept by order.
 */
public enum AlgoOrderType
{
	NONE( OrderType.NONE),
	LIMIT( OrderType.LIMIT),
	MARKET( OrderType.MARKET),
	RELATIVE( OrderType.RELATIVE),
	MIDPOINT( OrderType.PEGGED_TO_MIDPOINT);

	private static final Map<Order, AlgoOrderTypes> SUPPORTED = new WeakHashMap<Order, AlgoOrderTypes>();

	private final OrderType orderType;

	AlgoOrderType( OrderType orderType)
	{
		this.orderType = orderType;
	}

	public OrderType getOrderType() { return orderType; }

	/** True for the types whose price follows the market: relative and midpoint. */
	public static boolean isRelative( AlgoOrderType type)
	{
		return type == RELATIVE  ||  type == MIDPOINT;
	}

	/** True for the types that take price conditions: the priced ones. */
	public boolean hasPriceConditions()
	{
		return this != NONE  &&  this != MARKET;
	}

	/** Files the types the server supports for the order. */
	public static synchronized void setSupported( Order order, AlgoOrderTypes types)
	{
		SUPPORTED.put( order, types);
	}

	/** The types the server reported for the order (its attributes name no others); null when none were reported. */
	public static synchronized AlgoOrderTypes getSupported( Order order, Object attributes)
	{
		return SUPPORTED.get( order);
	}

	@Override
	public String toString()
	{
		return orderType.toString();
	}
}
