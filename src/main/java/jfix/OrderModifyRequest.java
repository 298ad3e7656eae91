package jfix;

import jclient.OpenOrder;

/**
 * The change of a working order (FIX message type G): its id (tag 37), account (1), new size (38)
 * and limit price (44, left out for an order without one).
 */
public class OrderModifyRequest extends FixRequest
{
	/** The FIX message type of a modify. */
	public static final String MESSAGE_TYPE = "G";

	private final OpenOrder order;

	public OrderModifyRequest( OpenOrder order)
	{
		this.order = order;
	}

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendTag( sb, 35, MESSAGE_TYPE);
		FixWriter.appendInt( sb, 11, getRequestId());
		FixWriter.appendTag( sb, 37, Long.toString( order.getOrderId()));
		FixWriter.appendTag( sb, 1, order.getAccountSpec() == null ? null : order.getAccountSpec().getAccountCode());
		FixWriter.appendInt( sb, 38, order.getSizeValue());

		if (order.getLimitPrice() != Double.MAX_VALUE  &&  order.getLimitPrice() > 0)
		{
			FixWriter.appendTag( sb, 44, Double.toString( order.getLimitPrice()));
		}
	}
}
