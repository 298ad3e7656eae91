package trader.permticket.embed;

import jclient.OpenOrder;

/**
 * The summary of the order loaded into a ticket's line editor: its side, size, contract and price
 * on one line. It follows the order, so that each change of it shows the summary again.
 */
class OrderSummary
{
	private final SummaryOrderObserver observer;
	private OpenOrder order;

	OrderSummary( EmbeddedOrderTicket ticket )
	{
		this.observer = new SummaryOrderObserver( ticket );
	}

	void setOrder( OpenOrder order )
	{
		if( this.order != null )
		{
			this.order.detachObserver( observer );
		}
		this.order = order;
		if( order != null )
		{
			order.attachObserver( observer );
		}
	}

	/** The summary; empty while no order is loaded. */
	String getText()
	{
		return OpenOrder.isNull( order ) ? "" : order.getDescription();
	}
}
