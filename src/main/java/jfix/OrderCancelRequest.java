package jfix;

import jclient.OpenOrder;

/**
 * The cancel of a working order (FIX message type F): the order's id (tag 37) and account (1).
 * The server answers with an execution report, or a cancel reject when the order is not working.
 */
public class OrderCancelRequest extends FixRequest
{
	/** The FIX message type of a cancel. */
	public static final String MESSAGE_TYPE = "F";

	private final OpenOrder order;

	public OrderCancelRequest( OpenOrder order)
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
	}
}
