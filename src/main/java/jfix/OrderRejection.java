package jfix;

import jclient.OpenOrder;

import jconnection.usermsg.MessageCodes;

/**
 * Tells the server that the user rejected an order that a scan proposed (user message OJ): the
 * order and the exchange the scan was for.
 */
public class OrderRejection extends FixRequest
{
	/** The user message type of order rejections. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "OJ");

	private final OpenOrder order;
	private final String exchange;

	public OrderRejection( OpenOrder order, String exchange)
	{
		this.order = order;
		this.exchange = exchange;
	}

	public OpenOrder getOrder() { return order; }

	public String getExchange() { return exchange; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag( sb, 37, Long.toString( order.getOrderId()));
		FixWriter.appendTag( sb, 207, exchange);
	}
}
