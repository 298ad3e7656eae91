/*
 * Runnable that defers loading one order into the controller's ticket until some thread runs it.
 */
package trader.permticket.embed;

import jclient.OpenOrder;

class OrderLoadTask implements Runnable
{
	final OpenOrder order;
	final EmbeddedOrderTicket controller;
	
	OrderLoadTask(EmbeddedOrderTicket controller, OpenOrder order)
	{
		this.controller = controller;
		this.order = order;
	}
	
	@Override
	public void run()
	{
		EmbeddedOrderTicket.loadOrder( controller, order );
	}
}
