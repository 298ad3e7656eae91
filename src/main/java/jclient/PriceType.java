package jclient;

/**
 * The price that an order, a price field or a button takes its value from: a market price (bid,
 * ask, last, close, midpoint, averages), the order's own limit or stop, a related order's price, or
 * an absolute value. NONE means no price type was chosen.
 */
public enum PriceType
{
	NONE,
	ABSOLUTE,
	BID,
	ASK,
	LAST,
	CLOSE,
	LAST_OR_CLOSE,
	BIDASK_MIDPOINT,
	MARK_PRICE,
	MARK_PRICE_GENTICK,
	VWAP,
	MOVING_VWAP,
	MOVING_AVG,
	EXP_MOVING_AVG,
	OPT_PRICE,
	UNDERLYING_PRICE_AS_OF_OPT_CLOSE,
	DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE,
	DELAYED_UNDERLYING_PRICE_AS_OF_OPT_CLOSE,
	LIMIT,
	STOP,
	TICKET,
	PARENT_ORDER_PRICE,
	RELATIVE_TO_POSITION,
	RELATIVE_TO_TRADED,
	MY_LAST_TRADE,
	RFQ_PRICE,
	CHART_TRADER_PRICE
}
